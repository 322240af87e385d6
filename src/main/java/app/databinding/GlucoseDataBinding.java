/*
 * Concrete binding for the dashboard layout, built on GlucoseBaseBinding. The constructor maps 62
 * slots from the inflated views and passes 61 of them to the base in its parameter order. It then
 * keeps the LinearLayout root, clears the binding tags on the sixteen tagged views and calls
 * invalidateAll. A click listener supplied through setClickHandler, or setVariable with id 5, is
 * fanned out to those sixteen views: the setter marks dirty bit 0 and requests a rebind, and
 * executeBindings later copies the listener to each view if bit 0 or 1 is set. mDirtyFlags is read
 * and written only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import com.obbevan.en.R;
import com.obbevan.en.ui.add.CustomBgChart;

public class GlucoseDataBinding extends GlucoseBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 17 to 61 are located by id. Slots 1 to 16 are absent here, so mapBindings fills
        // them from view tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.refresh_data_srl, 17);
        sViewsWithIds.put(R.id.ll_connected, 18);
        sViewsWithIds.put(R.id.iv_device, 19);
        sViewsWithIds.put(R.id.tv_device_id, 20);
        sViewsWithIds.put(R.id.tv_sync, 21);
        sViewsWithIds.put(R.id.tv_above, 22);
        sViewsWithIds.put(R.id.iv_red, 23);
        sViewsWithIds.put(R.id.tv_within, 24);
        sViewsWithIds.put(R.id.iv_green, 25);
        sViewsWithIds.put(R.id.tv_below, 26);
        sViewsWithIds.put(R.id.iv_blue, 27);
        sViewsWithIds.put(R.id.chart, 28);
        sViewsWithIds.put(R.id.iv_l1, 29);
        sViewsWithIds.put(R.id.tv_l1, 30);
        sViewsWithIds.put(R.id.tv_gluco_value, 31);
        sViewsWithIds.put(R.id.tv_glucose_unit, 32);
        sViewsWithIds.put(R.id.tv_gluco_time, 33);
        sViewsWithIds.put(R.id.tv_gluco_time_type, 34);
        sViewsWithIds.put(R.id.iv_blood_ketones, 35);
        sViewsWithIds.put(R.id.tv_blood_ketones, 36);
        sViewsWithIds.put(R.id.tv_blood_ketones_value, 37);
        sViewsWithIds.put(R.id.tv_blood_ketones_unit, 38);
        sViewsWithIds.put(R.id.tv_blood_ketones_time, 39);
        sViewsWithIds.put(R.id.iv_uric_acid, 40);
        sViewsWithIds.put(R.id.tv_uric_acid, 41);
        sViewsWithIds.put(R.id.tv_uric_acid_value, 42);
        sViewsWithIds.put(R.id.tv_uric_acid_unit, 43);
        sViewsWithIds.put(R.id.tv_uric_acid_time, 44);
        sViewsWithIds.put(R.id.iv_l2, 45);
        sViewsWithIds.put(R.id.tv_l2, 46);
        sViewsWithIds.put(R.id.tv_medcine_name, 47);
        sViewsWithIds.put(R.id.tv_medcine_time, 48);
        sViewsWithIds.put(R.id.tv_medcine_value, 49);
        sViewsWithIds.put(R.id.iv_l3, 50);
        sViewsWithIds.put(R.id.tv_l3, 51);
        sViewsWithIds.put(R.id.tv_food_name, 52);
        sViewsWithIds.put(R.id.tv_food_time, 53);
        sViewsWithIds.put(R.id.tv_food_value, 54);
        sViewsWithIds.put(R.id.iv_l4, 55);
        sViewsWithIds.put(R.id.tv_l4, 56);
        sViewsWithIds.put(R.id.tv_sports_name, 57);
        sViewsWithIds.put(R.id.tv_sports_value, 58);
        sViewsWithIds.put(R.id.iv_l5, 59);
        sViewsWithIds.put(R.id.tv_weight_value, 60);
        sViewsWithIds.put(R.id.tv_weight_time, 61);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 2, so the
     * binding never looks clean before its first pass.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public GlucoseDataBinding(DataBindingComponent bindingComponent, View root) {
        // 62 = the root, plus 16 tagged views, plus 45 views mapped by id (slots 17 through 61).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * bindings must hold each view at the slot given by sViewsWithIds or by the layout tags; a
     * view of the wrong type fails with ClassCastException in the casts below.
     */
    public GlucoseDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base parameter order, not by number: for example ivAdd gets slot 4,
        // ivFriends slot 10, ivCollect slot 2 and tvL5 slot 15.
        super(bindingComponent,
                root,
                0,
                (CustomBgChart) bindings[28],
                (ImageView) bindings[4],
                (ImageView) bindings[10],
                (ImageView) bindings[2],
                (ImageView) bindings[8],
                (ImageView) bindings[12],
                (ImageView) bindings[6],
                (ImageView) bindings[16],
                (ImageView) bindings[35],
                (ImageView) bindings[27],
                (ImageView) bindings[19],
                (ImageView) bindings[25],
                (ImageView) bindings[29],
                (ImageView) bindings[45],
                (ImageView) bindings[50],
                (ImageView) bindings[55],
                (ImageView) bindings[59],
                (ImageView) bindings[23],
                (ImageView) bindings[40],
                (LinearLayout) bindings[18],
                (SwipeRefreshLayout) bindings[17],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[14],
                (TextView) bindings[22],
                (TextView) bindings[26],
                (TextView) bindings[36],
                (TextView) bindings[39],
                (TextView) bindings[38],
                (TextView) bindings[37],
                (TextView) bindings[20],
                (TextView) bindings[52],
                (TextView) bindings[53],
                (TextView) bindings[54],
                (TextView) bindings[33],
                (TextView) bindings[34],
                (TextView) bindings[31],
                (TextView) bindings[32],
                (TextView) bindings[30],
                (TextView) bindings[46],
                (TextView) bindings[51],
                (TextView) bindings[56],
                (TextView) bindings[15],
                (TextView) bindings[47],
                (TextView) bindings[48],
                (TextView) bindings[49],
                (TextView) bindings[57],
                (TextView) bindings[13],
                (TextView) bindings[58],
                (TextView) bindings[21],
                (TextView) bindings[41],
                (TextView) bindings[44],
                (TextView) bindings[43],
                (TextView) bindings[42],
                (TextView) bindings[61],
                (TextView) bindings[60],
                (TextView) bindings[24]);
        // Slots 1 to 16 are exactly these sixteen views: the seven icons (slots 4, 10, 2, 8, 12,
        // 6, 16), the seven row layouts (9, 7, 1, 3, 11, 5, 14), tvL5 (15) and tvSportsTime (13).
        // Setting their tags to null removes the marker tags that were only needed to find them
        // during mapping.
        this.ivLeftIcon.setTag(null);
        this.ivSecondIcon.setTag(null);
        this.ivThirdIcon.setTag(null);
        this.ivFourthIcon.setTag(null);
        this.ivFifthIcon.setTag(null);
        this.ivSixthIcon.setTag(null);
        this.ivSeventhIcon.setTag(null);
        // The root has no base-class field, so it is cast and kept here after the base constructor
        // returns.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlGlucose.setTag(null);
        this.rlBloodKetones.setTag(null);
        this.rlUricAcid.setTag(null);
        this.rlMedicine.setTag(null);
        this.rlFood.setTag(null);
        this.rlSports.setTag(null);
        this.rlWeight.setTag(null);
        this.tvL5.setTag(null);
        this.tvSportsTime.setTag(null);
        // setRootTag links the root view to this binding before invalidateAll schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled. A value that is not a View.OnClickListener fails the cast with
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        // The listener is stored before the flag is raised under the lock, so a pass that picks up
        // bit 0 reads the new listener.
        this.clickListener = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of property id 5 are notified first, and then the inherited requestRebind
        // schedules a pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setClickHandler during the
            // pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once into a local, so all sixteen views get the same listener even if
        // the field changes mid-pass.
        View.OnClickListener clickListener = this.clickListener;
        // bit 0: click handler changed, bit 1: full rebind requested
        if ((dirtyFlags & 3L) != 0L) {
            // Example: right after construction the flags are 2, and 2 & 3 = 2, so every view gets
            // the current listener, null if none was set; after setClickHandler the flags are 1,
            // and the same sixteen calls install the new listener.
            this.ivLeftIcon.setOnClickListener(clickListener);
            this.ivSecondIcon.setOnClickListener(clickListener);
            this.ivThirdIcon.setOnClickListener(clickListener);
            this.ivFourthIcon.setOnClickListener(clickListener);
            this.ivFifthIcon.setOnClickListener(clickListener);
            this.ivSixthIcon.setOnClickListener(clickListener);
            this.ivSeventhIcon.setOnClickListener(clickListener);
            this.rlGlucose.setOnClickListener(clickListener);
            this.rlBloodKetones.setOnClickListener(clickListener);
            this.rlUricAcid.setOnClickListener(clickListener);
            this.rlMedicine.setOnClickListener(clickListener);
            this.rlFood.setOnClickListener(clickListener);
            this.rlSports.setOnClickListener(clickListener);
            this.rlWeight.setOnClickListener(clickListener);
            this.tvL5.setOnClickListener(clickListener);
            this.tvSportsTime.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // There are no included bindings, so only this object's flags count.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind and replaces the flags rather than OR-ing into them; this
            // drops bit 0, but bit 1 alone already triggers the listener pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed local fields and every change is reported
        // as not handled.
        return false;
    }
}
