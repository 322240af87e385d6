/*
 * Loads the file named by the launching intent's "path" extra into the layout's PDF view, but only
 * when the path is non-empty and the file exists. Draw, load-complete and page-change events are
 * only written to the log, and any click routed to doClick closes the screen.
 */
package com.obbevan.en.ui.logbook;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.databinding.PdfBindingBase;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.obbevan.en.R;

import java.io.File;

public class PdfPreviewActivity extends BaseActivity<PdfBindingBase> {
    public String filePath = "";
    @Override
    public void doClick(View v) {
        // The base handling runs first; onBackPressed then leaves the preview whichever view was
        // clicked.
        super.doClick(v);
        onBackPressed();
    }

    @Override
    public void initView() {
        // This is the same "path" key that SinglePdfSendActivity puts when it opens this screen
        // for a non-CSV file.
        filePath = getIntent().getStringExtra("path");
        if (!isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing file loads nothing and shows no message, so the view stays blank.
            if (file.exists()) {
                // The configurator only collects settings; the listeners attached below take
                // effect because they are set before load() starts rendering.
                PDFView.Configurator configurator = binding.pdfView.fromFile(file);
                configurator.onDraw(new OnDrawListener() {
                            @Override
                            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                                Log.e("测试", "pageWidth"+pageWidth + "pageHeight" + pageHeight);
                            }
                        });
                configurator.onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                Log.e("测试", "nbPages" + nbPages);
                            }
                        });
                configurator.onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                Log.e("测试", "page" + page + "pageCount" + pageCount);
                            }
                        });
                // This call must stay last, after every listener has been attached.
                configurator.load();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_preview;
    }
}
