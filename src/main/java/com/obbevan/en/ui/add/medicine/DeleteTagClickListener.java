/*
 * Confirm-button listener that passes the holder's activity, its current item and its position to
 * MedicineEditActivity.invokeDeleteDrugTag, reading position when the click happens.
 */
package com.obbevan.en.ui.add.medicine;

import android.view.View;

public class DeleteTagClickListener implements View.OnClickListener {
    public final TagViewHolder viewHolder;

    public DeleteTagClickListener(TagViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }


    @Override
    public void onClick(View v) {
        MedicineEditActivity.invokeDeleteDrugTag(viewHolder.adapter.activity,
                viewHolder.adapter.getItem(viewHolder.position), viewHolder.position);
    }
}
