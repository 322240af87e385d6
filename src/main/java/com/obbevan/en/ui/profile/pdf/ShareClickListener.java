/*
 * Flips a file row's checked flag when its select box is tapped. It then sets the screen's
 * select-all checkbox to the result of isAllFilesCheckedOf.
 */
package com.obbevan.en.ui.profile.pdf;

import android.view.View;

import app.databinding.RecordListBaseBinding;

public class ShareClickListener implements View.OnClickListener {
    public final PdfFileHolder holder;

    public ShareClickListener(PdfFileHolder pdfFileHolder) {
        this.holder = pdfFileHolder;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up by the holder's position at click time.
        holder.adapter.getItem(holder.position).setChecked(!holder.adapter.getItem(holder.position).isChecked());
        ((RecordListBaseBinding) PdfReportActivity.getBindingAux(holder.adapter.activity)).selectAllCheck.setChecked(holder.adapter.activity.isAllFilesCheckedOf());
    }
}
