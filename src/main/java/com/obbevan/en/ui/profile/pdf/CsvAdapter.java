/*
 * Displays CsvRecord rows in a RecyclerView, inflating item_csv for each row and giving every
 * binding to a CsvItemHolder that reads from the owning activity.
 */
package com.obbevan.en.ui.profile.pdf;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.profile.csv.CsvRecord;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;

public class CsvAdapter extends BaseAdapter<CsvRecord, BaseViewHolder> {

    /**
     * Public so each holder can reach the activity's user name and its width helper.
     */
    public final CsvPreviewActivity activity;

    public CsvAdapter(CsvPreviewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_csv;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new CsvItemHolder(this, binding);
    }
}
