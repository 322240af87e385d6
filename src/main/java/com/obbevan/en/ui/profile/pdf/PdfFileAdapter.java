package com.obbevan.en.ui.profile.pdf;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import baselib.adapter.BaseBindingAdapter;
import baselib.adapter.BaseBindingHolder;

import com.obbevan.en.R;

public class PdfFileAdapter extends BaseBindingAdapter<FileItem, BaseBindingHolder> {

    public final PdfReportActivity activity;


    public PdfFileAdapter(PdfReportActivity pdfViewerActivity, Context context) {
        super(context);
        this.activity = pdfViewerActivity;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_pdf_file;
    }


    @Override
    public BaseBindingHolder createViewHolder(ViewDataBinding binding) {
        return new PdfFileHolder(this, binding);
    }
}
