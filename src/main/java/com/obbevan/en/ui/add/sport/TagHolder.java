/*
 * Makes sports tags single-choice and copies a chosen tag into the activity's form. Clicking a
 * checked tag only unchecks it. Clicking an unchecked tag first unchecks every tag in the
 * activity's tags list, then checks this one and fills the name, duration and strength fields from
 * it.
 */
package com.obbevan.en.ui.add.sport;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseEditDurationBinding;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.data.entity.SportsTagEntity;

public class TagHolder extends BaseViewHolder {

    public final TagAdapter tagAdapter;

    public TagHolder(TagAdapter tagAdapter, ViewDataBinding binding) {
        super(binding);
        this.tagAdapter = tagAdapter;
    }

    @Override
    public void bind(Object data) {
        super.bind(data);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);

        // The row's item is read from the adapter by this holder's position field and cast to
        // SportsTagEntity.
        SportsTagEntity tagEntity = (SportsTagEntity) tagAdapter.getItem(this.position);
        if(tagEntity.isChecked()){
            //取消选中逻辑
            tagEntity.setChecked(false);
            // The refresh goes through the activity's adapter field, not through tagAdapter.
            tagAdapter.activity.adapter.notifyDataSetChanged();
        }else{
            //设计选中逻辑
            for (SportsTagEntity temp : tagAdapter.activity.tags) {
                temp.setChecked(false);
            }
            tagEntity.setChecked(true);
            tagAdapter.activity.adapter.notifyDataSetChanged();

            ((BaseEditDurationBinding)SportsAddActivity.getBindingForName(tagAdapter.activity)).nameInput.setText(tagEntity.getDescription());
            ((BaseEditDurationBinding)SportsAddActivity.getBindingForDuration(tagAdapter.activity)).durationInput.setText(String.valueOf(tagEntity.getDuration()));
            // Only strengths 0, 1 and 2 are copied to the activity. Any other value leaves the
            // current strength unchanged.
            if(tagEntity.getStrength()==0) {
                tagAdapter.activity.strength.set(0);
            }
            if(tagEntity.getStrength()==1) {
                tagAdapter.activity.strength.set(1);
            }
            if(tagEntity.getStrength()==2) {
                tagAdapter.activity.strength.set(2);
            }
        }
    }
}
