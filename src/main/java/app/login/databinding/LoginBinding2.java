/*
 * Binds a login layout's views and turns one observable flag, showPassword, into the password
 * toggle's image. The constructor maps eight view slots, passes them to the base binding and calls
 * invalidateAll, so the first pass draws the toggle. setShowPassword and onShowPasswordChanged set
 * dirty bits under the binding's lock. executeBindings takes and clears those bits, reads the flag
 * and sets the show or hide drawable. Bit 1 marks a change of the flag and bit 2 a full refresh.
 */
package app.login.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.login.view.BindingIds;

import com.galrilio.modlogin.R;

public class LoginBinding2 extends LoginBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids for slots 2 to 7 of the array that mapBindings fills; slot 0 is the root and slot 1 the
     * toggle image.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ll_phone, 2);
        viewIds.put(R.id.tv_region, 3);
        viewIds.put(R.id.et_phone, 4);
        viewIds.put(R.id.et_password, 5);
        viewIds.put(R.id.tv_forget, 6);
        viewIds.put(R.id.bt_sign_in, 7);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;


    /**
     * 构造方法
     */
    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the toggle image and the six ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    public LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Only id 0 exists, and it is used by
        // setShowPassword and onFieldChange.
        super(bindingComponent, root, 1,
                (Button) bindings[7],           // bt_sign_in
                (EditText) bindings[5],        // et_password
                (EditText) bindings[4],        // et_phone
                (ImageView) bindings[1],
                (LinearLayout) bindings[2],    // ll_phone
                (TextView) bindings[6],        // tv_forget
                (AppCompatTextView) bindings[3] // tv_region
        );

        this.passwordToggle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll replaces the initial -1 with 2, so even with no variable set the first
        // pass shows ic_hide_pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowPasswordChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only BindingIds.ENABLED is accepted, and its value is cast to ObservableBoolean; any
        // other id returns false.
        if (BindingIds.ENABLED == variableId) {
            setShowPassword((ObservableBoolean) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setShowPassword(ObservableBoolean showPassword) {
        // Moves slot 0's listener to the new observable, so its later changes come back through
        // onFieldChange with local id 0.
        updateRegistration(0, showPassword);
        this.showPassword = showPassword;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.ENABLED);
        super.requestRebind();
    }

    public final boolean onShowPasswordChanged(ObservableBoolean showPassword, int fieldId) {
        // Only a whole-object notification marks the toggle dirty; any other field id returns
        // false and leaves the flags unchanged.
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // Copying and resetting under the lock means a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        Drawable drawable = null;
        ObservableBoolean showPassword = this.showPassword;
        boolean isShowPassword = false;

        // Mask 3 matches bit 1 or bit 2. Example: flags 1 with an observable holding true give 1 &
        // 3 = 1, so isShowPassword is true and ic_show_pass is set. A null observable keeps false,
        // which gives ic_hide_pass.
        if ((localDirtyFlags & 3L) != 0) {
            if (showPassword != null) {
                isShowPassword = showPassword.get();
            }

            if((localDirtyFlags & 3L) != 0) {
                if(isShowPassword) {
                    localDirtyFlags |= 8L;
                } else {
                    localDirtyFlags |= 4L;
                }
            }

            Context context = this.passwordToggle.getContext();
            drawable = AppCompatResources.getDrawable(context,
                    isShowPassword ? R.drawable.ic_show_pass : R.drawable.ic_hide_pass);
        }

        if ((localDirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.passwordToggle, drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 rather than OR-ing, which drops a pending bit 1; mask 3 still matches, so
            // the toggle is redrawn anyway.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
