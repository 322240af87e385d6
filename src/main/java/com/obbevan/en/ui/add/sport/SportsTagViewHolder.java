/*
 * Handles taps on a sports tag row as a toggle. Tapping a checked tag unchecks it. Tapping an
 * unchecked one clears every tag in the activity's list, checks the tapped one, fills the name and
 * duration inputs from it and sets the strength. The activity's tag adapter is told to redraw
 * after each change.
 */
package com.obbevan.en.ui.add.sport;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.data.entity.SportsTagEntity;

public class SportsTagViewHolder extends BaseViewHolder {

    private final SportsTagAdapter adapter;

    public SportsTagViewHolder(SportsTagAdapter adapter, ViewDataBinding viewDataBinding) {
        super(viewDataBinding);

        this.adapter = adapter;
    }

    @Override
    public void bind(Object bean) {
        super.bind(bean);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        SportsTagEntity entity = (SportsTagEntity) adapter.getItem(position);
        if (entity.isChecked()) {
            entity.setChecked(false);
            adapter.activity.tagAdapter.notifyDataSetChanged();
        } else {
            // Clearing the whole list first leaves the tapped tag as the only checked one there.
            for (SportsTagEntity t : adapter.activity.sportTags) {
                t.setChecked(false);
            }
            entity.setChecked(true);
            adapter.activity.tagAdapter.notifyDataSetChanged();
            adapter.activity.getEditBinding().nameInput.setText(entity.getDescription());

            adapter.activity.getEditBinding().durationInput.setText(String.valueOf(entity.getDuration()));

            // Only strengths 0, 1 and 2 are copied; any other value leaves the activity's strength
            // unchanged.
            if (entity.getStrength() == 0){
                adapter.activity.strength.set(0);
            }
            if (entity.getStrength() == 1){
                adapter.activity.strength.set(1);
            }
            if (entity.getStrength() == 2){
                adapter.activity.strength.set(2);
            }

        }

    }
}
