/*
 * Binds a phone sign-in layout that has no variables. The static table assigns seven view ids to
 * slots 1 to 7, mapBindings fills an 8-slot array, and the constructor casts those slots into
 * BasePhoneLoginBinding's fields. mDirtyFlags only records that a rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrilio.modlogin.R;

public class PhoneLoginBinding extends BasePhoneLoginBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone, 1);
        sViewsWithIds.put(R.id.tv_region, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_get_code, 5);
        sViewsWithIds.put(R.id.tv_forget, 6);
        sViewsWithIds.put(R.id.bt_sign_in, 7);
    }

    public long mDirtyFlags;
    public final LinearLayout phoneLayout2;

    public PhoneLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PhoneLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides the fields: bt_sign_in (7) becomes firstButton, et_code (4)
        // firstEditText, et_phone (3) secondEditText, ll_phone (1) phoneLayout, tv_get_code (5)
        // regionText and tv_region (2) codeText.
        super(bindingComponent, root, 0, (Button) bindings[7], (EditText) bindings[4], (EditText) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[6], (AppCompatTextView) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // The root LinearLayout sits in slot 0 and is kept apart from the inherited phoneLayout,
        // which comes from slot 1.
        this.phoneLayout2 = (LinearLayout) bindings[0];
        this.phoneLayout2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Stores nothing for any id and still reports the variable as set.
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
