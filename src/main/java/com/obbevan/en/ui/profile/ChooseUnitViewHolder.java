/*
 * Row holder for the unit choice list; it keeps its adapter so the checkbox listener can reach the
 * owning window.
 */
package com.obbevan.en.ui.profile;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.ChooseBinding;
import lib.base.core.adapter.BaseViewHolder;

public class ChooseUnitViewHolder extends BaseViewHolder {
    public final ChooseUnitAdapter adapter;

    public ChooseUnitViewHolder(ChooseUnitAdapter adapter, ViewDataBinding itemBinding) {
        super(itemBinding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object element) {
        super.bind(element);
        ((ChooseBinding) getBinding()).checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
    }
}
