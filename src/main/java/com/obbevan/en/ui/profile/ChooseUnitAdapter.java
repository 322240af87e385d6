/*
 * Adapter for the rows of ListChooseWindow; each row is inflated from item_unit and wrapped in a
 * ChooseUnitViewHolder.
 */
package com.obbevan.en.ui.profile;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.ChooseEntity;

public class ChooseUnitAdapter extends BaseAdapter<ChooseEntity, BaseViewHolder> {
    /**
     * Holders and their check listeners go through this field to reach the window's entity list,
     * its adapter and checkedPosition.
     */
    public final ListChooseWindow window;

    public ChooseUnitAdapter(ListChooseWindow window, Context context) {
        super(context);
        this.window = window;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding component) {
        return new ChooseUnitViewHolder(this, component);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_unit;
    }
}
