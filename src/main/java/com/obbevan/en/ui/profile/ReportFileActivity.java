package com.obbevan.en.ui.profile;

import app.databinding.RecyclerBaseBinding;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

/**
 * 报告
 */
public class ReportFileActivity extends BaseActivity<RecyclerBaseBinding> {
    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        showBack();
        getTitleView().setText(getResString(R.string.report_files));
        getRightView().setText(getResString(R.string.select));
        recyclerView = binding.recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_files;
    }
}
