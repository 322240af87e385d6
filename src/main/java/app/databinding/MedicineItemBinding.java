/*
 * Binds one medication entry to a row layout: the medicine name and formatted dose go into two
 * text views, a click listener goes onto the right-hand image, and a visibility flag controls the
 * divider. Each setter stores its value in the inherited field, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose bits are set. Bits 0x1, 0x2 and 0x4 belong to medication, visible and click
 * listener, and bit 0x8 stands for a full refresh from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.core.util.StringUtils;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;

public class MedicineItemBinding extends MedicationItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id R.id.iv to slot 5 of the bindings array, so mapBindings collects that view
     * even though it has no binding expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv, 5);
    }

    public final android.widget.TextView medicineText;
    public final android.widget.TextView doseText;
    public final android.widget.ImageView ivRight;
    public final android.view.View divider;
    public final android.widget.RelativeLayout medicineContainer;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x8.
     */
    public long dirtyFlags = -1L;

    public MedicineItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views of root into an array of 6 slots, and the other constructor
        // reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MedicineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 3 go to the parent constructor; slot 3 is also kept here as ivRight.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
        );
        this.medicineContainer = (android.widget.RelativeLayout) bindings[0];
        this.medicineContainer.setTag(null);
        this.medicineText = (android.widget.TextView) bindings[1];
        this.medicineText.setTag(null);
        this.doseText = (android.widget.TextView) bindings[2];
        this.doseText.setTag(null);
        this.ivRight = (android.widget.ImageView) bindings[3];
        this.ivRight.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        // Tags that data binding used to find the views are cleared above, and the root gets this
        // binding as its tag.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never triggers a rebind through this path.
        return false;
    }

    // variable ids: 8 medication, 10 visible, 5 click listener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so the caller knows the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (8 == variableId) {
            setMedication((MainDataEntity.MedBean) variable);
        } else if (10 == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // The property change is announced first, then a rebind is scheduled to apply the new
        // value to the divider.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMedication(@Nullable MainDataEntity.MedBean medication) {
        this.mMedication = medication;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reads and clears the bits under the lock, so a setter running during binding sets a
            // fresh bit and requests another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        MainDataEntity.MedBean medication = this.mMedication;
        java.lang.Boolean visible = this.mVisible;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String medicationGetMedicine = null;
        java.lang.String doseString = null;

        // 0x9 covers the medication bit and the full-refresh bit. With a null medication both
        // texts are set to null and cleared. For example, after setVisible(true) alone dirtyFlags
        // is 0x2: 0x2 & 0x9 is 0, so the texts stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            if (medication != null) {
                medicationGetMedicine = medication.getMedicine();
                // The dose goes through StringUtils.format with the format_med_dose string
                // resource.
                doseString = StringUtils.format(doseText.getResources().getString(R.string.format_med_dose), medication.getDose());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicineText, medicationGetMedicine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doseText, doseString);
        }
        // 0xc covers the listener bit and the full-refresh bit; a null listener removes the click
        // handling.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivRight.setOnClickListener(clickListener);
        }
        // 0xa covers visible and full refresh; safeUnbox turns a null visible into false, so the
        // divider stays GONE until visible is set to true.
        if ((dirtyFlags & 0xaL) != 0) {
            this.divider.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(visible) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
