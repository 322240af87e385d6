/*
 * Lets the user enter one medication: type a name and a dose or tap a drug tag fetched from the
 * server, choose normal or insulin, and save. loadDrugTags fills tagList, and setupTagList lays
 * the tags out in a 36-span grid through DrugTagAdapter. Those holders write the name, dose,
 * medType and selection back into this activity through the bindingFor* accessors. The dose field
 * uses the layout's custom keyboard, switched on by the click and focus handlers. Saving returns a
 * MedBean under "med" with RESULT_OK and closes the screen.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.api.DrugTagApi;
import app.databinding.InsulinEditBinding;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;
import com.obbevan.en.data.entity.MainDataEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class GlucoMedAddActivity extends BaseActivity<InsulinEditBinding>
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Empty until a type is chosen. doClick or a tag tap sets it to "0" for normal or "1" for
     * insulin, and the save handler parses it with Integer.parseInt.
     */
    public String medType = "";

    // 药品标签列表
    public List<DrugTagEntity> tagList = new ArrayList<>();
    // 药品标签列表适配器
    public BaseAdapter<DrugTagEntity, BaseViewHolder> tagAdapter;
    // 药品标签列表容器
    public RecyclerView tagRecyclerView;
    // 当前选中的药品标签
    public DrugTagEntity selectedTag;

    // 以下方法供 DrugTagViewHolder 访问 binding
    public static ViewDataBinding bindingForMedName(GlucoMedAddActivity activity) {
        // All ten accessors return the same binding object, which the holder casts to
        // InsulinEditBinding.
        return activity.binding;
    }

    public static ViewDataBinding bindingForDose(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForNormalSelectedBackground(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForNormalSelectedTextColor(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForInsulinUnselectedBackground(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForInsulinUnselectedText(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForInsulinSelectedBackground(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForInsulinSelectedTextColor(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForNormalUnselectedBackground(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding bindingForNormalUnselectedText(GlucoMedAddActivity activity) {
        return activity.binding;
    }

    @Override
    public void initData() {
        // Tags load in the background; saving does not wait for them, because a typed name, a dose
        // and a chosen type are enough.
        loadDrugTags();

        // 右按钮（保存）点击事件
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取输入的药品名称和剂量
                String medName = binding.medNameEdit.getText().toString();
                String dose = binding.doseEdit.getText().toString();

                // 验证输入
                if (isEmpty(medName)) {
                    showToast(getResString(R.string.please_enter_drug_name));
                    return;
                }
                if (isEmpty(dose)) {
                    showToast(getResString(R.string.please_enter_drug_dose));
                    return;
                }
                if (isEmpty(medType)) {
                    showToast(getResString(R.string.choose_type));
                    return;
                }
                // 创建Intent，返回选择的药品信息
                Intent intent = new Intent();
                // Name and dose were only checked for being non-empty. Float.parseFloat still
                // needs the dose text to be a number, or it throws NumberFormatException.
                intent.putExtra("med", new MainDataEntity.MedBean(
                        Float.parseFloat(dose),
                        medName,
                        Integer.parseInt(medType)
                ));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResString(R.string.medicine));
        getRightView().setText(getResString(R.string.save));

        // The shared layout's time row is hidden because this screen records no time.
        binding.timeLayout.setVisibility(View.GONE);
        // String.valueOf(0.0) gives "0.0", so the dose starts non-empty.
        binding.doseEdit.setText(String.valueOf(0.0));
        binding.doseEdit.setOnClickListener(this);
        binding.doseEdit.setOnFocusChangeListener(this);
        binding.medNameEdit.setOnFocusChangeListener(this);
        // The system keyboard is turned off for the dose; onClick and onFocusChange bind
        // binding.keyboard to it and show it.
        KeyboardUtils.disableSystemKeyboard(binding.doseEdit);
        InputFilter[] filters = {new DecimalInputFilter(1,10000)};
        binding.doseEdit.setFilters(filters);
    }

    /**
     * 加载药品标签
     */
    public final void loadDrugTags() {
        // onRetry reissues the same request. A response with errcode 0 replaces tagList and builds
        // the grid; any other errcode is shown as its errmsg.
        ApiClient.create(DrugTagApi.class)
                .getDrugTags(new BaseEntity())
                .compose(RxSchedulers.<BaseData<List<DrugTagEntity>>>applySchedulers())
                .compose(this.<BaseData<List<DrugTagEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<DrugTagEntity>>>() {
                    @Override
                    public void onRetry() {
                        loadDrugTags();
                    }
                    @Override
                    public void onFailure(ApiException exception) {
                        showToast(exception.getMessage());
                    }
                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }
                    @Override
                    public void onSuccess(BaseData<List<DrugTagEntity>> value) {
                        if (value.getErrcode() == 0) {
                            // The list object is replaced, not filled, so setupTagList must follow
                            // to build a new adapter over it.
                            tagList = value.getData();
                            setupTagList();
                        } else {
                            showToast(value.getErrmsg());
                        }
                    }
                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
    /**
     * 加载药品标签列表
     */
    public final void setupTagList() {
        // With no tags, the grid gets neither an adapter nor a layout manager.
        if (tagList.size() <= 0) return;

        tagRecyclerView = binding.recyclerView;
        tagAdapter = new DrugTagAdapter(this, this.getContext());
        tagRecyclerView.setAdapter(tagAdapter);

        // Each row is 36 spans wide. A tag takes the length of its medicine name plus " U", plus
        // 7, capped at 36. A 4-character name gives "abcd U", 6 characters, so 13 spans, and two
        // such tags share a row. Names of 27 characters or more fill a whole row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 36);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                String tagText = tagList.get(position).getMedicine() + " U";
                return tagText.length() + 7 < 36 ? tagText.length() + 7 : 36;
            }
        });

        tagRecyclerView.setLayoutManager(layoutManager);
        // This is the adapter that DrugTagViewHolder notifies after a tap to redraw the checked
        // states.
        tagAdapter.setData(tagList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medicine;
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);

        // A direct button tap matches the tag tap in DrugTagViewHolder: the chosen button turns
        // green with white text and the other turns gray.
        if (view.getId() == R.id.tv_normal) {
            medType = "0";
            binding.normalText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_green_radius_4dp));
            binding.normalText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
            binding.insulinText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_gray_radius_4dp));
            binding.insulinText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.theme_text_gray));
        }
        if (view.getId() == R.id.tv_insulin) {
            medType = "1";
            binding.insulinText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_green_radius_4dp));
            binding.insulinText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
            binding.normalText.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.bg_gray_radius_4dp));
            binding.normalText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.theme_text_gray));
        }
    }

    /**
     * 处理返回键按下事件
     *
     * 重写：onBackPressed方法，用于处理返回键按下事件。
     * 功能：如果键盘显示，则隐藏键盘；否则执行默认的返回操作。
     */
    @Override
    public void onBackPressed() {
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 处理点击事件
     *
     * 重写：onClick方法，用于处理视图的点击事件。
     * 功能：
     * 1. 调用hideKeyboard方法隐藏软键盘。
     * 2. 当点击剂量输入框时，绑定自定义键盘，未显示时将其显示。
     */
    @Override
    public void onClick(View view) {
        // In this class the listener is set only on doseEdit, so each click reaches the et_dose
        // branch.
        hideSoftInput();
        if (view.getId() == R.id.et_dose) {
            hideSoftInput();
            KeyboardUtils.bindKeyboard(binding.doseEdit, binding.keyboard);
            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.medNameEdit);
            }
        }
    }

    /**
     * 处理焦点改变事件
     *
     * 重写：onFocusChange方法，用于处理视图的焦点改变事件。
     * 功能：
     * 1. 调用hideKeyboard方法隐藏软键盘。
     * 2. 当焦点改变时，更新输入框的焦点状态，并根据需要显示或隐藏键盘。
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        hideSoftInput(); // 隐藏软键盘
        // The cast holds because initView registers this listener only on doseEdit and
        // medNameEdit.
        EditText et = (EditText) view;
        if (view.getId() == R.id.et_dose) {
            hideSoftInput(); // 隐藏软键盘
            KeyboardUtils.setFocusState(et, b); // 更新焦点状态
            KeyboardUtils.bindKeyboard(binding.doseEdit, binding.keyboard);// 将键盘绑定到输入框
            if (!b) return; // 如果没有焦点，直接返回
            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.medNameEdit); // 显示键盘
            }
        } else if (view.getId() == R.id.et_med_name) {
            // Any focus change on the name field, gained or lost, closes the custom keyboard if it
            // is showing.
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard(); // 隐藏自定义键盘
            }
        }
    }

}
