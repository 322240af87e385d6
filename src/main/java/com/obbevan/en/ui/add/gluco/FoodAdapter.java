/*
 * Supplies the food rows for a GlucoAddActivity by inflating item_food for every entry and giving
 * each row a FoodViewHolder. Each holder can then reach the activity's foods list and foodAdapter
 * when an entry is removed.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;

public class FoodAdapter extends BaseAdapter<MainDataEntity.FoodBean, BaseViewHolder> {

    public final GlucoAddActivity activity;

    public FoodAdapter(GlucoAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new FoodViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food;
    }
}
