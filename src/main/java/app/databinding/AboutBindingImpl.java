/*
 * Binds the about layout, which includes a title bar and declares no variables. A static table
 * maps view ids to slots in the array that mapBindings fills, and the second constructor casts
 * those slots. It also registers the title bar as a child binding. Invalidating, checking for
 * pending work and executing all cover both this object and the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import androidx.databinding.DataBindingComponent;

public class AboutBindingImpl extends AboutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root, includes the title-bar layout, and that layout's binding is placed in
        // slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold the views with ids that the second constructor casts and passes up.
        // The count of 6 given to mapBindings must cover the highest slot.
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.rl_about, 3);
        sViewsWithIds.put(R.id.rl_update, 4);
        sViewsWithIds.put(R.id.rl_privicy, 5);
    }
    public long dirtyFlags;
    public final TitleBarBinding titleBar;
    public final LinearLayout rootLayout;
    
    public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (RelativeLayout) ctx[3]
            , (RelativeLayout) ctx[5]
            , (RelativeLayout) ctx[4]
            , (TextView) ctx[2]
            );
        // Starts with every bit set; invalidateAll then narrows this to 0x1.
        this.dirtyFlags = -1;
        this.titleBar = (TitleBarBinding) ctx[1];
        // Ties the title bar to this binding, so that it is rebound along with it.
        setContainedBinding(this.titleBar);

        this.rootLayout = (LinearLayout) ctx[0];
        // Clears the marker tag that mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and it means that a rebind is owed.
                dirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        // Schedules a rebind instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Answers true for any id and stores nothing, because this layout declares no
            // variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag first, then runs any pending bindings on the title bar.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
