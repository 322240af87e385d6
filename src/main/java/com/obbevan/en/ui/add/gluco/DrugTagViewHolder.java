/*
 * Handles a tap on a drug tag. The tapped tag becomes the only checked one, and its type selects
 * the normal or insulin button. Its medicine name is copied into the activity's form, and its dose
 * is copied as String.valueOf text. The activity's tagList, selectedTag, medType and tagAdapter
 * are all written from here, so the holder and the activity share that state.
 */
package com.obbevan.en.ui.add.gluco;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;
import app.databinding.InsulinEditBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

/**
 * 药品标签列表项，点击后填入药品信息
 */
public class DrugTagViewHolder extends BaseViewHolder {

    public final DrugTagAdapter adapter;

    public DrugTagViewHolder(DrugTagAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // position is this holder's row. The tag is read through the adapter, while the reset
        // below walks the activity's tagList, which setupTagList handed to the adapter as its
        // data.
        DrugTagEntity tag = (DrugTagEntity) adapter.getItem(position);
        // 重置所有标签的选中状态
        for (DrugTagEntity itemTag : adapter.activity.tagList) {
            // Every tag is cleared first so that only one is checked once the list is redrawn at
            // the end of this method.
            itemTag.setChecked(false);
        }

        // 选中当前点击的标签
        tag.setChecked(true);

        // The save button checks medType, not selectedTag, before it accepts the form.
        adapter.activity.selectedTag = tag;

        // 根据标签类型设置选中状态
        if (tag.getType() == 0) { // 普通药物
            // Type 0 gives medType "0" and a green normal button; any other type gives "1" and a
            // green insulin button. Every bindingFor* accessor returns the same activity binding,
            // so all of these casts reach one InsulinEditBinding.
            adapter.activity.medType = "0";
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForNormalSelectedBackground(adapter.activity)).normalText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(), R.drawable.bg_green_radius_4dp));
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForNormalSelectedTextColor(adapter.activity)).normalText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(), R.color.white));
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForInsulinUnselectedBackground(adapter.activity)).insulinText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(), R.drawable.bg_gray_radius_4dp));
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForInsulinUnselectedText(adapter.activity)).insulinText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(), R.color.theme_text_gray));

        } else { // 胰岛素
            // This is the same styling that the activity's doClick applies when the insulin button
            // is tapped directly.
            adapter.activity.medType = "1";
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForInsulinSelectedBackground(adapter.activity)).insulinText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(), R.drawable.bg_green_radius_4dp));
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForInsulinSelectedTextColor(adapter.activity)).insulinText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(), R.color.white));
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForNormalUnselectedBackground(adapter.activity)).normalText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(), R.drawable.bg_gray_radius_4dp));
            ((InsulinEditBinding) GlucoMedAddActivity.bindingForNormalUnselectedText(adapter.activity)).normalText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(), R.color.theme_text_gray));
        }

        // 设置药品名称和剂量
        ((InsulinEditBinding) GlucoMedAddActivity.bindingForMedName(adapter.activity)).medNameEdit.setText(tag.getMedicine());
        ((InsulinEditBinding) GlucoMedAddActivity.bindingForDose(adapter.activity)).doseEdit.setText(String.valueOf(tag.getDose()));

        // 更新标签列表显示
        adapter.activity.tagAdapter.notifyDataSetChanged();
    }

}
