/*
 * Wraps a RefreshTokenObserver so that RefreshTokenObserver.runRetry can be started on another
 * thread.
 */
package com.obbevan.en.ui.profile.pdf;

public class RefreshRetryRunnable implements Runnable {
    public final RefreshTokenObserver observer;

    public RefreshRetryRunnable(RefreshTokenObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RefreshTokenObserver.runRetry(observer);
    }
}
