/*
 * Wraps a ReloginObserver so that its static runRetry can run on a separate thread.
 */
package com.obbevan.en.ui.profile.pdf;

public class ReloginRetryRunnable implements Runnable {
    public final ReloginObserver observer;

    public ReloginRetryRunnable(ReloginObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ReloginObserver.runRetry(observer);
    }
}
