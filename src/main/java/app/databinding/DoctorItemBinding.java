/*
 * Binds a doctor entity to a row layout with a relative-layout root, an avatar image and two text
 * views. Setters set a dirty bit under the object lock and request a rebind. Later,
 * executeBindings takes and clears those bits and pushes the doctor's avatar URL, name and email
 * into the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoctorItemBinding extends DoctorBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new doctor and 0x4 a full invalidation; the initial -1 is replaced with 0x4
     * by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DoctorItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the root's four tagged views into the array indexed by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DoctorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass parameter order avatar, email, name, so bindings[3]
        // becomes emailText and bindings[2] nameText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Ensures the first pass binds every view even if no doctor is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the doctor and 5 the click listener; any other id returns false to report it was
        // not handled.
        if (8 == variableId) {
            setDoctor((com.obbevan.en.data.entity.DoctorEntity) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoctor(@Nullable com.obbevan.en.data.entity.DoctorEntity Doctor) {
        this.mDoctor = Doctor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so a setter running during binding sets fresh
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obbevan.en.data.entity.DoctorEntity doctor = mDoctor;
        java.lang.String doctorAvatarUrl = null;
        java.lang.String doctorName = null;
        java.lang.String doctorEmail = null;

        // Mask 0x5 covers the doctor and invalidate-all bits: after construction 0x4 & 0x5 is
        // nonzero, so views bind even with a null doctor.
        if ((dirtyFlags & 0x5L) != 0) {


            if (doctor != null) {
                // read doctor.avatarUrl
                doctorAvatarUrl = doctor.getAvatarUrl();
                // read doctor.name
                doctorName = doctor.getName();
                // read doctor.email
                doctorEmail = doctor.getEmail();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null doctor all three values stay null and are passed through as nulls.
            app.dialog.ImageViewLoader.loadCircleAvatar(this.avatar, doctorAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, doctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, doctorEmail);
        }
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    }
}
