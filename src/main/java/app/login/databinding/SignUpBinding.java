/*
 * Binds a sign-up layout whose single icon shows ic_show_pass or ic_hide_pass depending on an
 * ObservableBoolean. setPasswordVisible and onFieldChange set bit 1 of mDirtyFlags and request a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock, then reloads the icon if either bit was set.
 */
package app.login.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.login.view.BindingIds;

import com.galrilio.modlogin.R;

public class SignUpBinding extends BaseSignUpBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slot 0 is the root LinearLayout and slot 1 is the image that
        // has no id, which makes 11 slots in total.
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.ll_gender, 3);
        sViewsWithIds.put(R.id.tv_gender, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.et_password, 6);
        sViewsWithIds.put(R.id.tv_country, 7);
        sViewsWithIds.put(R.id.bt_sign_up, 8);
        sViewsWithIds.put(R.id.rb, 9);
        sViewsWithIds.put(R.id.tv_policy, 10);
    }

    public long mDirtyFlags;
    public final LinearLayout linearLayout2;


    public SignUpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0. The views are passed by slot: bt_sign_up
        // 8, et_email 5, et_name 2, et_password 6, the image 1, ll_gender 3, rb 9, tv_country 7,
        // tv_gender 4 and tv_policy 10.
        super(bindingComponent, root, 1, (Button) bindings[8], (EditText) bindings[5], (EditText) bindings[2], (EditText) bindings[6], (ImageView) bindings[1], (LinearLayout) bindings[3], (CheckBox) bindings[9], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[10]);
        this.mDirtyFlags = -1L;
        // Clears the tag that let mapBindings find the image without an id in slot 1.
        this.imageView.setTag((Object) null);
        this.linearLayout2 = (LinearLayout) bindings[0];
        this.linearLayout2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Mask 3 in executeBindings includes bit 2, so the icon is loaded on the first pass.
            this.mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Only BindingIds.ENABLED is accepted; any other id returns false.
        if (BindingIds.ENABLED == variableId) {
            setPasswordVisible((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPasswordVisible(ObservableBoolean PasswordVisible) {
        // Registers in slot 0, so changes inside the observable reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, PasswordVisible);
        this.passwordVisible = PasswordVisible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.ENABLED);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePasswordVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangePasswordVisible(ObservableBoolean PasswordVisible, int fieldId) {
        // Only a whole-value change sets bit 1 and returns true, which makes the library rebind.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawable imageViewJavaLangObjectNullAndroidDrawableDrawableX;
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean passwordVisible = this.passwordVisible;
        if ((dirtyFlags & 3) != 0) {
            // For example, passwordVisible set to true gives ic_show_pass, while false or a null
            // observable gives ic_hide_pass.
            boolean passwordVisibleJavaLangObjectNull = passwordVisible != null ? passwordVisible.get() : false;
            if ((dirtyFlags & 3) != 0) {
                if (passwordVisibleJavaLangObjectNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (passwordVisibleJavaLangObjectNull) {
                imageViewJavaLangObjectNullAndroidDrawableDrawableX = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_show_pass);
            } else {
                imageViewJavaLangObjectNullAndroidDrawableDrawableX = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_hide_pass);
            }
        } else {
            imageViewJavaLangObjectNullAndroidDrawableDrawableX = null;
        }
        // Applies the drawable only when bit 1 or 2 was set, so the null from the else branch is
        // never written.
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewJavaLangObjectNullAndroidDrawableDrawableX);
        }
    }
}
