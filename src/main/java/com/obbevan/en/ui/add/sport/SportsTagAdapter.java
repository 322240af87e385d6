/*
 * Supplies sports tag rows to a list, inflating each from one layout and wrapping its binding in a
 * SportsTagViewHolder.
 */
package com.obbevan.en.ui.add.sport;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.SportsTagEntity;

public class SportsTagAdapter extends BaseAdapter<SportsTagEntity, BaseViewHolder> {

    /**
     * Kept so holders can reach the editing activity's tag list, tag adapter and form when a row
     * is tapped.
     */
    final SportsEditActivity activity;

    public SportsTagAdapter(SportsEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding viewBinding) {
        return new SportsTagViewHolder(this, viewBinding);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_sports_tag;
    }
}
