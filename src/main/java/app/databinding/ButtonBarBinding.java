/*
 * Concrete binding for the button bar layout that has no bound variables of its own and only keeps
 * its included title bar binding up to date. The static tables map layout slots into the bindings
 * array, which mapBindings fills and the three-argument constructor unpacks. Invalidation, pending
 * checks and execution each forward to the title bar, so the nested binding rebinds alongside this
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;

public class ButtonBarBinding extends BaseButtonBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int _index = 0;
        // Four slots: the root container at 0, the included title bar at 1, and the two buttons at
        // 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(_index, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds.put(R.id.ble, 2);
        sViewsWithIds.put(R.id.bt_commmon, 3);
    }

    /**
     * Starts with all bits set so the first check reports pending work; invalidateAll in the
     * constructor then sets it to 1.
     */
    public long mDirtyFlags = -1L;
    public final TitleBarBinding titleBar;
    public final LinearLayout container;


    public ButtonBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[3]);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.titleBar);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object Object) {
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
