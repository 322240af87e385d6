package com.obbevan.en.ui.add.medicine;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import modules.base.core.adapter.BindingAdapter;
import modules.base.core.adapter.BindingViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

public class TagAdapter extends BindingAdapter<DrugTagEntity, BindingViewHolder> {

    public final MedicineEditActivity activity;

    public TagAdapter(MedicineEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.item_drug_tag;
    }

    @Override
    public BindingViewHolder onCreateBindingHolder(ViewDataBinding binding) {
        return new TagViewHolder(this, binding);
    }

}
