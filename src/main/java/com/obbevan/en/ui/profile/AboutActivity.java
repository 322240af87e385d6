/*
 * Shows the app version and three rows. One opens an in-app web page with the app name and
 * version, one opens this package's listing in the store app, and one opens the privacy page in
 * the web view. Both web rows go through openPage, which packs type, content and title into a
 * Bundle for BaseWebviewActivity. getVersionName supplies the version both for the label and for
 * the about text.
 */
package com.obbevan.en.ui.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.databinding.AboutBinding;
import lib.base.core.util.ActivityNavigator;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.galrilio.baselibrary.ui.BaseWebviewActivity;
import com.obbevan.en.R;

/** About page: app version, about text, the app's store page, privacy policy. */
public class AboutActivity extends BaseActivity<AboutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResString(R.string.about));
        // Gets an empty string if the package lookup fails, so the label is blank instead of
        // throwing.
        binding.versionText.setText(getVersionName());

        binding.aboutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(BaseWebviewActivity.WEBVIEW_TYPE_CONTENT, getResString(R.string.app_name) + " " + getVersionName(), getResString(R.string.about));
            }
        });
        binding.updateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is checked with resolveActivity first. With no store app to handle
                // it, startActivity would throw ActivityNotFoundException, so the tap does nothing
                // instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        binding.privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(BaseWebviewActivity.WEBVIEW_TYPE_URL, "https://app.example/html/mail/protocol.html", getResString(R.string.privicy2));
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Reads versionName of this same package; the NameNotFoundException branch returns an empty
     * string.
     */
    public final String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Passes the three values as extras under BaseWebviewActivity's own key constants.
     */
    public final void openPage(int type, String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseWebviewActivity.WEBVIEW_TYPE, type);
        bundle.putString(BaseWebviewActivity.WEBVIEW_CONTENT, content);
        bundle.putString(BaseWebviewActivity.WEBVIEW_TITLE, title);
        ActivityNavigator.start(getContext(), BaseWebviewActivity.class, bundle);
    }
}
