/*
 * Wraps a ReauthRetryObserver so that its static runRetry can run on another thread.
 */
package com.obbevan.en.ui.profile.pdf;

public class ReauthRetryRunnable implements Runnable {
    public final ReauthRetryObserver observer;

    public ReauthRetryRunnable(ReauthRetryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ReauthRetryObserver.runRetry(observer);
    }
}
