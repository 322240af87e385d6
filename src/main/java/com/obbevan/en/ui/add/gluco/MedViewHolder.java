/*
 * Holds one medication row. Binding sets the row's visible flag on every row except the last, and
 * a tap asks for confirmation before MedRemoveClickListener removes the row.
 */
package com.obbevan.en.ui.add.gluco;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;
import app.dialog.ConfirmDialog;
import app.databinding.MedicationItemBinding;

import com.obbevan.en.R;

/**
 * 药品列表项
 */
public class MedViewHolder extends BaseViewHolder {

    public final MedAdapter adapter;

    public MedViewHolder(MedAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object item) {
        // With three rows, positions 0 and 1 get visible true and position 2 gets false.
        super.bind(item);
        // 除最后一项外均为 true
        ((MedicationItemBinding)getBinding()).setVisible(position != adapter.getItemCount() - 1);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);

        ConfirmDialog dialog = new ConfirmDialog(adapter.activity.getContext());
        dialog.setContentText(adapter.activity.getResString(R.string.sure_to_remove_item));
        dialog.setConfirmListener(new MedRemoveClickListener(this));
        dialog.show();
    }
}
