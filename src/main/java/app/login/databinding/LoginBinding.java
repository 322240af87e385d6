/*
 * Binds a login screen layout that has no variables. The static table maps six view ids to slots
 * in the array that mapBindings fills, and the constructor hands those views to
 * BaseThreeTextBinding. The dirty-flag methods only track whether a rebind is pending, and
 * executeBindings sets no view values; it just clears the flag.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrilio.modlogin.R;

public class LoginBinding extends BaseThreeTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots; slot 0 is the root, which is why mapBindings needs 7 slots for these
     * six ids.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_login_bg, 1);
        sViewsWithIds.put(R.id.iv_login_logo, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.tv_ceate_account, 4);
        sViewsWithIds.put(R.id.tv_mobile_login, 5);
        sViewsWithIds.put(R.id.tv_code_number_login, 6);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Walks the view tree once and puts each view in the slot its id was given, for example
        // tv_ceate_account in slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (tv_code_number_login) becomes secondTextView and slot 5 (tv_mobile_login)
        // becomes thirdTextView; the field count is 0 because nothing observable is registered.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag: it keeps hasPendingBindings true until executeBindings
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
    }
}
