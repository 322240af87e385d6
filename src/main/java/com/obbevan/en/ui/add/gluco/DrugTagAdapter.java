/*
 * Supplies the drug tag rows for GlucoMedAddActivity by inflating item_drug_tag for every tag and
 * giving each row a DrugTagViewHolder. The adapter keeps the activity so that a tapped row can
 * reach the activity's tag list and form.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

/**
 * 药品标签列表适配器
 */
public class DrugTagAdapter extends BaseAdapter<DrugTagEntity, BaseViewHolder> {

    public final GlucoMedAddActivity activity;

    public DrugTagAdapter(GlucoMedAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new DrugTagViewHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_drug_tag;
    }
}
