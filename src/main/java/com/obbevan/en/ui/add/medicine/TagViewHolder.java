/*
 * Handles taps on a drug tag row. A tap on the delete icon opens a confirmation dialog, and its
 * confirm button deletes the tag through DeleteTagClickListener. Any other tap changes the
 * selection: a checked tag is unchecked, and an unchecked tag becomes the only checked one.
 * Selecting also records the tag as the activity's selectedTag and copies its type, medicine name
 * and dose into the edit form. Both selection paths end with notifyDataSetChanged on the
 * activity's tagAdapter so the checked states redraw.
 */
package com.obbevan.en.ui.add.medicine;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding.InsulinEditBinding;
import lib.base.core.adapter.BaseViewHolder;
import app.dialog.ConfirmDialog;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

import java.util.List;

public class TagViewHolder extends BaseViewHolder {

    public final TagAdapter adapter;

    public TagViewHolder(TagAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }


    @Override
    public void bind(Object m) {
        super.bind(m);

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // The early return stops a delete tap from also changing the selection.
        if (v.getId() == R.id.iv_delete) {
            ConfirmDialog dialog = new ConfirmDialog(adapter.activity.getContext());
            dialog.setCancelText(adapter.activity.getResString(R.string.cancal));
            dialog.setConfirmText(adapter.activity.getResString(R.string.delete));
            dialog.setContentText("Are you sure to delete this tag?");
            // The listener reads this holder's position only when confirm is pressed, so the item
            // deleted is the one at that moment's position.
            dialog.setConfirmListener(new DeleteTagClickListener(this));
            dialog.show();
            return;
        }

        DrugTagEntity entity = adapter.getItem(position);
        // tapping a checked tag only unchecks it
        if (entity.isChecked()) {
            entity.setChecked(false);
            adapter.activity.tagAdapter.notifyDataSetChanged();
            return;
        }
        // Every tag in the activity's list is cleared first, so after the next line this entity is
        // the only checked tag.
        for (DrugTagEntity tag : (List<DrugTagEntity>) MedicineEditActivity.getTagList(adapter.activity)) {
            tag.setChecked(false);
        }
        entity.setChecked(true);
        // The uncheck path above returns before this line, so selectedTag keeps its earlier value
        // there.
        adapter.activity.selectedTag = entity;

        // apply the selected tag's type, name and dose
        if (entity.getType() == 0) {
            // Type 0 sets medType "0", gives normalText a green background with white text and
            // greys insulinText. Any other type, for example 1 or 2, sets medType "1" and swaps
            // the two buttons' styles.
            adapter.activity.medType = "0";
            ((InsulinEditBinding) MedicineEditActivity.getBindingThree(adapter.activity)).normalText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(),
                    R.drawable.bg_green_radius_4dp));
            ((InsulinEditBinding) MedicineEditActivity.getBindingFour(adapter.activity)).normalText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(), R.color.white));

            ((InsulinEditBinding) MedicineEditActivity.getBindingFive(adapter.activity)).insulinText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(),
                    R.drawable.bg_gray_radius_4dp));

            ((InsulinEditBinding) MedicineEditActivity.getBindingSix(adapter.activity)).insulinText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(),
                    R.color.theme_text_gray));
        } else {
            adapter.activity.medType = "1";
            ((InsulinEditBinding) MedicineEditActivity.getBindingSeven(adapter.activity)).insulinText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(),
                    R.drawable.bg_green_radius_4dp));

            ((InsulinEditBinding) MedicineEditActivity.getBindingEight(adapter.activity)).insulinText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(), R.color.white));

            ((InsulinEditBinding) MedicineEditActivity.getBindingNine(adapter.activity)).normalText.setBackground(ContextCompat.getDrawable(adapter.activity.getContext(),
                    R.drawable.bg_gray_radius_4dp));


            ((InsulinEditBinding) MedicineEditActivity.getBindingTen(adapter.activity)).normalText.setTextColor(ContextCompat.getColor(adapter.activity.getContext(),
                    R.color.theme_text_gray));
        }
        ((InsulinEditBinding) MedicineEditActivity.getBindingEleven(adapter.activity)).medNameEdit.setText(entity.getMedicine());
        ((InsulinEditBinding) MedicineEditActivity.getBindingTwelve(adapter.activity)).doseEdit.setText(entity.getDose() + "");
        // This redraws the rows so the cleared tags and the newly checked tag both show their new
        // state.
        adapter.activity.tagAdapter.notifyDataSetChanged();
    }

}
