/*
 * Shows the entries of one log-book group as list rows and opens the matching edit screen when a
 * row is tapped. getItemViewType picks a row kind from the group's combination flag and whether it
 * holds a weight, and getLayoutId maps that kind to a layout. LogBookItemHolder.bind fills
 * whichever binding class was inflated, reading display units from the shared entity and strings,
 * meal-time names and colours through the parent holder's fragment. bind also copies the entity's
 * units into each GroupsBean, which doClick later packs with the record into a Bundle for the edit
 * activity.
 */
package app.logbook;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding.LogBookGroupBinding;
import app.databinding.LogBookItemBinding2;

import lib.base.core.data.local.UserManager;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.util.ActivityNavigator;
import app.base.core.util.StringUtils;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.LogBookEntity;
import com.obbevan.en.data.entity.LogBookEntity.GroupsBean;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.ui.add.food.FoodEditActivity;
import com.obbevan.en.ui.add.gluco.GlucoEditActivity;
import com.obbevan.en.ui.add.medicine.MedicineEditActivity;
import com.obbevan.en.ui.add.sport.SportsEditActivity;
import com.obbevan.en.ui.add.weight.WeightEditActivity;

public class LogBookItemAdapter extends BaseAdapter<GroupsBean, BaseViewHolder> {

    /**
     * Parent holder; every string, meal-time name and Context used by the rows is reached through
     * its adapter's fragment.
     */
    public final LogBookViewHolder viewHolder;
    /**
     * Source of the unit settings (glucose, uric acid and weight) applied to all rows of this
     * group.
     */
    public final LogBookEntity entity;

