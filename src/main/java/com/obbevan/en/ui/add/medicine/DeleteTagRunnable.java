/*
 * Runnable that forwards the activity, entity and position stored in a DeleteCallback to
 * MedicineEditActivity.invokeDeleteDrugTag each time it runs.
 */
package com.obbevan.en.ui.add.medicine;

public class DeleteTagRunnable implements Runnable {
    public final DeleteCallback callback;

    public DeleteTagRunnable(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MedicineEditActivity.invokeDeleteDrugTag(callback.activity, callback.entity, callback.position);
    }
}
