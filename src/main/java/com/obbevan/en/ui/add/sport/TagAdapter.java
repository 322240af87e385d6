package com.obbevan.en.ui.add.sport;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseBindingAdapter;
import lib.base.core.adapter.BaseBindingHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.SportsTagEntity;

public class TagAdapter extends BaseBindingAdapter<SportsTagEntity, BaseBindingHolder> {

    public final SportsAddActivity activity;

    public TagAdapter(SportsAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseBindingHolder createHolder(ViewDataBinding binding) {
        return new TagHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sports_tag;
    }
}
