/*
 * Binds the filter dialog layout. The static table gives each of 27 view ids a slot, and
 * mapBindings fills a 28-slot array from the root. The constructor casts those slots and passes
 * them to FilterSettingsBinding's constructor, then marks the binding dirty. With no variables,
 * executeBindings only clears dirtyFlags, so rebinding never touches the views.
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

public class LogFilterDialogBinding extends FilterSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values 1 to 27 are array slots; slot 0 is reserved for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_start, 1);
        sViewsWithIds.put(R.id.tv_start_year, 2);
        sViewsWithIds.put(R.id.tv_start_month, 3);
        sViewsWithIds.put(R.id.tv_start_day, 4);
        sViewsWithIds.put(R.id.iv_start_clear, 5);
        sViewsWithIds.put(R.id.rl_end, 6);
        sViewsWithIds.put(R.id.tv_end_year, 7);
        sViewsWithIds.put(R.id.tv_end_month, 8);
        sViewsWithIds.put(R.id.tv_end_day, 9);
        sViewsWithIds.put(R.id.iv_end_clear, 10);
        sViewsWithIds.put(R.id.tv_period, 11);
        sViewsWithIds.put(R.id.tv_data_type, 12);
        sViewsWithIds.put(R.id.cb_1, 13);
        sViewsWithIds.put(R.id.cb_2, 14);
        sViewsWithIds.put(R.id.cb_3, 15);
        sViewsWithIds.put(R.id.cb_4, 16);
        sViewsWithIds.put(R.id.cb_5, 17);
        sViewsWithIds.put(R.id.cb_6, 18);
        sViewsWithIds.put(R.id.cb_7, 19);
        sViewsWithIds.put(R.id.tv_cancel, 20);
        sViewsWithIds.put(R.id.tv_confirm, 21);
        sViewsWithIds.put(R.id.v_1, 22);
        sViewsWithIds.put(R.id.v_2, 23);
        sViewsWithIds.put(R.id.v_3, 24);
        sViewsWithIds.put(R.id.v_4, 25);
        sViewsWithIds.put(R.id.v_5, 26);
        sViewsWithIds.put(R.id.v_6, 27);
    }
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public LogFilterDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the root slot plus the 27 ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public LogFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        // The argument order follows the FilterSettingsBinding parameters, not slot numbers. cb_1
        // to cb_7 (slots 13 to 19) come first, then the end date views (7, 8, 9) before the start
        // date views (2, 3, 4). Each cast must match the view type in its slot.
        super(bindingComponent, root, 0
            , (CheckBox) ctx[13]
            , (CheckBox) ctx[14]
            , (CheckBox) ctx[15]
            , (CheckBox) ctx[16]
            , (CheckBox) ctx[17]
            , (CheckBox) ctx[18]
            , (CheckBox) ctx[19]
            , (TextView) ctx[7]
            , (TextView) ctx[8]
            , (TextView) ctx[9]
            , (TextView) ctx[2]
            , (TextView) ctx[3]
            , (TextView) ctx[4]
            , (ImageView) ctx[5]
            , (ImageView) ctx[10]
            , (TextView) ctx[11]
            , (TextView) ctx[12]
            , (RelativeLayout) ctx[1]
            , (RelativeLayout) ctx[6]
            , (TextView) ctx[20]
            , (TextView) ctx[21]
            , (View) ctx[22]
            , (View) ctx[23]
            , (View) ctx[24]
            , (View) ctx[25]
            , (View) ctx[26]
            , (View) ctx[27]
            );
        // -1 sets every bit until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) ctx[0];
        // Clears the root's own tag before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and schedules a rebind; executeBindings resets it to
                // 0.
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
            // Any variable id is accepted and its value dropped, since the layout declares none.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, a change never triggers a rebind.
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
