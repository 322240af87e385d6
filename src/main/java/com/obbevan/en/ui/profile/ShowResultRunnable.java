/*
 * Posted by SubmitObserver.onRetry to resubmit the same feedback content and files on the UI
 * thread.
 */
package com.obbevan.en.ui.profile;

public class ShowResultRunnable implements Runnable {
    public final SubmitObserver observer;

    public ShowResultRunnable(SubmitObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.submitFeedBack(observer.content, observer.files);
    }
}
