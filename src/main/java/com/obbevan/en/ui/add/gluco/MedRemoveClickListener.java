/*
 * Confirm action for removing one medication. It deletes the holder's row from the activity's
 * medAdapter and then the entry at the same index from its meds list, so both must keep the
 * medications in the same order.
 */
package com.obbevan.en.ui.add.gluco;

import android.view.View;

/**
 * 药品移除
 */
public class MedRemoveClickListener implements View.OnClickListener {

    public final MedViewHolder holder;

    public MedRemoveClickListener(MedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.medAdapter.removeItem(holder.position);
        holder.adapter.activity.meds.remove(holder.position);
    }

}
