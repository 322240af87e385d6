/*
 * List adapter that shows DoctorEntity items using the item_doc row layout. Each row gets a
 * DoctorViewHolder that keeps this adapter, and through the activity field it reaches
 * MyDoctorActivity's context to open a doctor's detail screen.
 */
package com.obbevan.en.ui.profile.doctor;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DoctorEntity;

public class DoctorAdapter extends BaseAdapter<DoctorEntity, BaseViewHolder> {
    public final MyDoctorActivity activity;

    public DoctorAdapter(MyDoctorActivity activity, Context c) {
        super(c);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_doc;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new DoctorViewHolder(this, binding);
    }
}
