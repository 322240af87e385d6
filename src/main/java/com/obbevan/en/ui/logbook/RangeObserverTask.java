/*
 * Runnable that, when run, calls DownloadObserver.requestCancel with the observer given at
 * construction.
 */
package com.obbevan.en.ui.logbook;

public class RangeObserverTask implements Runnable {

    public final DownloadObserver downloadObserver;

    public RangeObserverTask(DownloadObserver downloadObserver) {
        this.downloadObserver = downloadObserver;
    }

    @Override
    public void run() {
        DownloadObserver.requestCancel(downloadObserver);
    }
}
