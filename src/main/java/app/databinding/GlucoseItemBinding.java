/*
 * Binds one reading row: it picks the unit text from the entity's item type, and shows the icon
 * and label only for type 1. setEntity stores the entity, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x4, and executeBindings does its work when either bit is set. Within a
 * pass, further bits derived from the item type decide which unit getter is called, so only the
 * getter whose value is shown gets read. A click listener is accepted through setVariable but is
 * stored nowhere.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;

public class GlucoseItemBinding extends GlucoseItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_time and tv_value are found by id into slots 4 and 5 and are passed on as timeText
        // and valueText; executeBindings writes neither of them.
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_value, 5);
    }

    public final android.widget.ImageView iconImage;
    public final android.widget.RelativeLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long dirtyFlags = -1L;

    public GlucoseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the tagged views at 1 to 3, and the id-mapped views at 4 and
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GlucoseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        // Only views that were found by binding tag have their tag cleared; the time and value
        // views were found by id.
        this.labelText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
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
            // 0x4 is the full-refresh bit, and the first-level mask 0x5 includes it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // variable ids: 8 entity, 5 click listener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Id 5 returns true even though setClickListener discards the value; any id other than 8
        // or 5 returns false.
        boolean variableSet = true;
        if (8 == variableId) {
            setEntity((com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity) variable);
        } else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout does not use the click listener
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {}

    public void setEntity(@Nullable com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity entity) {
        this.entity = entity;
        synchronized (this) {
            // 0x1 is the only bit a setter sets; together with 0x4 it forms the 0x5 mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so an entity set during this pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity entity = this.entity;
        java.lang.String entityGetGlucoseMeasureUnit = null;
        java.lang.String entityGetUricAcidMeasureUnit = null;
        boolean entityItemTypeUricAcidFlag = false;
        int entityItemTypeGlucoseVisibility = 0;
        java.lang.String uricAcidToMmolString = null;
        boolean entityItemTypeGlucose = false;
        java.lang.String concent = null;
        int entityItemType = 0;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null entity leaves the item type at 0, which matches neither 1 nor 2.
            if (entity != null) {
                // read entity.itemType
                entityItemType = entity.getItemType();
            }
            // read entity.itemType == 1
            entityItemTypeGlucose = entityItemType == 1;
            if((dirtyFlags & 0x5L) != 0) {
                // For type 1, bit 0x40 asks for the glucose unit; for any other type, bit 0x20
                // sends control to the type 2 check below.
                if(entityItemTypeGlucose) {
                        dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L;
                }
            }


            // read entity.itemType == 1 ? android.view.View.VISIBLE : android.view.View.GONE
            entityItemTypeGlucoseVisibility = entityItemTypeGlucose ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x40L) != 0) {



                if (entity != null) {
                    // read entity.glucoseMeasureUnit
                    entityGetGlucoseMeasureUnit = entity.getGlucoseMeasureUnit();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {


            // read entity.itemType == 2
            entityItemTypeUricAcidFlag = entityItemType == 2;
            if((dirtyFlags & 0x20L) != 0) {
                if(entityItemTypeUricAcidFlag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {



                if (entity != null) {
                    // read entity.uricAcidMeasureUnit
                    entityGetUricAcidMeasureUnit = entity.getUricAcidMeasureUnit();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {



                // read entity.itemType == 2 ? "mmol/L" : entity.uricAcidMeasureUnit
                uricAcidToMmolString = entityItemTypeUricAcidFlag ? "mmol/L" : entityGetUricAcidMeasureUnit;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read entity.itemType == 1 ? entity.glucoseMeasureUnit : the other unit
                concent = entityItemTypeGlucose ? entityGetGlucoseMeasureUnit : uricAcidToMmolString;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon and label share one visibility: VISIBLE for type 1 and GONE for every other
            // type, including a null entity.
            this.iconImage.setVisibility(entityItemTypeGlucoseVisibility);
            this.labelText.setVisibility(entityItemTypeGlucoseVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, concent);
        }
    }
}
