package com.obbevan.en.ui.logbook;

import shared.base.core.data.remote.ApiException;
import shared.base.core.data.remote.ApiObserver;

import e.c0;

import shared.base.core.util.AppLog;

import java.io.IOException;

public class DownloadObserver extends ApiObserver<c0> {
    public final LogbookCellChartActivity activity;
    public final String fileName;
    public final String saveDir;
    public DownloadObserver(LogbookCellChartActivity activity, String saveDir, String fileName) {
        this.activity = activity;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public static void requestCancel(DownloadObserver observer) {
        observer.cancelRequest();
    }

    @Override
    public void retry() {
        LogbookCellChartActivity.startDownload(activity, saveDir, fileName);
    }
    @Override
    public void onError(ApiException e) {
        AppLog.log(String.valueOf(e.getCode())+"xiazai");
        activity.showToast(e.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        AppLog.log("token invalid");
    }

    @Override
    public void onNext(c0 body) {
      try {
          c0 peeked = activity.peekBody(body, 1024 * 1024);
          if (LogbookCellChartActivity.supportsRange(activity, peeked)) {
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
    public void onProgress(c0 body) {

    }

    @Override
    public void onComplete() {
        activity.dismissLoading();
    }
}
