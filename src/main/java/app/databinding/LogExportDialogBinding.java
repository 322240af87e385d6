/*
 * Binds the export dialog layout. The static table gives each view id a slot, and mapBindings
 * fills a 32-slot array from the root. The constructor casts the slots, hands them to
 * ReminderSettingsBinding's constructor, then marks the binding dirty. There are no variables or
 * observed fields, so executeBindings only clears dirtyFlags and no view changes on a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;

public class LogExportDialogBinding extends ReminderSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values 1 to 31 are array slots; slot 0 stays free for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.rl_start, 3);
        sViewsWithIds.put(R.id.tv_start_year, 4);
        sViewsWithIds.put(R.id.tv_start_month, 5);
        sViewsWithIds.put(R.id.tv_start_day, 6);
        sViewsWithIds.put(R.id.iv_start_clear, 7);
        sViewsWithIds.put(R.id.rl_end, 8);
        sViewsWithIds.put(R.id.tv_end_year, 9);
        sViewsWithIds.put(R.id.tv_end_month, 10);
        sViewsWithIds.put(R.id.tv_end_day, 11);
        sViewsWithIds.put(R.id.iv_end_clear, 12);
        sViewsWithIds.put(R.id.ll_test_type, 13);
        sViewsWithIds.put(R.id.cb_glucose, 14);
        sViewsWithIds.put(R.id.cb_ketones, 15);
        sViewsWithIds.put(R.id.cb_uric_acid, 16);
        sViewsWithIds.put(R.id.ll_report_type, 17);
        sViewsWithIds.put(R.id.cb_type_logbook, 18);
        sViewsWithIds.put(R.id.cb_type_daily, 19);
        sViewsWithIds.put(R.id.cb_type_trend, 20);
        sViewsWithIds.put(R.id.cb_type_csv, 21);
        sViewsWithIds.put(R.id.ll_row_3, 22);
        sViewsWithIds.put(R.id.ll_row_4, 23);
        sViewsWithIds.put(R.id.tv_cancel, 24);
        sViewsWithIds.put(R.id.tv_confirm, 25);
        sViewsWithIds.put(R.id.v_1, 26);
        sViewsWithIds.put(R.id.v_2, 27);
        sViewsWithIds.put(R.id.v_3, 28);
        sViewsWithIds.put(R.id.v_4, 29);
        sViewsWithIds.put(R.id.v_5, 30);
        sViewsWithIds.put(R.id.v_6, 31);
    }
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public LogExportDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 32 is the root slot 0 plus the 31 ids; a smaller count would leave some ids without a
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public LogExportDialogBinding(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        // Each cast must match its slot's view type and the superclass parameter at that position.
        // The argument order follows those parameters, not the slot numbers. ctx[19]
        // (cb_type_daily) comes before ctx[18] (cb_type_logbook), and ctx[20] (cb_type_trend)
        // comes after the title at ctx[1].
        super(bindingComponent, root, 0
            , (CheckBox) ctx[14]
            , (CheckBox) ctx[15]
            , (CheckBox) ctx[16]
            , (CheckBox) ctx[19]
            , (CheckBox) ctx[18]
            , (CheckBox) ctx[21]
            , (TextView) ctx[6]
            , (TextView) ctx[4]
            , (TextView) ctx[5]
            , (TextView) ctx[9]
            , (TextView) ctx[10]
            , (TextView) ctx[11]
            , (ImageView) ctx[7]
            , (ImageView) ctx[12]
            , (TextView) ctx[24]
            , (TextView) ctx[25]
            , (LinearLayout) ctx[13]
            , (LinearLayout) ctx[22]
            , (LinearLayout) ctx[23]
            , (LinearLayout) ctx[17]
            , (RelativeLayout) ctx[3]
            , (RelativeLayout) ctx[8]
            , (TextView) ctx[2]
            , (TextView) ctx[1]
            , (CheckBox) ctx[20]
            , (View) ctx[26]
            , (View) ctx[27]
            , (View) ctx[28]
            , (View) ctx[29]
            , (View) ctx[30]
            , (View) ctx[31]
            );
        // -1 sets every bit until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) ctx[0];
        // Clears the root layout's own tag; setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because nothing is bound. requestRebind schedules
                // executeBindings, which resets it to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Accepts any variable id and ignores the value, since the layout declares no
            // variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change here ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written during a binding pass.
            this.dirtyFlags = 0;
        }
    }
}
