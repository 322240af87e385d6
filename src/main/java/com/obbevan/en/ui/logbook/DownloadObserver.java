/*
 * Downloads a PDF for LogbookCellChartActivity and reports the outcome back to it. onNext peeks at
 * the start of the response body and either hands the download to a background RangeObserverTask
 * or saves the whole body at once. onRetry asks the activity to request the same PDF again with
 * the same directory and file name. onFailure shows the error, and onComplete hides the loading
 * indicator.
 */
package com.obbevan.en.ui.logbook;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;

import okhttp3.ResponseBody;

import lib.base.core.util.AppLog;

import java.io.IOException;

public class DownloadObserver extends ApiObserver<ResponseBody> {
    public final LogbookCellChartActivity activity;
    public final String fileName;
    public final String saveDir;
    public DownloadObserver(LogbookCellChartActivity activity, String saveDir, String fileName) {
        this.activity = activity;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public static void requestCancel(DownloadObserver observer) {
        observer.retry();
    }

    @Override
    public void onRetry() {
        activity.requestPdf(saveDir, fileName);
    }
    @Override
    public void onFailure(ApiException e) {
        AppLog.log(String.valueOf(e.getCode())+"xiazai");
        activity.showToast(e.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        AppLog.log("token invalid");
    }

    @Override
    public void onNext(ResponseBody body) {
      try {
          // The peek limit is 1024 * 1024 = 1,048,576 bytes, so only the first mebibyte is
          // inspected.
          ResponseBody peeked = activity.peekBody(body, 1024 * 1024);
          if (LogbookCellChartActivity.supportsRange(activity, peeked)) {
              // The range download runs on a new thread rather than on the observer's callback
              // thread.
              new Thread(new RangeObserverTask(this)).start();
          } else {
              LogbookCellChartActivity.saveResponse(activity, body);
          }
      }
      catch (IOException e) {
          e.printStackTrace();
          activity.showToast(e.getMessage());
      }
    }

    @Override
    public void onSuccess(ResponseBody body) {

    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
