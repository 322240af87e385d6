/*
 * Binds a layout made of an included title bar and two buttons, with no variables of its own.
 * mapBindings fills a 5-slot array from the include table and the id table. The constructor passes
 * the two buttons to BaseTwoButtonBinding and keeps the containers and the title bar binding. The
 * dirty-flag methods take the title bar into account as well as this binding's single bit.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.galrilio.baselibrary.R;

public class TitleBarSignInBinding extends BaseTwoButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include hangs off slot 1, the inner LinearLayout, and its binding is placed in slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"baselib_include_title_bar"}, new int[]{2}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galrilio.modlogin.R.id.bt_send, 3);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.bt_sign_in, 4);
    }

    public final FrameLayout frameLayout;
    public long mDirtyFlags;
    public final LinearLayout linearLayout;
    public final TitleBarBinding titleBar;

    public TitleBarSignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TitleBarSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bt_send (slot 3) becomes firstButton and bt_sign_in (slot 4) becomes secondButton; the
        // field count is 0 because nothing observable is registered.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4]);
        this.mDirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag((Object) null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag((Object) null);
        this.titleBar = (TitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Also invalidates the included title bar, so both rebind.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts too, and it is checked outside this binding's lock.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Nothing of its own is bound; the pass only clears the flag and runs the title bar's
        // bindings.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
