/*
 * Binds a list screen whose LinearLayout root includes the shared title bar and holds a loading
 * indicator, a status TextView and a RecyclerView, all passed on to BaseLoadingListBinding. It
 * declares no variables, so its dirty flag only records that a pass is due. Invalidation, the
 * pending check and each rebind pass are also forwarded to the title-bar binding, which is
 * registered as contained.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import baselib.databinding.TitleBarBinding;
import com.obbevan.en.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingListBinding extends BaseLoadingListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at index 0 contains the include, whose binding fills slot 1; ids then fill
        // slots 2 to 4, five slots in all.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }

    public long mDirtyFlags = -1L;
    public final TitleBarBinding titleBar;
    public final LinearLayout rootLayout;

    public LoadingListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the indicator, the recycler and the text in that order, so the slots go
        // 2, 4, 3 rather than by number.
        super(bindingComponent, root, 0, (AVLoadingIndicatorView) bindings[2], (RecyclerView) bindings[4],
                (TextView) bindings[3]);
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
        // Any id is reported as set, and nothing is stored.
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
        // With this binding's own flag clear, pending work can still come from the title bar.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child too keeps a full rebind from skipping the title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
