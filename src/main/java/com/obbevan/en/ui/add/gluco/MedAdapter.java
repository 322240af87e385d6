/*
 * Supplies the medication rows for a GlucoAddActivity by inflating item_gluco_med for every entry
 * and giving each row a MedViewHolder. Each holder can then reach the activity's meds list and
 * medAdapter when an entry is removed.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;

/**
 * 药物列表
 */
public class MedAdapter extends BaseAdapter<MainDataEntity.MedBean, BaseViewHolder> {

    public final GlucoAddActivity activity;

    public MedAdapter(GlucoAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new MedViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gluco_med;
    }

}
