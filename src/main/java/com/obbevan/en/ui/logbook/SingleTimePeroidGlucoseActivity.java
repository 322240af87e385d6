/*
 * Shows a list of glucose readings for one date. The "date" and "beans" values come from the
 * launching intent. initView reads the 24-hour preference, sets the title and loads the bean list.
 * initData then attaches a GlucoseAdapter, so it depends on beans having been filled first.
 * GlucoseViewHolder calls back into isUse24Hour and getTimeTypeName while binding rows.
 */
package com.obbevan.en.ui.logbook;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SimpleRecyclerBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;

import lib.base.core.data.local.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class SingleTimePeroidGlucoseActivity extends BaseActivity<SimpleRecyclerBinding> {
    public BaseAdapter<CellChartEntity.AfterBreakfastBean, BaseViewHolder> adapter;
    public List<CellChartEntity.AfterBreakfastBean> beans;
    public boolean use24Hour;

    public static boolean isUse24Hour(SingleTimePeroidGlucoseActivity activity) {
        return activity.use24Hour;
    }

    @Override
    public void initData() {
        // With an empty list the RecyclerView gets no adapter or layout manager at all. A null
        // list would throw here.
        if (beans.size() < 1) return;
        ((SimpleRecyclerBinding)binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleRecyclerBinding)binding).recyclerView.setAdapter(adapter = new GlucoseAdapter(SingleTimePeroidGlucoseActivity.this, getContext()));
        adapter.setData(beans);
    }

    @Override
    public void initView() {
        initTitleBar();
        // The flag is true when the stored "Time24" value is 0, and 0 is also its default, so
        // 24-hour display is on when the preference is unset.
        use24Hour = ((int)PreferenceStore.get("Time24",0)) == 0 ;
        // The first five characters are dropped, so "yyyy-MM-dd" becomes "MM-dd".
        getTitleView().setText(getIntent().getStringExtra("date").substring(5));
        beans = (ArrayList)getIntent().getSerializableExtra("beans");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_single_time_peroid_glucose;
    }

    /**
     * Time types 0 to 7 map to meal and sleep labels. Any other value gives an empty string.
     */
    public String getTimeTypeName(int timeType) {
        switch (timeType) {
            case 0:
                return getResources().getString(R.string.mid_night);
            case 1:
                return getResources().getString(R.string.before_breakfast);
            case 2:
                return getResources().getString(R.string.after_breakfast);
            case 3:
                return getResources().getString(R.string.before_lunch);
            case 4:
                return getResources().getString(R.string.after_lanch);
            case 5:
                return getResources().getString(R.string.before_dinner);
            case 6:
                return getResources().getString(R.string.after_dinner);
            case 7:
                return getResources().getString(R.string.before_sleep);
            default:break;
        }
        return "";
    }
}
