/*
 * Binds a LinearLayout root that includes the shared title bar and holds one RecyclerView, which
 * is handed to RecyclerBinding. With no variables, its flag only marks a pending pass.
 * Invalidation, pending checks and each rebind pass are forwarded to the title-bar binding, which
 * is registered as contained so that its own rebinds run through this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import baselib.databinding.TitleBarBinding;
import com.obbevan.en.R;

public class RecyclerTitleBinding extends RecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 holds the include, whose binding goes to slot 1, and the id rv maps to slot 2,
        // three slots in all.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    public long mDirtyFlags = -1L;
    public final TitleBarBinding titleBar;
    public final LinearLayout rootLayout;

    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the view with id rv, becomes the base class's recyclerView.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        this.titleBar = (TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set without being stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The only work in a pass is running the title bar's pending bindings.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work can also come from the included title bar.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated as well, so a full pass refreshes the title bar too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
