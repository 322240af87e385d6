package com.obbevan.en.ui.profile.pdf;

import androidx.annotation.NonNull;

import baselib.data.api.ApiException;
import baselib.data.api.ApiObserver;
import baselib.util.AppLog;

import e.c0;

import java.io.IOException;

public class ReauthRetryObserver extends ApiObserver<c0> {
    public final PdfReportActivity activity;
    public final String startDate;
    public final String endDate;
    public final int exportType;

    public ReauthRetryObserver(PdfReportActivity activity, String startDate, String endDate, int exportType) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.exportType = exportType;
    }

    public static void runRetry(ReauthRetryObserver observer) {
        observer.retry();
    }

    @Override
    public void onRefreshSuccess() {
        PdfReportActivity.invokeLogbookPdf(activity, startDate, endDate, exportType);
    }

    @Override
    public void onError(ApiException e) {
        activity.showError(e.getMessage());
    }

    @Override
    public void onAuthFailed() {
        AppLog.log("token invalid");
    }

    @Override
    public void onNext(@NonNull c0 body) {
        try {
            c0 response = activity.limitResponseBody(body, 1024 * 1024);
            boolean result = PdfReportActivity.parseResponseOk(activity, response);
            if (result) {
                new Thread(new ReauthRetryRunnable(this)).start();
            } else {
                PdfReportActivity.saveDownloadedFile(activity, body);
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.showError(e.getMessage());
        }
    }

    @Override
    public void onResult(@NonNull c0 body) {
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
