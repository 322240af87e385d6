/*
 * Binds a record-entry form: a relative-layout root holding a linear layout with an included title
 * bar, rows for type, date, height and weight, two before/after range groups, and a custom
 * keyboard view. The constructor maps the tree into 23 slots and passes 21 of them to the base
 * class in its parameter order. It keeps the root and the title bar itself, then marks everything
 * dirty. There are no variables or expressions, so rebinding only clears the dirty word and
 * delegates to the included title bar.
 */
package app.databinding;

import android.view.View;

public class ActivityRecordFormBinding extends FormBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The include sits inside slot 1 and its binding takes slot 2; the 20 ids then take slots
        // 3 to 22, which gives the 23 slots passed to mapBindings.
        sIncludes.setIncludes(1, 
            new String[] {"baselib_include_title_bar"},
            new int[] {2},
            new int[] {com.obbevan.en.R.layout.baselib_include_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obbevan.en.R.id.rl_type, 3);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_type, 4);
        sViewsWithIds.put(com.obbevan.en.R.id.rl_date, 5);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_time, 6);
        sViewsWithIds.put(com.obbevan.en.R.id.rl_height, 7);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_height, 8);
        sViewsWithIds.put(com.obbevan.en.R.id.rl_weight, 9);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_weight, 10);
        sViewsWithIds.put(com.obbevan.en.R.id.iv_arrow, 11);
        sViewsWithIds.put(com.obbevan.en.R.id.rl_before, 12);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_unit, 13);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_before_range_max, 14);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_1, 15);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_before_range_min, 16);
        sViewsWithIds.put(com.obbevan.en.R.id.rl_after, 17);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_unit1, 18);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_after_range_max, 19);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_2, 20);
        sViewsWithIds.put(com.obbevan.en.R.id.tv_after_range_min, 21);
        sViewsWithIds.put(com.obbevan.en.R.id.key_board, 22);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final baselib.databinding.TitleBarBinding titleBar;

    public ActivityRecordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityRecordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the include's parent, has no entry in sViewsWithIds and is reached through the
        // include data. Slots 10, 14, 16, 19 and 21 are cast to EditText while the other text
        // slots are TextView, so each cast must match the view class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.obbevan.en.widget.KeyboardCustomizeView) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (baselib.databinding.TitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        // nSVScrollView holds slot 1, the include parent; like the root, its mapping tag is
        // cleared once the view is captured.
        this.nSVScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating this binding also invalidates the included title bar, so both rebind on the
        // next pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here because executeBindings forwards to
        // it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag: bit 0 (0x1L) rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
