/*
 * Adapter of DrugTagEntity rows that inflates item_drug_tag for every view type and wraps each
 * binding in a TagViewHolder. The holder reaches back through the public activity field for
 * dialogs, form bindings and selection state.
 */
package com.obbevan.en.ui.add.medicine;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

public class TagAdapter extends BaseAdapter<DrugTagEntity, BaseViewHolder> {

    public final MedicineEditActivity activity;

    public TagAdapter(MedicineEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(final int viewType) {
        return R.layout.item_drug_tag;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new TagViewHolder(this, binding);
    }

}
