/*
 * Binds the viewer layout, which declares no variables. A static id table tells mapBindings that
 * slots 1 and 2 hold the bar and the list, and slot 0 is the root constraint layout. The
 * constructor passes the slots up and clears the root's tag, and a rebind only clears the single
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.ui.profile.pdf.ZoomRecyclerView;
import androidx.databinding.DataBindingComponent;

public class PdfViewerBindingImpl extends PdfViewerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the second constructor; the count of 3 given
        // to mapBindings covers slots 0 to 2.
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    public long dirtyFlags;
    public final ConstraintLayout toolbar;
    
    public PdfViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PdfViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (RelativeLayout) ctx[1]
            , (ZoomRecyclerView) ctx[2]
            );
        // Every bit is set until invalidateAll narrows the flags to 0x1.
        this.dirtyFlags = -1;
        this.toolbar = (ConstraintLayout) ctx[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Answers true for any id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
