/*
 * Handles the response of a logbook table download started by PdfReportActivity. It keeps the date
 * range and export type so the same request can be issued again. onNext checks a size-limited copy
 * of the body: when parseResponseOk returns true, runRetry is called from a new thread, and
 * otherwise the original body is saved as the file. Errors go to showError, and loading is hidden
 * in onComplete.
 */
package com.obbevan.en.ui.profile.pdf;

import androidx.annotation.NonNull;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.util.AppLog;

import okhttp3.ResponseBody;

import java.io.IOException;

public class ReauthObserver extends ApiObserver<ResponseBody> {
    public final PdfReportActivity activity;
    public final String startDate;
    public final String endDate;
    public final int exportType;

    public ReauthObserver(PdfReportActivity activity, String startDate, String endDate, int exportType) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.exportType = exportType;
    }

    /**
     * Static entry point that ReauthRunnable uses to call retry from its own thread.
     */
    public static void runRetry(ReauthObserver observer) {
        observer.retry();
    }

    @Override
    public void onRetry() {
        // Reissues fetchLogbookTablePdf with the arguments this observer was built with.
        activity.fetchLogbookTablePdf(startDate, endDate, exportType);
    }

    @Override
    public void onFailure(ApiException e) {
        activity.showError(e.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        AppLog.log("token invalid");
    }

    @Override
    public void onNext(@NonNull ResponseBody body) {
        try {
            // Passes a limit of 1024 * 1024, that is 1,048,576 bytes.
            ResponseBody response = activity.limitResponseBody(body, 1024 * 1024);
            boolean result = activity.parseResponseOk(response);
            if (result) {
                new Thread(new ReauthRunnable(this)).start();
            } else {
                // The original body, not the limited response, is handed on for saving.
                activity.saveDownloadedFile(body);
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.showError(e.getMessage());
        }
    }

    @Override
    public void onSuccess(@NonNull ResponseBody body) {
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