    /**
     * The context goes to BaseAdapter; holder and entity are kept for the row holders created
     * below.
     */
    public LogBookItemAdapter(LogBookViewHolder holder, Context context, LogBookEntity entity) {
        super(context);
        this.viewHolder = holder;
        this.entity = entity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        // Each holder gets this adapter so bind and doClick can fetch their GroupsBean with
        // getItem and reach the shared fields.
        return new LogBookItemHolder(this, binding);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Type 0 and any unknown type share one layout, so a type value outside 0 to 2 still
        // inflates a row.
        switch (viewType) {
            case 0:
            default: {
                return R.layout.item_gluco_food_med;
            }
            case 1: {
                return R.layout.item_weight_sport;
            }
            case 2:
                return R.layout.item_gluco_with_food_med;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Combination groups always get type 2; otherwise a present weight gives 1 and a missing
        // one 0, e.g. a plain food entry yields 0.
        GroupsBean group = getItem(position);
        if (!group.isCombination()) {
            return group.getWeight() == null ? 0 : 1;
        }
        return 2;
    }

    /**
     * Binds one row and handles its click; the record type is chosen from which getter of the
     * GroupsBean is non-null.
     */
    public class LogBookItemHolder extends BaseViewHolder {

        /**
         * Same adapter the holder belongs to, passed in explicitly and used for every item and
         * shared-state lookup.
         */
        public final LogBookItemAdapter itemAdapter;

        public LogBookItemHolder(LogBookItemAdapter adapter, ViewDataBinding binding) {
            super(binding);
            this.itemAdapter = adapter;
        }

        @Override
        public void bind(Object data) {
            // The item is then read again via position, so bind depends on the base class having
            // set position before this runs.
            super.bind(data);
            GroupsBean group = itemAdapter.getItem(position);
            // Only one of the two instanceof branches applies, depending on which binding class
            // the chosen layout produced.
            if (getBinding() instanceof LogBookItemBinding2) {
                ((LogBookItemBinding2) getBinding()).setVisible((position != (itemAdapter.getItemCount() - 1)));
                // The separator flag is true for every row except the last, e.g. with 3 items rows
                // 0 and 1 get true and row 2 false.
                LogBookItemBinding2 gluco = (LogBookItemBinding2) getBinding();
                // The icon is picked in the order glucose, food, medicine, with the sports icon as
                // fallback; the ketone and uric-acid blocks below replace it when those records
                // are present.
                gluco.icon.setImageResource(group.getGlucose() != null ? R.mipmap.ic_add_glucose : group.getFood() != null ? R.mipmap.ic_add_food : group.getMed() != null ? R.mipmap.ic_add_medcine : R.mipmap.ic_add_sports);
                // The blocks below are independent ifs, so when a group holds more than one record
                // the texts set by a later block replace those of an earlier one.
                if (group.getFood() != null) {
                    gluco.nameText.setText(group.getFood().getDescription());
                    gluco.unitText.setText(StringUtils.format(itemAdapter.viewHolder.adapter.fragment.getResString(R.string.format_food_cal), group.getFood().getCalories()));

                }
                if (group.getGlucose() != null) {
                    // Stores the display unit on the bean so doClick can pass the same unit to the
                    // edit screen.
                    group.setMeasureUnit(itemAdapter.entity.getMeasureUnit());
                    gluco.unitText.setText(itemAdapter.viewHolder.adapter.fragment.getMealTimeName(group.getGlucose().getTimeType()));
                    gluco.nameRightText.setText(itemAdapter.entity.getMeasureUnit() == 0 ? "mmol/L" :"mg/dL");
                    // Unit 0 prints the value as stored, e.g. 5.6 shows "5.6"; any other unit
                    // truncates to a whole number, e.g. 101.7 shows "101".
                    if (itemAdapter.entity.getMeasureUnit() == 0) {
                        gluco.nameText.setText(group.getGlucose().getValue() + "");
                    }else{
                        gluco.nameText.setText((int)group.getGlucose().getValue() + "");
                    }
                    gluco.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    gluco.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Level 0 uses the blue colour, 1 black, and any other level the red colour;
                    // the same mapping is repeated for ketones and uric acid.
                    gluco.nameText.setTextColor(group.getGlucose().getLevel() == 0 ? ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_pie_blue) : group.getGlucose().getLevel() == 1 ? ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_black) : ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_chart_red));
                }
                if (group.getMed() != null) {
                    gluco.nameText.setText(group.getMed().getMedicine());
                    // The dose is inserted into a format string resource; the food and sport rows
                    // do the same with calories and duration.
                    gluco.unitText.setText(StringUtils.format(itemAdapter.viewHolder.adapter.fragment.getResString(R.string.format_med_dose), group.getMed().getDose()));

                }
                if (group.getSport() != null) {
                    gluco.nameText.setText(group.getSport().getDescription());
                    gluco.unitText.setText(StringUtils.format(itemAdapter.viewHolder.adapter.fragment.getResString(R.string.format_sport), group.getSport().getDuration()));
                }
                if (group.getKet() != null) {

                    // Ketones have no unit setting, so the unit label is fixed and the value is
                    // printed as stored.
                    gluco.icon.setImageResource(R.mipmap.ic_add_blood_ketones);
                    gluco.nameRightText.setText("mmol/L");
                    gluco.nameText.setText(group.getKet().getValue() + "");
                    gluco.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    gluco.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    gluco.nameText.setTextColor(group.getKet().getLevel() == 0 ? ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_pie_blue) : group.getKet().getLevel() == 1 ? ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_black) : ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_chart_red));

                }
                if (group.getUa() != null) {

                    gluco.icon.setImageResource(R.mipmap.ic_add_uric_acid);
                    // As with glucose, the bean keeps the uric-acid unit so the click handler can
                    // forward it.
                    group.setUaMeasureUnit(itemAdapter.entity.getUaMeasureUnit());
                    gluco.nameRightText.setText(itemAdapter.entity.getUaMeasureUnit() == 0 ? "μmol/L" : "mg/dL");
                    // Opposite of glucose: unit 0 truncates to an integer, e.g. 356.8 shows "356",
                    // and the other unit prints the stored decimal.
                    if (itemAdapter.entity.getUaMeasureUnit() == 0) {
                        gluco.nameText.setText((int)group.getUa().getValue() + "");
                    }else{
                        gluco.nameText.setText(group.getUa().getValue() + "");
                    }
                    gluco.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    gluco.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    gluco.nameText.setTextColor(group.getUa().getLevel() == 0 ? ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_pie_blue) : group.getUa().getLevel() == 1 ? ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_black) : ContextCompat.getColor(itemAdapter.viewHolder.adapter.fragment.getContext(), R.color.color_chart_red));

                }


            }
            // Weight rows only; the last row again gets false for the flag, every earlier row
            // true.
            if (getBinding() instanceof LogBookGroupBinding) {
                ((LogBookGroupBinding) getBinding()).setSelected((position != (itemAdapter.getItemCount() - 1)));
                LogBookGroupBinding logBookGroupBinding = (LogBookGroupBinding) getBinding();
                if (group.getWeight() != null) {
                    // The unit string copied from the entity must parse as an integer below, or
                    // parseInt throws; 0 selects kg and any other number lbs.
                    group.setUnitsOfMeasurement(itemAdapter.entity.getUnitsOfMeasurement());
                    // E.g. value 70.5 with unit "0" produces "70.5 kg", and with unit "1" produces
                    // "70.5 lbs".
                    logBookGroupBinding.valueText.setText((Integer.parseInt(group.getUnitsOfMeasurement()) == 0) ? String.format("%s %s", group.getWeight().getValue(), itemAdapter.viewHolder.adapter.fragment.getResString(R.string.kg)) : String.format("%s %s", group.getWeight().getValue(), itemAdapter.viewHolder.adapter.fragment.getResString(R.string.lbs)));
                }

            }
        }

        @Override
        public void doClick(View v) {
            super.doClick(v);
            // The else-if chain opens the screen for the first non-null record in the order
            // glucose, medicine, food, sport, weight, ketone, uric acid, which differs from the
            // order used for the icon in bind.
            GroupsBean bean = itemAdapter.getItem(position);
            if (bean.getGlucose() != null) {
                GroupsBean.GlucoseBean glucoseBean = bean.getGlucose();
                // measureUnit and uaMeasureUnit come from the bean, not the entity, so they hold
                // the values bind wrote when the row was shown.
                MainDataEntity.GlucoseBean mainGluco = new MainDataEntity.GlucoseBean(
                        glucoseBean.getId(),
                        glucoseBean.getLevel(),
                        glucoseBean.getMeasureTime(),
                        glucoseBean.getMeasureType(),
                        glucoseBean.getTimeType(),
                        glucoseBean.getValue(),
                        bean.getMeasureUnit(),
                        bean.getUaMeasureUnit(),
                        0
                );
                Bundle bundle = new Bundle();
                bundle.putSerializable("glucose_bean", mainGluco);
                // Glucose, ketone and uric-acid records all open GlucoEditActivity, told apart by
                // itemType 1, 2 and 3.
                bundle.putInt("itemType", 1);
                // The global parameters are attached only when both the archive and the user info
                // are loaded; otherwise the bundle goes without "param".
                if (UserManager.getInstance().getArchive() != null && UserManager.getInstance().getUserInfo() != null) {
                    // Packs the user's glucose and uric-acid units, gender, before-meal limits and
                    // weight unit; the same bean is built again in the food, weight, ketone and
                    // uric-acid branches.
                    MainDataEntity.GlobalParameteBean param = new MainDataEntity.GlobalParameteBean(UserManager.getInstance().getUserInfo().getMeasureUnit(), UserManager.getInstance().getUserInfo().getUaMeasureUnit(), UserManager.getInstance().getUserInfo().getGender(), UserManager.getInstance().getArchive().getBeforeMealMax(), UserManager.getInstance().getArchive().getBeforeMealMin(), UserManager.getInstance().getUserInfo().getUnitsOfMeasurement());
                    bundle.putSerializable("param", param);
                }
                // The fragment's context is used for navigation, so the parent fragment must still
                // be attached when the row is tapped.
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), GlucoEditActivity.class, bundle);


            } else if (bean.getMed() != null) {
                GroupsBean.MedsBean m = bean.getMed();
                // Medicine and sport edits receive only their own bean, without the global
                // parameters.
                MainDataEntity.MedBean med = new MainDataEntity.MedBean(
                        m.getCreateTime(),
                        m.getDose(),
                        m.getId(),
                        m.getMeasureTime(),
                        m.getMedicine(),
                        m.getType()
                );
                Bundle bundle = new Bundle();
                bundle.putSerializable("MED_BEAN", med);
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), MedicineEditActivity.class, bundle);
            } else if (bean.getFood() != null) {
                GroupsBean.FoodsBean food = bean.getFood();
                // Copies the food record's nutrient values, description, ids and times into the
                // bean type the edit screen reads.
                MainDataEntity.FoodBean f = new MainDataEntity.FoodBean(
                        food.getCalories(),
                        food.getCarbs(),
                        food.getCreateTime(),
                        food.getDescription(),
                        food.getFats(),
                        food.getId(), food.getMeasureTime(), food.getProteins()
                );
                Bundle bundle = new Bundle();
                if (UserManager.getInstance().getArchive() != null && UserManager.getInstance().getUserInfo() != null) {
                    MainDataEntity.GlobalParameteBean param = new MainDataEntity.GlobalParameteBean(UserManager.getInstance().getUserInfo().getMeasureUnit(), UserManager.getInstance().getUserInfo().getUaMeasureUnit(), UserManager.getInstance().getUserInfo().getGender(), UserManager.getInstance().getArchive().getBeforeMealMax(), UserManager.getInstance().getArchive().getBeforeMealMin(), UserManager.getInstance().getUserInfo().getUnitsOfMeasurement());
                    bundle.putSerializable("param", param);
                }
                // The food bean is added after the optional parameters; order within the Bundle
                // does not matter because each uses its own key.
                bundle.putSerializable("FOOD_BEAN", f);
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), FoodEditActivity.class, bundle);
            } else if (bean.getSport() != null) {
                GroupsBean.SportBean sport = bean.getSport();
                // Strength and duration are carried over so the sports edit screen can show the
                // existing values.
                MainDataEntity.SportBean s = new MainDataEntity.SportBean(
                        sport.getCreateTime(),
                        sport.getDescription(),
                        sport.getDuration(),
                        sport.getId(),
                        sport.getMeasureTime(),
                        sport.getStrength()
                );
                Bundle bundle = new Bundle();
                bundle.putSerializable("SPORTS_BEAN", s);
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), SportsEditActivity.class, bundle);
            } else if (bean.getWeight() != null) {
                GroupsBean.WeightsBean weightsBean = bean.getWeight();
                // Only the raw weight value is passed; the kg or lbs choice travels separately in
                // the optional parameters.
                MainDataEntity.WeightBean weight = new MainDataEntity.WeightBean(
                        weightsBean.getCreateTime(),
                        weightsBean.getId(),
                        weightsBean.getMeasureTime(),
                        weightsBean.getValue()
                );
                Bundle bundle = new Bundle();
                if (UserManager.getInstance().getArchive() != null && UserManager.getInstance().getUserInfo() != null) {
                    MainDataEntity.GlobalParameteBean param = new MainDataEntity.GlobalParameteBean(UserManager.getInstance().getUserInfo().getMeasureUnit(), UserManager.getInstance().getUserInfo().getUaMeasureUnit(), UserManager.getInstance().getUserInfo().getGender(), UserManager.getInstance().getArchive().getBeforeMealMax(), UserManager.getInstance().getArchive().getBeforeMealMin(), UserManager.getInstance().getUserInfo().getUnitsOfMeasurement());
                    bundle.putSerializable("param", param);
                }
                bundle.putSerializable("WEIGHT_BEAN", weight);
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), WeightEditActivity.class, bundle);
            } else if (bean.getKet() != null) {
                GroupsBean.KetonesBean bloodKetonesBean = bean.getKet();
                // Ketone fields are passed in the order id, value, level, measure type, measure
                // time.
                MainDataEntity.BloodKetoneBean ketoneBean = new MainDataEntity.BloodKetoneBean(
                        bloodKetonesBean.getId(), bloodKetonesBean.getValue(), bloodKetonesBean.getLevel(), bloodKetonesBean.getMeasureType(), bloodKetonesBean.getMeasureTime()
                );
                Bundle bundle = new Bundle();
                bundle.putSerializable("blood_ketones_bean", ketoneBean);
                // itemType 2 tells GlucoEditActivity to treat the bundle as a ketone record under
                // the "blood_ketones_bean" key.
                bundle.putInt("itemType", 2);
                if (UserManager.getInstance().getArchive() != null && UserManager.getInstance().getUserInfo() != null) {
                    bundle.putSerializable("param", new MainDataEntity.GlobalParameteBean(UserManager.getInstance().getUserInfo().getMeasureUnit(), UserManager.getInstance().getUserInfo().getUaMeasureUnit(), UserManager.getInstance().getUserInfo().getGender(), UserManager.getInstance().getArchive().getBeforeMealMax(), UserManager.getInstance().getArchive().getBeforeMealMin(), UserManager.getInstance().getUserInfo().getUnitsOfMeasurement()));
                }
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), GlucoEditActivity.class, bundle);
            } else if (bean.getUa() != null) {
                GroupsBean.UricAcidBean uricAcidBean = bean.getUa();
                // Built with the same field order as the ketone bean, from the uric-acid record.
                MainDataEntity.UricAcidBean acidBean = new MainDataEntity.UricAcidBean(
                        uricAcidBean.getId(), uricAcidBean.getValue(), uricAcidBean.getLevel(), uricAcidBean.getMeasureType(), uricAcidBean.getMeasureTime()
                );
                Bundle bundle = new Bundle();
                bundle.putSerializable("uric_acid_bean", acidBean);
                // itemType 3 routes GlucoEditActivity to the uric-acid record stored under
                // "uric_acid_bean".
                bundle.putInt("itemType", 3);
                if (UserManager.getInstance().getArchive() != null && UserManager.getInstance().getUserInfo() != null) {
                    bundle.putSerializable("param", new MainDataEntity.GlobalParameteBean(UserManager.getInstance().getUserInfo().getMeasureUnit(), UserManager.getInstance().getUserInfo().getUaMeasureUnit(), UserManager.getInstance().getUserInfo().getGender(), UserManager.getInstance().getArchive().getBeforeMealMax(), UserManager.getInstance().getArchive().getBeforeMealMin(), UserManager.getInstance().getUserInfo().getUnitsOfMeasurement()));
                }
                ActivityNavigator.start(itemAdapter.viewHolder.adapter.fragment.getContext(), GlucoEditActivity.class, bundle);
            }
        }
    }
}
