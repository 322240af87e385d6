/*
 * Abstract base that holds references to the views of a dashboard layout: a chart, icon images, a
 * swipe-refresh container, seven RelativeLayouts and many TextViews. A subclass finds the views
 * and passes them by position to the constructor, which copies a chosen set into final fields,
 * some under a different name. The clickListener field is state shared with the subclass: its
 * setClickHandler writes the field and its rebind pass reads it to wire up clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obbevan.en.ui.add.CustomBgChart;

public abstract class GlucoseBaseBinding extends ViewDataBinding {

    /**
     * Arguments are positional. GlucoseDataBinding passes 61 views after localFieldCount, so
     * swapping two of the same type would still compile but bind the wrong view. Some parameters
     * are stored under new names, such as ivAdd as ivLeftIcon and tvGlucoValue as glucoseValue, so
     * read views back through the field names.
     */
    public GlucoseBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomBgChart chart,
                              ImageView ivAdd, ImageView ivFriends, ImageView ivCollect, ImageView ivTask, ImageView ivNotifications,
                              ImageView ivMenu, ImageView ivSetting, ImageView ivBloodKetones, ImageView ivBlue, ImageView ivDevice,
                              ImageView ivGreen, ImageView ivL1, ImageView ivL2, ImageView ivL3, ImageView ivL4, ImageView ivL5,
                              ImageView ivRed, ImageView ivUricAcid, LinearLayout llConnected, SwipeRefreshLayout refreshDataSrl,
                              RelativeLayout rlGlucose, RelativeLayout rlBloodKetones, RelativeLayout rlUricAcid, RelativeLayout rlMedicine, RelativeLayout rlFood, RelativeLayout rlSports, RelativeLayout rlWeight,
                              TextView tvAbove, TextView tvBelow, TextView tvBloodKetones, TextView tvBloodKetonesTime, TextView tvBloodKetonesUnit, TextView tvBloodKetonesValue, TextView tvDeviceId, TextView tvFoodName, TextView tvFoodTime, TextView tvFoodValue, TextView tvGlucoTime, TextView tvGlucoTimeType, TextView tvGlucoValue, TextView tvGlucoseUnit, TextView tvL1, TextView tvL2, TextView tvL3, TextView tvL4, TextView tvL5, TextView tvMedicineName, TextView tvMedicineTime, TextView tvMedicineValue, TextView tvSportsName, TextView tvSportsTime, TextView tvSportsValue, TextView tvSync, TextView tvUricAcid, TextView tvUricAcidTime, TextView tvUricAcidUnit, TextView tvUricAcidValue, TextView tvWeightTime, TextView tvWeightValue, TextView tvWithin) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.ivLeftIcon = ivAdd;
        this.ivSecondIcon = ivFriends;
        this.ivThirdIcon = ivCollect;
        this.ivFourthIcon = ivTask;
        this.ivFifthIcon = ivNotifications;
        this.ivSixthIcon = ivMenu;
        this.ivSeventhIcon = ivSetting;
        this.llConnected = llConnected;
        this.refreshLayout = refreshDataSrl;
        this.rlGlucose = rlGlucose;
        this.rlBloodKetones = rlBloodKetones;
        this.rlUricAcid = rlUricAcid;
        this.rlMedicine = rlMedicine;
        this.rlFood = rlFood;
        this.rlSports = rlSports;
        this.rlWeight = rlWeight;
        this.tvBloodKetonesTime = tvBloodKetonesTime;
        this.tvBloodKetonesUnit = tvBloodKetonesUnit;
        this.ketoneValue = tvBloodKetonesValue;
        this.tvDeviceId = tvDeviceId;
        this.tvFoodName = tvFoodName;
        this.tvFoodTime = tvFoodTime;
        this.tvFoodValue = tvFoodValue;
        this.tvGlucoTime = tvGlucoTime;
        this.tvGlucoTimeType = tvGlucoTimeType;
        this.glucoseValue = tvGlucoValue;
        this.tvGlucoseUnit = tvGlucoseUnit;
        this.tvL5 = tvL5;
        this.tvMedicineName = tvMedicineName;
        this.tvMedicineTime = tvMedicineTime;
        this.tvMedicineValue = tvMedicineValue;
        this.tvSportsName = tvSportsName;
        this.tvSportsTime = tvSportsTime;
        this.tvSportsValue = tvSportsValue;
        this.tvSync = tvSync;
        this.tvUricAcidTime = tvUricAcidTime;
        this.tvUricAcidUnit = tvUricAcidUnit;
        this.uricAcidValue = tvUricAcidValue;
        this.tvWeightTime = tvWeightTime;
        this.tvWeightValue = tvWeightValue;
    }

    public final CustomBgChart chart;

    /**
     * The seven icon fields ivLeftIcon through ivSeventhIcon come from the parameters ivAdd,
     * ivFriends, ivCollect, ivTask, ivNotifications, ivMenu and ivSetting, in that order.
     */
    public final ImageView ivLeftIcon;

    public final ImageView ivSecondIcon;

    public final LinearLayout llConnected;

    public final ImageView ivThirdIcon;

    public final ImageView ivFourthIcon;

    public final ImageView ivFifthIcon;

    public final ImageView ivSixthIcon;

    public final ImageView ivSeventhIcon;

    /**
     * Stored from the refreshDataSrl parameter.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Seven row containers; the subclass clears their tags and gives each one the shared click
     * listener.
     */
    public final RelativeLayout rlGlucose;
    public final RelativeLayout rlBloodKetones;
    public final RelativeLayout rlUricAcid;
    public final RelativeLayout rlMedicine;
    public final RelativeLayout rlFood;
    public final RelativeLayout rlSports;
    public final RelativeLayout rlWeight;

    public final TextView tvBloodKetonesTime;
    public final TextView tvBloodKetonesUnit;
    /**
     * ketoneValue, glucoseValue and uricAcidValue hold the tvBloodKetonesValue, tvGlucoValue and
     * tvUricAcidValue parameters; the other TextView fields keep their parameter names.
     */
    public final TextView ketoneValue;
    public final TextView tvDeviceId;
    public final TextView tvFoodName;
    public final TextView tvFoodTime;
    public final TextView tvFoodValue;
    public final TextView tvGlucoTime;
    public final TextView tvGlucoTimeType;
    public final TextView glucoseValue;
    public final TextView tvGlucoseUnit;
    /**
     * tvL5 and tvSportsTime are the two TextViews that the subclass also gives the click listener.
     */
    public final TextView tvL5;
    public final TextView tvMedicineName;
    public final TextView tvMedicineTime;
    public final TextView tvMedicineValue;
    public final TextView tvSportsName;
    public final TextView tvSportsTime;
    public final TextView tvSportsValue;
    public final TextView tvSync;
    public final TextView tvUricAcidTime;
    public final TextView tvUricAcidUnit;
    public final TextView uricAcidValue;
    public final TextView tvWeightTime;
    public final TextView tvWeightValue;

    /**
     * Written by the subclass's setClickHandler and read in its rebind pass; the field itself is
     * not locked, only the subclass's dirty flags are.
     */
    public View.OnClickListener clickListener;

    /**
     * The subclass stores the listener and requests a rebind, so views only get it when the rebind
     * pass runs.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
