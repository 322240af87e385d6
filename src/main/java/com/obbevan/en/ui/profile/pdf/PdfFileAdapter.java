/*
 * Lists FileItem entries for the report screen, inflating item_pdf_file for each row and creating
 * a PdfFileHolder that reaches back through activity.
 */
package com.obbevan.en.ui.profile.pdf;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;

public class PdfFileAdapter extends BaseAdapter<FileItem, BaseViewHolder> {

    /**
     * Public so holders and ShareClickListener can reach the activity.
     */
    public final PdfReportActivity activity;


    public PdfFileAdapter(PdfReportActivity pdfViewerActivity, Context context) {
        super(context);
        this.activity = pdfViewerActivity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pdf_file;
    }


    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new PdfFileHolder(this, binding);
    }
}
