/*
 * Binds the contact selection layout, which includes a title bar and declares no variables. The
 * static tables place the included title-bar binding in slot 1 and the views with ids in slots 2
 * to 6. The constructor casts them and registers the title bar as a child binding. Invalidating,
 * checking for pending work and executing all cover both this object and the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import androidx.databinding.DataBindingComponent;

public class SelectContactBindingImpl extends SelectContactBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0, the root, includes the title-bar layout, and that layout's binding goes into
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text1, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.select_phone, 4);
        sViewsWithIds.put(R.id.select_email, 5);
        // Slots 2 to 6 must match the casts in the second constructor; the count of 7 covers them.
        sViewsWithIds.put(R.id.bt_confirm, 6);
    }
    public long dirtyFlags;
    public final TitleBarBinding titleBar;
    public final LinearLayoutCompat contentLayout;
    
    public SelectContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SelectContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (Button) ctx[6]
            , (CheckBox) ctx[5]
            , (CheckBox) ctx[4]
            , (AppCompatTextView) ctx[2]
            , (AppCompatTextView) ctx[3]
            );
        // Every bit is set until invalidateAll narrows the flags to 0x1.
        this.dirtyFlags = -1;
        this.titleBar = (TitleBarBinding) ctx[1];
        // Ties the title bar to this binding, so that it is rebound along with it.
        setContainedBinding(this.titleBar);

        this.contentLayout = (LinearLayoutCompat) ctx[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The title bar is invalidated too, so both rebind on the next pass.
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
        // A pending change in the title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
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
            // Clears the flag first, then runs any pending bindings on the title bar.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
