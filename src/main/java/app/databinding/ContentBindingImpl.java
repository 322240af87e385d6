/*
 * Binding for an inflated layout that binds no variables of its own and only forwards work to an
 * included title bar binding. The constructor resolves views through mapBindings, attaches the
 * title bar as a contained binding and marks everything dirty. executeBindings then clears the
 * local flag and runs the title bar's pending bindings. hasPendingBindings reports pending work
 * from either level.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import androidx.databinding.DataBindingComponent;

public class ContentBindingImpl extends ContentBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Four slots: 0 is the root, 1 the included title bar, and 2 and 3 the input and list
        // found by id below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"baselib_include_title_bar"}
            , new int[]{1}
            , new int[]{R.layout.baselib_include_title_bar});
    }
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.et, 2);
        viewIdMap.put(R.id.rv, 3);
    }
    public final TitleBarBinding titleBar;
    public final LinearLayout root;
    public long dirtyFlags = -1L;

    public ContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                );
        this.titleBar = (TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, before setRootTag records this binding on
        // it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything; this layout has no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Invalidating the title bar as well keeps hasPendingBindings true until both bindings
        // have run.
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
