/*
 * Lets ReauthObserver.onNext call runRetry on a new thread. run does nothing else.
 */
package com.obbevan.en.ui.profile.pdf;

public class ReauthRunnable implements Runnable {
    public final ReauthObserver observer;

    public ReauthRunnable(ReauthObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ReauthObserver.runRetry(observer);
    }
}
