/*
 * Binds the ruler layout, which declares no variables. The static table tells mapBindings that
 * slots 1 to 3 hold the ruler and two text views, and slot 0 is the root linear layout. The
 * constructor passes the slots up and clears the root's tag, and a rebind only clears the single
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.lsp.RulerView;
import androidx.databinding.DataBindingComponent;

public class RulerBindingImpl extends RulerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The count of 4 given to mapBindings covers the root in slot 0 plus these three slots.
        sViewsWithIds.put(R.id.rulerView, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    
    public RulerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RulerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (RulerView) ctx[1]
            , (TextView) ctx[2]
            , (TextView) ctx[3]
            );
        // Every bit is set until invalidateAll narrows the flags to 0x1.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) ctx[0];
        this.rootLayout.setTag(null);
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
