/*
 * Binds a phone registration layout that includes a shared title bar and has two icons, each
 * switching between ic_show_pass and ic_hide_pass according to its own ObservableBoolean. Setters
 * and onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the lock, reloads only the icons whose bits are set, and finally runs the
 * title bar's bindings. invalidateAll and hasPendingBindings also forward to the included title
 * bar, so the two bindings refresh and report together.
 */
package app.login.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import baselib.databinding.TitleBarBinding;
import app.login.view.BindingIds;

import com.galrilio.baselibrary.R;

public class PhoneRegisterBinding extends RegisterFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include is attached to slot 1 (the inner LinearLayout), and its binding lands in
        // slot 4 of the 13-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"baselib_include_title_bar"}, new int[]{4}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galrilio.modlogin.R.id.ll_phone, 5);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.tv_region, 6);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.et_phone, 7);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.et_code, 8);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.tv_get_code, 9);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.et_password, 10);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.et_confirm_password, 11);
        sViewsWithIds.put(com.galrilio.modlogin.R.id.bt_send, 12);
    }

    public final FrameLayout frameLayout;
    public long mDirtyFlags;
    public final LinearLayout linearLayout;
    public final TitleBarBinding titleBar;

    public PhoneRegisterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public PhoneRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives observable slots 0 and 1 for the two updateRegistration calls.
        // The views are passed by slot: bt_send 12, et_code 8, et_confirm_password 11, et_password
        // 10, et_phone 7, the two images without ids 2 and 3, ll_phone 5, tv_get_code 9 and
        // tv_region 6.
        super(bindingComponent, root, 2, (Button) bindings[12], (EditText) bindings[8], (EditText) bindings[11], (EditText) bindings[10], (EditText) bindings[7], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[5], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.eyeIcon.setTag((Object) null);
        this.clearIcon.setTag((Object) null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag((Object) null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag((Object) null);
        this.titleBar = (TitleBarBinding) bindings[4];
        // Makes the title bar a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both masks in executeBindings (4 & 5 and 4 & 6), so both icons are
            // reloaded.
            this.mDirtyFlags = 4;
        }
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
        // The title bar is checked after this binding's own flags and outside this lock.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ENABLED is tested first and goes to setPasswordVisible, and TITLE goes to
        // setAgreementChecked; any other id returns false, so the caller knows it was not
        // consumed.
        if (BindingIds.ENABLED == variableId) {
            setPasswordVisible((ObservableBoolean) variable);
            return true;
        } else if (BindingIds.TITLE != variableId) {
            return false;
        } else {
            setAgreementChecked((ObservableBoolean) variable);
            return true;
        }
    }

    @Override
    public void setAgreementChecked(ObservableBoolean AgreementChecked) {
        // Registers the observable in slot 1, so its changes reach onFieldChange with localFieldId
        // 1. It is stored in passwordVisible, which executeBindings reads for clearIcon, and bit 2
        // limits the rebind to that icon.
        updateRegistration(1, AgreementChecked);
        this.passwordVisible = AgreementChecked;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.TITLE);
        super.requestRebind();
    }

    @Override
    public void setPasswordVisible(ObservableBoolean passwordVisible) {
        // Registers the observable in slot 0 and stores it in agreementChecked, which
        // executeBindings reads for eyeIcon; bit 1 limits the rebind to that icon.
        updateRegistration(0, passwordVisible);
        this.agreementChecked = passwordVisible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.ENABLED);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the setPasswordVisible
        // observable and 1 for the setAgreementChecked one.
        switch (localFieldId) {
            case 0:
                return onChangePasswordVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeConfirmPasswordVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangePasswordVisible(ObservableBoolean PasswordVisible, int fieldId) {
        // Only a whole-value change (BindingIds.ALL) sets bit 1; returning true makes the library
        // schedule a rebind.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirmPasswordVisible(ObservableBoolean ConfirmPasswordVisible, int fieldId) {
        // Same as above for slot 1, setting bit 2 so that only clearIcon is reloaded.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObservableBoolean passwordVisible;
        boolean confirmPasswordVisibleJavaLangObjectNull;
        Drawable eyeIconAndroidDrawableDrawableX;
        boolean confirmPasswordVisibleJavaLangObjectNull2;
        Drawable clearIconAndroidDrawableDrawableX;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean passwordVisible2 = this.agreementChecked;
        ObservableBoolean confirmPasswordVisible = this.passwordVisible;
        // Mask 5 is bit 1 or bit 4: flags 1 after setPasswordVisible, or 4 after invalidateAll,
        // both enter, while flags 2 alone skips eyeIcon. A null observable counts as false and
        // gives ic_hide_pass.
        if ((dirtyFlags & 5) != 0) {
            if (passwordVisible2 != null) {
                confirmPasswordVisibleJavaLangObjectNull = passwordVisible2.get();
            } else {
                confirmPasswordVisibleJavaLangObjectNull = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (confirmPasswordVisibleJavaLangObjectNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (confirmPasswordVisibleJavaLangObjectNull) {
                eyeIconAndroidDrawableDrawableX = AppCompatResources.getDrawable(this.eyeIcon.getContext(), com.galrilio.modlogin.R.drawable.ic_show_pass);
            } else {
                eyeIconAndroidDrawableDrawableX = AppCompatResources.getDrawable(this.eyeIcon.getContext(), com.galrilio.modlogin.R.drawable.ic_hide_pass);
            }
            passwordVisible = confirmPasswordVisible;
        } else {
            eyeIconAndroidDrawableDrawableX = null;
            passwordVisible = confirmPasswordVisible;
        }
        // Mask 6 is bit 2 or bit 4, so clearIcon reloads after setAgreementChecked, after a slot-1
        // change or after invalidateAll.
        if ((dirtyFlags & 6) != 0) {
            if (passwordVisible != null) {
                confirmPasswordVisibleJavaLangObjectNull2 = passwordVisible.get();
            } else {
                confirmPasswordVisibleJavaLangObjectNull2 = false;
            }
            if ((dirtyFlags & 6) != 0) {
                if (confirmPasswordVisibleJavaLangObjectNull2) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (confirmPasswordVisibleJavaLangObjectNull2) {
                clearIconAndroidDrawableDrawableX = AppCompatResources.getDrawable(this.clearIcon.getContext(), com.galrilio.modlogin.R.drawable.ic_show_pass);
            } else {
                clearIconAndroidDrawableDrawableX = AppCompatResources.getDrawable(this.clearIcon.getContext(), com.galrilio.modlogin.R.drawable.ic_hide_pass);
            }
        } else {
            clearIconAndroidDrawableDrawableX = null;
        }
        // Views are written only when their bits were set, so the null drawable from a skipped
        // branch is never applied.
        if ((dirtyFlags & 5) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.eyeIcon, eyeIconAndroidDrawableDrawableX);
        }
        if ((dirtyFlags & 6) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.clearIcon, clearIconAndroidDrawableDrawableX);
        }
        // Runs the included title bar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
