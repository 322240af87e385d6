/*
 * Lists sports tags with the item_sports_tag layout for every view type and creates a TagHolder
 * for each row.
 */
package com.obbevan.en.ui.add.sport;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.SportsTagEntity;

public class TagAdapter extends BaseAdapter<SportsTagEntity, BaseViewHolder> {

    /**
     * Holders reach through this field to the activity's tag list, form bindings and strength.
     */
    public final SportsAddActivity activity;

    public TagAdapter(SportsAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new TagHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sports_tag;
    }
}
