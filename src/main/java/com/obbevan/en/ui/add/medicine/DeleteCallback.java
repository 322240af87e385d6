/*
 * Handles the server's reply to deleting a medicine tag in MedicineEditActivity. On success it
 * takes the tag out of the activity's list at the stored position and hands the list back to the
 * tag adapter. A retry posts a new DeleteTagRunnable, failures show a toast, and completion hides
 * the loading view.
 */
package com.obbevan.en.ui.add.medicine;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.data.entity.DrugTagEntity;

public class DeleteCallback extends ApiObserver<BaseData> {
    public final int position;
    public final DrugTagEntity entity;
    public final MedicineEditActivity activity;

    public DeleteCallback(MedicineEditActivity activity, int position, DrugTagEntity entity) {
        this.activity = activity;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onRetry() {
        // A retry builds a new DeleteTagRunnable from this callback and runs it on the UI thread,
        // so it reuses the same position and entity.
        activity.runOnUiThread(new DeleteTagRunnable(this));
    }

    @Override
    public void onFailure(ApiException apiException) {
        activity.showToast(apiException.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        activity.showToast("token invalid");
    }


    @Override
    public void onSuccess(BaseData baseData) {
        // The list changes only when errcode is 0; any other code leaves it as it was and shows
        // nothing here.
        if (0 == baseData.getErrcode()) {
            MedicineEditActivity.getTagList(activity).remove(position);
            // The edited list is given to the adapter again so the deleted tag stops showing.
            activity.tagAdapter.setData(MedicineEditActivity.getTagList(activity));
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
