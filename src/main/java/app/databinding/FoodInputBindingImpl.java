/*
 * Binding for a food entry screen that binds no variables and only drives an included title bar.
 * The constructor maps fourteen view slots and passes four labels, five text inputs, the time row,
 * the time label and a custom keyboard to TitleBarBaseBinding in its parameter order. It then
 * registers the title bar as a contained binding. Later passes clear the local flag and delegate
 * to the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import androidx.databinding.DataBindingComponent;

public class FoodInputBindingImpl extends TitleBarBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Slot 1 holds the included title bar under the root in slot 0; slots 2 through 13 come
        // from the view ids below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[]{"baselib_include_title_bar"}
            , new int[]{1}
            , new int[]{R.layout.baselib_include_title_bar});
    }
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.et_food, 2);
        viewIdMap.put(R.id.tv_l1, 3);
        viewIdMap.put(R.id.et_cal, 4);
        viewIdMap.put(R.id.tv_l2, 5);
        viewIdMap.put(R.id.et_carb, 6);
        viewIdMap.put(R.id.tv_l3, 7);
        viewIdMap.put(R.id.et_proteins, 8);
        viewIdMap.put(R.id.tv_l4, 9);
        viewIdMap.put(R.id.et_fats, 10);
        viewIdMap.put(R.id.rl_time, 11);
        viewIdMap.put(R.id.tv_time, 12);
        viewIdMap.put(R.id.key_board, 13);
    }
    public final TitleBarBinding titleBar;
    public final RelativeLayout root;
    public long dirtyFlags = -1L;

    public FoodInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    public FoodInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot number. The et_food input in
        // slot 2 goes first, then the et_fats, et_proteins, et_carb and et_cal inputs from slots
        // 10, 8, 6 and 4.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (com.obbevan.en.widget.KeyboardCustomizeView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                );
        this.titleBar = (TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so the pass only resets the flag before running the
            // title bar's bindings.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Invalidating the title bar too keeps hasPendingBindings true until both levels have
        // bound.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clear local flag is not enough; pending work in the included title bar also counts.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
