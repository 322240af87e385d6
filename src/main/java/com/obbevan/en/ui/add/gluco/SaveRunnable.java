/*
 * Repeats the save by calling saveRecord on the callback's activity with the callback's three
 * beans. saveRecord reads the value field again, so the request is rebuilt from the current input.
 */
package com.obbevan.en.ui.add.gluco;

/**
 * 保存数据
 */
public class SaveRunnable implements Runnable {

    public final SaveCallback callback;

    public SaveRunnable(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.saveRecord(callback.glucoseBean, callback.bloodKetoneBean, callback.uricAcidBean);
    }
}
