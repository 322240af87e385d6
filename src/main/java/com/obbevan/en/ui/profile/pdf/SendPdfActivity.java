/*
 * Sends the files passed in the items extra to another app through a multi-file send chooser.
 * initView reads and checks the list and finishes when it is null or empty. initData turns each
 * existing file into a FileProvider URI and calls shareFiles with fixed recipients, subject and
 * body text.
 */
package com.obbevan.en.ui.profile.pdf;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.databinding.MailAddressBinding;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendPdfActivity extends BaseActivity<MailAddressBinding> {
    public List<FileItem> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_pdf;
    }

    @Override
    public void initData() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (FileItem item : items) {
            File file = new File(item.getPath());
            // Missing files are skipped, so the chooser may receive fewer URIs than there are
            // items.
            if (file.exists()) {
                uris.add(FileProvider.getUriForFile(getContext(), "com.obbevan.en.fileprovider", file));
            }
        }
        shareFiles(new String[]{"first.recipient@mail.example", "second.recipient@mail.example"}, "test", "HAHAHA", uris);
    }

    public void shareFiles(String[] addresses, String subject, String content, ArrayList<Uri> files) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets any app that accepts the multiple-stream send action be offered.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_STREAM, files);
        // When no app can handle the intent, nothing is shown and the method simply returns.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Share"));
        }
    }

    @Override
    public void initView() {
        // The extra must hold an ArrayList of FileItem. FileItem being Serializable is what lets
        // it travel in the Intent.
        items = (ArrayList<FileItem>) getIntent().getSerializableExtra("items");
        if (items == null || items.size() == 0) {
            finish();
        }
    }
}
