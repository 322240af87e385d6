/*
 * Renders and handles taps on one cell of a day's row. Position 0 shows the day's date and
 * positions 1 to 8 show one reading each. Tapping a reading cell fetches every reading of that
 * period through the row holder's groupByPeriod and opens SingleTimePeroidGlucoseActivity with
 * them.
 */
package com.obbevan.en.ui.logbook;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.local.UserManager;
import lib.base.core.util.ActivityNavigator;
import app.databinding.CellMarkBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

import java.util.ArrayList;
import java.util.List;

public class CellTextViewHolder extends BaseViewHolder {

    public final CellTextAdapter textAdapter;

    public CellTextViewHolder(CellTextAdapter cellTextAdapter, ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        textAdapter = cellTextAdapter;
    }

    @Override
    public void bind(Object bindData) {
        super.bind(bindData);

        CellMarkBinding binding = (CellMarkBinding) getBinding();
        binding.setPosition(this.position);

        // Position 0 holds the date bean built by buildRow, and the first five characters of its
        // date are dropped before display.
        if (this.position == 0) {
            binding.valueText.setTextColor(ContextCompat.getColor(textAdapter.dailyViewHolder.dailyAdapter.activity.getContext(), R.color.text_default));
            binding.valueText.setText(((CellChartEntity.AfterBreakfastBean) textAdapter.getItem(this.position)).getDate().substring(5));
        } else {
            // A null value comes from the bare bean buildRow adds for a period with no readings,
            // so the cell stays blank.
            if(((CellChartEntity.AfterBreakfastBean) textAdapter.getItem(this.position)).getValue() == null){
                binding.valueText.setText("");
            }else{
                // Measure unit 0 shows the value as stored, and any other unit rounds it, so 5.6
                // shows as "5.6" or as "6".
                if(UserManager.getInstance().getUserInfo().getMeasureUnit() == 0){
                    binding.valueText.setText(String.valueOf(((CellChartEntity.AfterBreakfastBean) textAdapter.getItem(this.position)).getValue()));
                }else{
                    binding.valueText.setText(String.valueOf(Math.round(((CellChartEntity.AfterBreakfastBean) textAdapter.getItem(this.position)).getValue().floatValue())));
                }

            }

        }
        // The mark is hidden on the date cell and on any cell whose reading is null or not flagged
        // unique; buildRow sets that flag when the period has two or more readings.
        if (this.position == 0 || !(((CellChartEntity.AfterBreakfastBean) textAdapter.getItem(this.position)).getValue()!=null && ((CellChartEntity.AfterBreakfastBean) textAdapter.getItem(this.position)).isUnique())) {
            binding.markView.setVisibility(View.GONE);
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);

        if(this.position == 0){
            return ;
        }

        // Cells 1 to 8 map to periods 0 to 7, so cell 3 opens the third list (after breakfast).
        // The cast below requires that list to be an ArrayList.
        List<CellChartEntity.AfterBreakfastBean> beans = textAdapter.dailyViewHolder.groupByPeriod(textAdapter.entity).get(this.position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("date", textAdapter.entity.getDate());
        bundle.putSerializable("beans", (ArrayList<CellChartEntity.AfterBreakfastBean>) beans);
        ActivityNavigator.start(textAdapter.dailyViewHolder.dailyAdapter.activity.getContext(), SingleTimePeroidGlucoseActivity.class, bundle);
    }
}
