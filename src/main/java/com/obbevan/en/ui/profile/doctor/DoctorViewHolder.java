/*
 * Row holder for the doctor list. A tap on a row serializes that row's DoctorEntity under "bean"
 * and opens DoctorDetailActivity with it, using the owning MyDoctorActivity's context.
 */
package com.obbevan.en.ui.profile.doctor;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.util.ActivityNavigator;

public class DoctorViewHolder extends BaseViewHolder {
    public final DoctorAdapter adapter;

    public DoctorViewHolder(DoctorAdapter adapter, ViewDataBinding mBinding) {
        super(mBinding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object obj) {
        super.bind(obj);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        Bundle b = new Bundle();
        // The item is looked up by the holder's current position, so the tapped row's doctor is
        // what the detail screen receives.
        b.putSerializable("bean", adapter.getItem(position));
        ActivityNavigator.start(adapter.activity.getContext(), DoctorDetailActivity.class, b);

    }
}
