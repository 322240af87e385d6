/*
 * Binds a registration layout's fifteen view slots and keeps the password toggle image in step
 * with the observable passwordVisible flag. Construction maps the slots, casts slots 2 to 14 into
 * the base binding and calls invalidateAll. setPasswordVisible and onShowPasswordChanged set dirty
 * bits under the binding's lock. executeBindings then takes and clears those bits and sets the
 * show or hide drawable on imageView. Bit 1 marks a change of the flag and bit 2 a full refresh.
 */
package app.login.databinding;

import android.content.Context;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.login.view.BindingIds;

import com.galrilio.modlogin.R;

public class RegisterBinding extends BaseRegisterBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids for slots 2 to 14 of the array that mapBindings fills; slot 0 is the root layout and
     * slot 1 is imageView, and neither is listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.et_name, 2);
        viewIds.put(R.id.ll_gender, 3);
        viewIds.put(R.id.tv_gender, 4);
        viewIds.put(R.id.ll_phone, 5);
        viewIds.put(R.id.tv_region, 6);
        viewIds.put(R.id.et_phone, 7);
        viewIds.put(R.id.et_code, 8);
        viewIds.put(R.id.tv_get_code, 9);
        viewIds.put(R.id.et_password, 10);
        viewIds.put(R.id.tv_country, 11);
        viewIds.put(R.id.bt_sign_up, 12);
        viewIds.put(R.id.rb, 13);
        viewIds.put(R.id.tv_policy, 14);
    }

    public final LinearLayout rootLayout;
    /**
     * Dirty bits read by executeBindings; the constructor's call to invalidateAll leaves a new
     * binding at 2.
     */
    public long dirtyFlags = -1L;


    /**
     * 构造方法
     */
    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root, imageView and the thirteen ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    /**
     * 处理 mapBindings 后的初始化
     */
    public RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and id 0 is the one registered in
        // setPasswordVisible. Arguments follow the base constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 1,
                (Button) bindings[12],    // bt_sign_up
                (EditText) bindings[8],   // et_code
                (EditText) bindings[2],   // et_name
                (EditText) bindings[10],  // et_password
                (EditText) bindings[7],   // et_phone
                (ImageView) bindings[1],
                (LinearLayout) bindings[3], // ll_gender
                (LinearLayout) bindings[5], // ll_phone
                (CheckBox) bindings[13],  // rb
                (TextView) bindings[11],  // tv_country
                (TextView) bindings[4],   // tv_gender
                (AppCompatTextView) bindings[9],  // tv_get_code
                (TextView) bindings[14],  // tv_policy
                (AppCompatTextView) bindings[6]   // tv_region
        );

        // Clears the tags of imageView and the root once both are held in fields.
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Bit 2 makes the first pass draw ic_hide_pass even if passwordVisible is never set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the passwordVisible registration; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onShowPasswordChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Accepts only BindingIds.ENABLED, with the value cast to ObservableBoolean; any other id
        // leaves handled false.
        if (BindingIds.ENABLED == variableId) {
            setPasswordVisible((ObservableBoolean) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setPasswordVisible(ObservableBoolean showPassword) {
        // Moves slot 0's listener to the new observable, which may be null. The field and bit 1
        // are set before the rebind request, so the scheduled pass reads the new object.
        updateRegistration(0, showPassword);
        this.passwordVisible = showPassword;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.ENABLED);
        super.requestRebind();
    }

    public final boolean onShowPasswordChanged(ObservableBoolean showPassword, int fieldId) {
        // Marks dirty only for BindingIds.ALL; other field ids return false.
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
        // Snapshot and reset under the lock; bits that another thread sets during this pass wait
        // for the next one.
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        Drawable drawable = null;
        ObservableBoolean showPassword = this.passwordVisible;
        boolean isShowPassword = false;

        // Either bit 1 or bit 2 triggers the image update. Example: flags 1 after
        // setPasswordVisible with an observable holding true give 1 & 3 = 1, so isShowPassword is
        // true and ic_show_pass is chosen.
        if ((localDirtyFlags & 3L) != 0) {
            if (showPassword != null) {
                isShowPassword = showPassword.get();
            }

            if ((localDirtyFlags & 3L) != 0) {
                if (isShowPassword) {
                    localDirtyFlags |= 8L;
                } else {
                    localDirtyFlags |= 4L;
                }
            }

            // 切换密码显示状态
            Context context = imageView.getContext();
            drawable = isShowPassword
                    ? AppCompatResources.getDrawable(context, R.drawable.ic_show_pass)
                    : AppCompatResources.getDrawable(context, R.drawable.ic_hide_pass);
        }

        // Uses the same mask as the block above, so the drawable is applied exactly when it was
        // computed there.
        if ((localDirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageView, drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 2 instead of OR-ing. A pending bit 1 is dropped, but mask
            // 3 still redraws the toggle.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
