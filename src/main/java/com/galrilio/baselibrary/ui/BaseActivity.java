/*
 * Base screen: subclasses supply a layout id and two init hooks, while the base keeps itself in
 * ActivityStack from creation to destruction, sends title-bar clicks to doClick, and wraps toasts,
 * the shared progress dialog and the soft keyboard. The title-bar getters return null on layouts
 * without the title bar.
 */
package com.galrilio.baselibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilio.baselibrary.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.core.util.StringUtils;
import app.dialog.ProgressDialogHelper;
import lib.base.core.util.ActivityStack;

/**
 * Screen with a data-bound layout (getLayoutId): onCreate binds it, wires the title bar
 * (baselib_include_title_bar) and calls initView, then initData.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends RxAppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    public B binding;
    protected RecyclerView recyclerView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        // The layout must be set before initTitleBar, whose lookups need the inflated views, and
        // before initView, which can use binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initTitleBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is shared static state, so it is dismissed only when this screen
        // owns it; closing one screen leaves another screen's loading alone.
        if (ProgressDialogHelper.progressDialog != null && ProgressDialogHelper.progressDialog.getOwnerActivity() == this) {
            hideLoading();
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /** Back, right text and right image of the title bar go to doClick, unless the screen gave them a listener already. */
    public void initTitleBar() {
        // Each id is looked up on its own because a layout may hold only some of these views;
        // missing ones are skipped.
        for (int id : new int[]{R.id.ll_back, R.id.iv_back, R.id.tv_setting, R.id.iv_setting}) {
            View v = findViewById(id);
            if (v != null && !v.hasOnClickListeners()) v.setOnClickListener(this::doClick);
        }
    }

    public void doClick(View v) {
        // Only the back ids act here; clicks on tv_setting or iv_setting do nothing unless a
        // subclass overrides doClick.
        if (v.getId() == R.id.iv_back || v.getId() == R.id.ll_back) onBackPressed();
    }

    public View getTitleBar() {
        return findViewById(R.id.rl_title_bar);
    }

    public TextView getTitleView() {
        return findViewById(R.id.tv_title);
    }

    public TextView getRightView() {
        return findViewById(R.id.tv_setting);
    }

    public ImageView getRightImage() {
        return findViewById(R.id.iv_setting);
    }

    public ImageView getBackView() {
        return findViewById(R.id.iv_back);
    }

    public void showToast(String msg) {
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(String msg) {
        // Hides the loading dialog first so the error toast is not left behind a spinner.
        hideLoading();
        showToast(msg);
    }

    public void showLoading(String msg) {
        // Skipped while finishing, so no dialog is attached to a screen that is closing.
        if (!isFinishing()) ProgressDialogHelper.showProgress(this, msg);
    }

    public void hideLoading() {
        ProgressDialogHelper.dismissProgress();
    }

    public String getResString(@StringRes int id) {
        return getString(id);
    }

    /** "<field> cannot be empty". */
    public String getEmptyTip(@StringRes int field) {
        return StringUtils.format(getString(R.string.format_can_not_be_empty), getString(field));
    }

    public String getFormatErrorTip(@StringRes int field) {
        // Unlike getEmptyTip, the suffix is fixed English text, not a string resource.
        return getString(field) + " format is incorrect";
    }

    public boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to the decor view when nothing has focus, because hideSoftInputFromWindow
        // needs a window token.
        View focus = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity<B> getActivity() {
        return this;
    }
}
