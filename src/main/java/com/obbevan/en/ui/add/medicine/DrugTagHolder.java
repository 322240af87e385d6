/*
 * Handles taps on a medicine tag, either making it the single selected drug on MedicineAddActivity
 * or unchecking it. Selecting a tag stores it in the activity's selectedDrug and drugType fields,
 * highlights the matching normal or insulin toggle, and copies the tag's name and dose into the
 * form. On both paths the activity's adapter is refreshed afterwards.
 */
package com.obbevan.en.ui.add.medicine;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

import app.databinding.InsulinEditBinding;
import lib.base.core.adapter.BaseViewHolder;
import androidx.core.content.ContextCompat;

public class DrugTagHolder extends BaseViewHolder {
    public final DrugTagAdapter owner;

    public DrugTagHolder(DrugTagAdapter drugTagAdapter, ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        this.owner = drugTagAdapter;
    }

    @Override // lib.base.core.adapter.BaseViewHolder
    public void bind(Object obj) {
        super.bind(obj);
    }

    @Override // lib.base.core.adapter.BaseViewHolder
    public void doClick(View view) {
        super.doClick(view);
        DrugTagEntity drugTagEntity = (DrugTagEntity) this.owner.getItem(position);
        // Tapping a checked tag only unchecks it, and selectedDrug, drugType and the form keep
        // their previous values.
        if (drugTagEntity.isChecked()) {
            drugTagEntity.setChecked(false);
        } else {
            // Every tag in drugTags is cleared before this one is checked, so at most one tag in
            // that list stays checked.
            for (DrugTagEntity drugTagEntity2 : this.owner.activity.drugTags) {
                drugTagEntity2.setChecked(false);
            }
            drugTagEntity.setChecked(true);
            this.owner.activity.selectedDrug = drugTagEntity;
            // Type 0 maps to drugType "0", with normalText highlighted green and insulinText grey.
            // Any other type, for example 2, maps to "1" with the colours swapped.
            if (drugTagEntity.getType() == 0) {
                this.owner.activity.drugType = "0";
                ((InsulinEditBinding) MedicineAddActivity.access$000(this.owner.activity)).normalText.setBackground(ContextCompat.getDrawable(this.owner.activity.getContext(), R.drawable.bg_green_radius_4dp));
                ((InsulinEditBinding) MedicineAddActivity.access$100(this.owner.activity)).normalText.setTextColor(ContextCompat.getColor(this.owner.activity.getContext(), R.color.white));
                ((InsulinEditBinding) MedicineAddActivity.access$200(this.owner.activity)).insulinText.setBackground(ContextCompat.getDrawable(this.owner.activity.getContext(), R.drawable.bg_gray_radius_4dp));
                ((InsulinEditBinding) MedicineAddActivity.access$300(this.owner.activity)).insulinText.setTextColor(ContextCompat.getColor(this.owner.activity.getContext(), R.color.theme_text_gray));
            } else {
                this.owner.activity.drugType = "1";
                ((InsulinEditBinding) MedicineAddActivity.access$400(this.owner.activity)).insulinText.setBackground(ContextCompat.getDrawable(this.owner.activity.getContext(), R.drawable.bg_green_radius_4dp));
                ((InsulinEditBinding) MedicineAddActivity.access$500(this.owner.activity)).insulinText.setTextColor(ContextCompat.getColor(this.owner.activity.getContext(), R.color.white));
                ((InsulinEditBinding) MedicineAddActivity.access$600(this.owner.activity)).normalText.setBackground(ContextCompat.getDrawable(this.owner.activity.getContext(), R.drawable.bg_gray_radius_4dp));
                ((InsulinEditBinding) MedicineAddActivity.access$700(this.owner.activity)).normalText.setTextColor(ContextCompat.getColor(this.owner.activity.getContext(), R.color.theme_text_gray));
            }
            ((InsulinEditBinding) MedicineAddActivity.access$800(this.owner.activity)).medNameEdit.setText(drugTagEntity.getMedicine());
            ((InsulinEditBinding) MedicineAddActivity.access$900(this.owner.activity)).doseEdit.setText(String.valueOf(drugTagEntity.getDose()));
        }
        // Redraws all rows so the changed checked flags show, on both the check and the uncheck
        // path.
        this.owner.activity.adapter.notifyDataSetChanged();
    }
}
