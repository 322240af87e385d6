/*
 * Binds one file row of the report list and handles taps on it. bind chooses an icon from the
 * name's suffix and attaches a ShareClickListener to the select box. doClick either sends a CSV
 * file to another app through a FileProvider URI or opens a PDF preview screen for the path.
 */
package com.obbevan.en.ui.profile.pdf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import app.databinding.PdfFileItemBinding;

import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.ParamsBuilder;

import com.obbevan.en.R;
import com.obbevan.en.ui.logbook.PdfPreviewActivity;

import java.io.File;
import java.util.List;

public class PdfFileHolder extends BaseViewHolder {
    public final PdfFileAdapter adapter;

    public PdfFileHolder(PdfFileAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object o) {
        super.bind(o);
        // Any name that does not end in .csv, not only names ending in .pdf, gets the PDF icon.
        if (adapter.getItem(position).getName().endsWith(".csv")) {
            ((PdfFileItemBinding) getBinding()).icon.setImageResource(R.mipmap.ic_csv);
        } else {
            ((PdfFileItemBinding) getBinding()).icon.setImageResource(R.mipmap.ic_pdf_rgb_big);
        }
        ((PdfFileItemBinding) getBinding()).selectBox.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // This test uses the path, while bind uses the name.
        if (adapter.getItem(position).getPath().endsWith(".csv")) {
            File file = new File(adapter.getItem(position).getPath());
            // Nothing happens unless the path names an existing regular file.
            if (file.isFile() && file.exists()) {
                // The authority string has to match the app's FileProvider authority, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(adapter.activity.getContext(), "com.obbevan.en.fileprovider", file);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setDataAndType(uri,"application/vnd.ms-excel");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Each app that resolves the intent is also granted read access to the URI
                // directly.
                List<ResolveInfo> resInfoList = adapter.activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    adapter.activity.grantUriPermission(packageName, uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // If no app takes the intent, startActivity throws, and the exception is only
                // printed.
                try {
                    adapter.activity.startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Every path that does not end in .csv opens PdfPreviewActivity, passing the path
            // under the key path.
            ActivityNavigator.start(adapter.activity.getContext(), PdfPreviewActivity.class,
                    new ParamsBuilder().put("path", adapter.getItem(position).getPath()));
        }
    }
}
