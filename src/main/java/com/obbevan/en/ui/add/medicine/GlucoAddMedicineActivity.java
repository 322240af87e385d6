/*
 * Medicine-adding screen that inflates activity_add_medicine through BaseActivity with an
 * InsulinEditBinding; its initData and initView hooks are empty, so no data or views are set up
 * here.
 */
package com.obbevan.en.ui.add.medicine;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

import app.databinding.InsulinEditBinding;

public class GlucoAddMedicineActivity extends BaseActivity<InsulinEditBinding> {
    @Override // com.galrilio.baselibrary.ui.BaseActivity
    public void initData() {
    }

    @Override // com.galrilio.baselibrary.ui.BaseActivity
    public void initView() {
    }

    @Override // com.galrilio.baselibrary.ui.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_add_medicine;
    }
}
