/*
 * Binds one reading row: it shows the HH:mm time and the value, labels item type 1 rows, and
 * colours the value against a range. For type 1 the activity's before- or after-meal bounds apply,
 * picked by the TimeFormatUtils time code. Other types use fixed ranges chosen by type, unit and
 * the user's gender code. When the activity's data type is 1, a click opens its tag picker, and
 * the choice is written into the entity.
 */
package com.obbevan.en.ui.add.gluco;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.local.UserManager;
import app.databinding.GlucoseItemBaseBinding;
import app.util.TimeFormatUtils;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.obbevan.en.R;
import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class GlucoseViewHolder extends BaseViewHolder {

    public final GlucoseAdapter adapter;
    public GlucoseViewHolder(GlucoseAdapter glucoseAdapter, ViewDataBinding binding) {
        super(binding);

        this.adapter = glucoseAdapter;
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
        itemView.setOnClickListener(this::doClick); // item_gluco's binding does not use the click listener
        // The entity is read through the adapter at the holder's position, not from the item
        // argument. Its time code drives both the label and the choice of range below.
        BaseGlucoseEntity entity = (BaseGlucoseEntity) adapter.getItem(position);
        int timeCode = TimeFormatUtils.getTimeType(entity.getMeasureTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        ((GlucoseItemBaseBinding) getBinding()).timeText.setText(timeFormat.format(new Date(entity.getMeasureTime())));
        // A modified entry shows its stored tag text, otherwise the activity's label for the time
        // code. Values in any unit but mmol/L are truncated, e.g. 99.6 shows as 99.
        if(entity.getItemType()==1){
            ((GlucoseItemBaseBinding)getBinding()).labelText.setText(entity.isModified()?entity.getTimeTypeString():adapter.parent.dateAdapter.activity.getMealTimeLabel(timeCode,position));
            ((GlucoseItemBaseBinding)getBinding()).valueText.setText(!Objects.equals(entity.getGlucoseMeasureUnit(), "mmol/L") ? String.valueOf((int)entity.getValue())  : String.valueOf(entity.getValue()));
        }else {
            ((GlucoseItemBaseBinding)getBinding()).valueText.setText(entity.getItemType()!=2 && Objects.equals(entity.getUricAcidMeasureUnit(), "μmol/L") ? String.valueOf((int)entity.getValue())  : String.valueOf(entity.getValue()));
        }

        if(entity.getItemType()==1){
            // Codes 0, 1, 3, 5 and 7 use the before-meal bounds and 2, 4 and 6 the after-meal
            // bounds. Any other code, or a null bound, leaves the text colour as it was.
            List<Integer> beforeMealList = new ArrayList<>();
            beforeMealList.add(new Integer(0));
            beforeMealList.add(new Integer(1));
            beforeMealList.add(new Integer(3));
            beforeMealList.add(new Integer(5));
            beforeMealList.add(new Integer(7));
            List<Integer> afterMealList = new ArrayList<>();
            afterMealList.add(new Integer(2));
            afterMealList.add(new Integer(4));
            afterMealList.add(new Integer(6));
            float mValue = entity.getValue();
            if (UserManager.getInstance()!=null){

                UserInfoEntity userInfo = UserManager.getInstance();
                String mMeasureUnit = entity.getGlucoseMeasureUnit();

                // With a user present, the reading is converted into the user's display unit
                // before comparison, e.g. 5.5 mmol/L against an mg/dL setting becomes 99. Without
                // a user, or for other unit pairs, the raw value is compared.
                String mCMeasureUnit = SyncDeviceDataActivity.getUnitText(adapter.parent.dateAdapter.activity,userInfo.getUserInfo().getMeasureUnit());



                    if(!Objects.equals(mMeasureUnit, mCMeasureUnit)){
                        if("mmol/L".equals(mMeasureUnit)&& "mg/dL".equals(mCMeasureUnit))
                            mValue = mValue*18;

                        if("mg/dL".equals(mMeasureUnit)&& "mmol/L".equals(mCMeasureUnit))
                            mValue =mValue / 18;

                    }
            }
            // Below min is blue, above max red, and inclusive in-range values black.
            if (beforeMealList.contains(timeCode)&&adapter.parent.dateAdapter.activity.beforeMealMin!=null&&adapter.parent.dateAdapter.activity.beforeMealMax!=null) {

                ((GlucoseItemBaseBinding)getBinding()).valueText.setTextColor(
                        mValue<adapter.parent.dateAdapter.activity.beforeMealMin
                        ?ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(), R.color.gluco_blue)
                        :(mValue>adapter.parent.dateAdapter.activity.beforeMealMax?ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(),R.color.color_chart_red): ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(),R.color.black)));
            }
            if(afterMealList.contains(timeCode)&&adapter.parent.dateAdapter.activity.afterMealMin!=null&&adapter.parent.dateAdapter.activity.afterMealMax!=null){
                ((GlucoseItemBaseBinding)getBinding()).valueText.setTextColor(
                        mValue<adapter.parent.dateAdapter.activity.afterMealMin
                                ?ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(), R.color.gluco_blue)
                                :(mValue>adapter.parent.dateAdapter.activity.afterMealMax?ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(),R.color.color_chart_red): ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(),R.color.black)));

            }
        }else {
            // If the user lookup throws NullPointerException, both bounds stay 0, so any positive
            // value turns red-dark and exactly 0 green.
            float min = 0;
            float max = 0;
            if(entity.getItemType()==2){
                min  = (float) 0.1;
                max = (float) 0.6;
            }else{

                try {
                    UserInfoEntity userInfo = UserManager.getInstance();
                    // Gender code 0 takes the higher range and every other code the lower one. Any
                    // unit other than μmol/L takes the mmol/L ranges.
                    int sex  = userInfo.getUserInfo().getGender();
                    if(Objects.equals(entity.getUricAcidMeasureUnit(), "μmol/L")) {
                        // μmol/L
                        if(sex ==0){
                            min  = (float) 208;
                            max = (float) 428;
                        }else {
                            min  = (float) 155;
                            max = (float) 357;
                        }
                    }else{
                        //mmol / L
                        if(sex ==0){
                            min  = (float) 3.5;
                            max = (float) 7.2;
                        }else {
                            min  = (float) 2.6;
                            max = (float) 6.0;
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
            float mValue = entity.getValue();
            TextView textView = ((GlucoseItemBaseBinding) getBinding()).valueText;
            int textColor;

            // Both ends are inclusive, e.g. with code 0 in μmol/L, 428 is green, 429 red-dark and
            // 207 blue.
            if (mValue > max) {
                textColor = ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(), R.color.theme_red_dark);
            } else if (mValue >= min) {
                textColor = ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(), R.color.color_themegreen);
            } else {
                textColor = ContextCompat.getColor(adapter.parent.dateAdapter.activity.getContext(), R.color.gluco_blue);
            }

            textView.setTextColor(textColor);

        }

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        BaseGlucoseEntity entity = (BaseGlucoseEntity) adapter.getItem(position);
        // Only data type 1 allows retagging; otherwise the click stops after the base handling.
        if(SyncDeviceDataActivity.getDataType(adapter.parent.dateAdapter.activity) !=1)return;
        int timeCode = TimeFormatUtils.getTimeType(entity.getMeasureTime());
        // An untouched entry preselects its computed time code.
        if(!entity.isModified()) {

            adapter.parent.dateAdapter.activity.tagManager.setSelectedIndex(timeCode);
        }
        // The callback stores the tag's type and text and marks the entity modified, so the next
        // bind shows that text as the label; the record adapter is then told to refresh.
        adapter.parent.dateAdapter.activity.tagManager.showPicker(tag -> {

            adapter.parent.dateAdapter.activity.tagManager.setSelectedIndex(tag.getType());
            entity.setModified(true);
            entity.setTimeType(tag.getType());
            entity.setTimeTypeString(tag.getTag());

            adapter.parent.dateAdapter.activity.recordAdapter.notifyDataSetChanged();

        });
    }

}
