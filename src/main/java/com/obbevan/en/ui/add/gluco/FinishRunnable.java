/*
 * Closes the activity held by a SaveCallback and then hides that activity's loading indicator.
 */
package com.obbevan.en.ui.add.gluco;

/**
 * 完成回调
 */
public class FinishRunnable implements Runnable {

    public final SaveCallback callback;

    public FinishRunnable(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
        callback.activity.hideLoading();
    }
}
