package com.obbevan.en.ui.add.medicine;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

import modules.base.library.adapter.BaseBindingAdapter;
import modules.base.library.adapter.BaseBindingHolder;

public class DrugTagAdapter extends BaseBindingAdapter<DrugTagEntity, BaseBindingHolder> {
    public final MedicineAddActivity activity;

    public DrugTagAdapter(MedicineAddActivity medicineAddActivity, Context context) {
        super(context);
        this.activity = medicineAddActivity;
    }

    @Override // modules.base.library.adapter.BaseBindingAdapter
    public int getItemLayout(int i) {
        return R.layout.item_drug_tag;
    }

    @Override // modules.base.library.adapter.BaseBindingAdapter
    public BaseBindingHolder createViewHolder(ViewDataBinding viewDataBinding) {
        return new DrugTagHolder(this, viewDataBinding);
    }
}
