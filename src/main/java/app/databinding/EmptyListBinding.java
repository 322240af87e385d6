/*
 * Binds a list screen whose LinearLayout root includes the shared title bar and holds a recycler,
 * an anchor view and a no-data layout, all passed to XRecyclerBinding. It has no variables of its
 * own, so its flag only records that a pass is due. Invalidation, the pending check and each
 * rebind pass are also forwarded to the title-bar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import baselib.databinding.TitleBarBinding;
import com.obbevan.en.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EmptyListBinding extends XRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at index 0 holds the include, whose binding lands in slot 1; slots 2 to 4 come
        // from ids, five slots in all.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.v_anchor, 3);
        sViewsWithIds.put(R.id.v_no_data, 4);
    }

    public long mDirtyFlags = -1L;
    public final TitleBarBinding titleBar;
    public final LinearLayout rootLayout;

    public EmptyListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the recycler, slot 3 the anchor and slot 4 the no-data layout, matching the
        // ids above.
        super(bindingComponent, root, 0, (XRecyclerView) bindings[2], (View) bindings[3], (LinearLayout) bindings[4]);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Registering the title bar as contained routes its rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set without anything being stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The title bar's pending bindings run as part of this pass.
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
        // Invalidating the child as well keeps a full rebind from skipping the title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
