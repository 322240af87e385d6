package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.base.lib.adapter.BaseBindingAdapter;
import app.base.lib.adapter.BaseBindingViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;

public class FoodAdapter extends BaseBindingAdapter<MainDataEntity.FoodBean, BaseBindingViewHolder> {

    public final GlucoAddActivity activity;

    public FoodAdapter(GlucoAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseBindingViewHolder createViewHolder(ViewDataBinding binding) {
        return new FoodViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food;
    }
}
