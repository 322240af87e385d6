/*
 * Binds a single-field input screen. A linear-layout root holds an included title bar at slot 1,
 * an edit text at slot 2 and a button at slot 3, four slots in all. Both views go to the base
 * class, which takes the button before the edit text. With no variables, the binding tracks only
 * one rebind-everything bit and forwards binding work to the title bar.
 */
package app.databinding;

import android.view.View;

public class ActivityTextInputBinding extends InputDialogBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {com.obbevan.en.R.layout.baselib_include_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obbevan.en.R.id.et, 2);
        sViewsWithIds.put(com.obbevan.en.R.id.bt, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final baselib.databinding.TitleBarBinding titleBar;

    public ActivityTextInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityTextInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the button (slot 3) before the edit text (slot 2), so the
        // casts follow parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (baselib.databinding.TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is reported as set without anything being stored.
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
            // The clear happens under the same lock invalidateAll uses. An invalidation that races
            // with this pass either lands before the clear or stays set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag: bit 0 (0x1L) rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
