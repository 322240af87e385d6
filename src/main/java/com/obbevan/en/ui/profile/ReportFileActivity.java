/*
 * Report files screen: initView sets the title text and the right-side label and passes the
 * layout's recycler view to the inherited recyclerView field, while initData loads nothing.
 */
package com.obbevan.en.ui.profile;

import app.databinding.RecyclerBinding;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

/**
 * 报告
 */
public class ReportFileActivity extends BaseActivity<RecyclerBinding> {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResString(R.string.report_files));
        getRightView().setText(getResString(R.string.select));
        recyclerView = binding.recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_files;
    }
}
