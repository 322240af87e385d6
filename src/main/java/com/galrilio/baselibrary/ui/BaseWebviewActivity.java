/*
 * Builds its view in code, with the shared title bar above a WebView, and fills both from the
 * launching intent. The title extra goes to tv_title, and the content extra is loaded as HTML for
 * type 3 or as a URL otherwise. The back controls on the title bar simply go back.
 */
package com.galrilio.baselibrary.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galrilio.baselibrary.R;

/** Shows a link (type 2) or an HTML text (type 3) under the title bar. */
public class BaseWebviewActivity extends AppCompatActivity {
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String WEBVIEW_TYPE = "webview_type";
    public static final String WEBVIEW_CONTENT = "webview_content";
    /**
     * A missing type extra counts as this URL type.
     */
    public static final int WEBVIEW_TYPE_URL = 2;
    public static final int WEBVIEW_TYPE_CONTENT = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(getLayoutInflater().inflate(R.layout.baselib_include_title_bar, root, false));
        WebView webView = new WebView(this);
        // Height 0 with weight 1 lets the WebView take all the height below the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra(WEBVIEW_TITLE));
        for (int id : new int[]{R.id.ll_back, R.id.iv_back}) {
            View back = findViewById(id);
            if (back != null) back.setOnClickListener(v -> onBackPressed());
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra(WEBVIEW_CONTENT);
        if (getIntent().getIntExtra(WEBVIEW_TYPE, WEBVIEW_TYPE_URL) == WEBVIEW_TYPE_CONTENT) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else if (content != null) {
            webView.loadUrl(content);
        }
    }
}
