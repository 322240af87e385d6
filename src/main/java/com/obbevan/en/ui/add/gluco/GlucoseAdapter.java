/*
 * Lists readings in the item_gluco row layout and makes a GlucoseViewHolder for each row. The
 * holder reaches the owning DateGlucoseHolder through parent to get at the activity's ranges,
 * labels and tag picker.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

public class GlucoseAdapter extends BaseAdapter<BaseGlucoseEntity, BaseViewHolder>{
    public final DateGlucoseHolder parent;

    public GlucoseAdapter(DateGlucoseHolder glColorTempAdapter, Context context) {
        super(context);

        this.parent = glColorTempAdapter;
    }

    @Override
    public int getLayoutId(int baseEntityBaseAdapter) {
        return R.layout.item_gluco;
    }
    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding viewDataBinding) {
        return new GlucoseViewHolder(this, viewDataBinding);
    }


}
