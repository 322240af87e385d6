/*
 * Shows a drug tag entity as a dose label and routes a click listener to that label and an icon.
 * Setters store their value, set a dirty bit (1 for the entity, 2 for the listener) under a lock,
 * and request a rebind; invalidateAll sets bit 4 instead. executeBindings takes and clears the
 * bits, then refreshes the label's text, color and background when mask 5 matches, and the
 * listeners when mask 6 matches, so bit 4 refreshes both.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DrugTagEntity;

public class DrugTagBindingImpl extends DrugTagBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 marks the entity, bit 2 the listener and bit 4 a full rebind; -1 keeps every bit set
     * until the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;
    public final TextView doseText;

    public DrugTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array that the other constructor reads as index 0 root
        // layout, 1 dose label, 2 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DrugTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.icon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.doseText = (TextView) bindings[1];
        this.doseText.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object Object) {
        boolean handled = true;
        // Ids 8 and 5 match those the setters pass to notifyPropertyChanged; any other id returns
        // false so the caller knows this layout lacks that variable.
        if (8 == variableId) {
            setEntity((DrugTagEntity) Object);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) Object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setEntity(DrugTagEntity entity) {
        this.drugTag = entity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter running during the bind sets fresh bits and
            // causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        float dose = 0;
        String medicine = null;
        boolean entityChecked = false;
        Drawable doseTextBackground = null;
        int doseTextColor = 0;
        String doseTextValue = null;
        DrugTagEntity drugTag = this.drugTag;
        View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 5L) != 0) {

            // With a null entity the defaults stay: medicine null, dose 0 and unchecked, so the
            // label reads "null0.0", then the space string and "U", in the gray style.
            if (drugTag != null) {
                // read drugTag.dose
                dose = drugTag.getDose();
                // read drugTag.medicine
                medicine = drugTag.getMedicine();
                // read drugTag.checked
                entityChecked = drugTag.isChecked();
            }
            if ((dirtyFlags & 5L) != 0) {
                if (entityChecked) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }

            // For example medicine "Insulin" with dose 10.0f gives "Insulin10.0", to which the
            // space string and "U" are appended.
            String medicineDose = medicine + dose;
            // A checked entity picks the green stroke background and theme green text; unchecked
            // picks the gray stroke and gray text.
            doseTextBackground = AppCompatResources.getDrawable(this.doseText.getContext(), entityChecked
                                                                                            ? R.drawable.bg_green_stroke_radius_white_solid
                                                                                            : R.drawable.bg_et_stroke_gray);

            doseTextColor = ViewDataBinding.getColorFromResource(this.doseText, entityChecked
                                                                               ? R.color.color_themegreen
                                                                               : R.color.theme_text_gray);
            doseTextValue = medicineDose + doseText.getResources().getString(R.string.space);
            doseTextValue = doseTextValue + "U";
        }
        if ((dirtyFlags & 6L) != 0) {

            // Both views share one listener; a null listener leaves them with no click handler.
            this.icon.setOnClickListener(clickListener);
            this.doseText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5L) != 0) {

            ViewBindingAdapter.setBackground(this.doseText, doseTextBackground);
            TextViewBindingAdapter.setText(this.doseText, doseTextValue);
            this.doseText.setTextColor(doseTextColor);
        }
    }

}
