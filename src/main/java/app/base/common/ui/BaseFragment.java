/*
 * Shared base for the app's fragments. Subclasses supply a layout id and two setup hooks, and
 * inherit helpers for toasts, a progress dialog and string lookups. binding is assigned before
 * either hook runs, so both hooks may use it. Extending RxFragment lets subclasses tie Rx
 * subscriptions to the fragment lifecycle.
 */
package app.base.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import app.dialog.ProgressDialogHelper;

/** Fragment with a data-bound layout (getLayoutId); once its view exists it calls initView, then initData. */
public abstract class BaseFragment<B extends ViewDataBinding> extends RxFragment implements View.OnClickListener {
    protected B binding;
    protected XRecyclerView recyclerView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; attaching here as well would give the view two parents.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data-loading code can rely on whatever initView
        // prepared.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        // A null message, or a fragment no longer attached to a context, makes this a no-op, so
        // Toast.makeText is never given a null context.
        if (msg != null && getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    public void showLoading(String msg) {
        // Skips the dialog when the fragment has no activity or that activity is finishing, since
        // its window is going away.
        if (getActivity() != null && !getActivity().isFinishing()) ProgressDialogHelper.showProgress(getActivity(), msg);
    }

    public void hideLoading() {
        // Called without any check; what happens when no dialog is showing is up to
        // ProgressDialogHelper.
        ProgressDialogHelper.dismissProgress();
    }

    public String getResString(@StringRes int id) {
        // Fragment.getString needs the fragment attached to a context and throws otherwise; unlike
        // showToast, there is no check here.
        return getString(id);
    }

    public boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }
}
