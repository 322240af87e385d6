/*
 * Shows the medicine tags of MedicineAddActivity, one item_drug_tag row per DrugTagEntity, each
 * bound by a DrugTagHolder that edits the activity's selection and form through this adapter's
 * activity field.
 */
package com.obbevan.en.ui.add.medicine;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

public class DrugTagAdapter extends BaseAdapter<DrugTagEntity, BaseViewHolder> {
    /**
     * Holders reach the activity's drugTags list, its selection fields, its binding and its
     * adapter through this reference.
     */
    public final MedicineAddActivity activity;

    public DrugTagAdapter(MedicineAddActivity medicineAddActivity, Context context) {
        super(context);
        this.activity = medicineAddActivity;
    }

    @Override // lib.base.core.adapter.BaseAdapter
    public int getLayoutId(int i) {
        return R.layout.item_drug_tag;
    }

    @Override // lib.base.core.adapter.BaseAdapter
    public BaseViewHolder createViewHolder(ViewDataBinding viewDataBinding) {
        return new DrugTagHolder(this, viewDataBinding);
    }
}
