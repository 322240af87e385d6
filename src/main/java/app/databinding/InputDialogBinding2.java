/*
 * Data binding class for a dialog layout with a title, an edit field, and confirm and cancel
 * texts; it binds no variables and only tracks a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import androidx.databinding.DataBindingComponent;

public class InputDialogBinding2 extends DateInputBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final LinearLayout rootView;

    static {
        includes = null;
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root layout,
        // so 5 bindings cover the root plus four views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.et, 2);
        viewsWithIds.put(R.id.tv_confirm, 3);
        viewsWithIds.put(R.id.tv_cancel, 4);
    }

    public InputDialogBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    public InputDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The casts pass slots 2, 4, 3 and 1 to the superclass in the order edit text, cancel,
        // confirm, title.
        super(bindingComponent, view, 0, (EditText) objArr[2], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[1]);
        // Starts at -1 until invalidateAll sets it to 1 and requests a rebind; executeBindings
        // then clears it to 0, which hasPendingBindings reports.
        this.dirtyFlags = -1;
        this.rootView = (LinearLayout) objArr[0];
        this.rootView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
