/*
 * Binds the mail recipients layout, which declares no variables. The static id table tells
 * mapBindings which slots hold the three views with ids. The second constructor passes them to the
 * base class and clears the root's tag. A rebind only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.R;
import androidx.databinding.DataBindingComponent;

public class MailAddressBindingImpl extends MailAddressBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this table and slot 0 is the root, so the count of 4 given to
        // mapBindings covers them all.
        sViewsWithIds.put(R.id.label_recipients, 1);
        sViewsWithIds.put(R.id.ll_add_minus, 2);
        sViewsWithIds.put(R.id.rv_mail_address, 3);
    }
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    
    public MailAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MailAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (TextView) ctx[1]
            , (LinearLayout) ctx[2]
            , (RecyclerView) ctx[3]
            );
        // Every bit is set until invalidateAll narrows the flags to 0x1.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) ctx[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With 0x1 set, hasPendingBindings reports true until the first rebind clears it.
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
            // Nothing is bound, so executing only marks the binding as up to date.
            this.dirtyFlags = 0;
        }
    }
}
