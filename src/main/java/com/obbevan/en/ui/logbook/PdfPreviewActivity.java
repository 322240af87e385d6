package com.obbevan.en.ui.logbook;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.databinding.PdfBindingBase;

import b.g.a.a.g.a_2;
import b.g.a.a.g.c_2;
import b.g.a.a.g.d_2;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.obbevan.en.R;

import java.io.File;

public class PdfPreviewActivity extends BaseActivity<PdfBindingBase> {
    public String filePath = "";
    @Override
    public void doClick(View v) {
        super.doClick(v);
        onBackPressed();
    }

    @Override
    public void initViews() {
        filePath = getIntent().getStringExtra("path");
        if (!isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                PDFView.b_2 configurator = ((PdfBindingBase) binding).pdfView.B(file);
                configurator.g(new a_2() {
                            @Override
                            public void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                                Log.e("测试", "pageWidth"+pageWidth + "pageHeight" + pageHeight);
                            }
                        });
                configurator.h(new c_2() {
                            @Override
                            public void a(int nbPages) {
                                Log.e("测试", "nbPages" + nbPages);
                            }
                        });
                configurator.i(new d_2() {
                            @Override
                            public void a(int page, int pageCount) {
                                Log.e("测试", "page" + page + "pageCount" + pageCount);
                            }
                        });
                configurator.f();
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_preview;
    }
}
