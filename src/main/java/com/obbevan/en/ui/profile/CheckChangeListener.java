/*
 * Turns the popup's checkbox rows into a single choice: checking a row unchecks every entry in the
 * window's list, checks the row's own entry, redraws the list and stores the row index as the
 * window's checkedPosition.
 */
package com.obbevan.en.ui.profile;

import android.widget.CompoundButton;

import com.obbevan.en.data.entity.ChooseEntity;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ChooseUnitViewHolder holder;

    public CheckChangeListener(ChooseUnitViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking changes nothing, so checkedPosition keeps its last value.
        if (isChecked) {
            //设置list所有项的select状态
            for (ChooseEntity entity : holder.adapter.window.entities)
                entity.setCheck(false);
            holder.adapter.getItem(holder.position).setCheck(true);
            holder.adapter.window.adapter.notifyDataSetChanged();
            holder.adapter.window.checkedPosition = holder.position;
        }
    }
}
