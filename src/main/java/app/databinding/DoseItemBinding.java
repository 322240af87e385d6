/*
 * Binds one list row that shows a food's description, a dose line built from its calories, a
 * divider and a clickable icon. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object's lock and writes only
 * the views whose inputs changed. Bit 0x1 marks the food, 0x2 the visibility flag, 0x4 the click
 * listener and 0x8 a full refresh. Each group of views is tested against its own bit plus 0x8, so
 * the constructor's closing invalidateAll fills every view on the first pass.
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

public class DoseItemBinding extends FoodItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; views listed here are found
     * by id, and the rest are found by the binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id tv_label goes into slot 5 and reaches the base constructor as its
        // second ImageView.
        sViewsWithIds.put(R.id.tv_label, 5);
    }

    public final android.widget.TextView descriptionText;
    public final android.widget.TextView doseText;
    public final android.view.View divider;
    public final android.widget.RelativeLayout doseContainer;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    public long dirtyFlags = -1L;

    public DoseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, tagged views at 1 to 4, and the id-mapped view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DoseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
        );
        // After mapping, each tagged view's tag is cleared, since mapBindings only needed it to
        // find the view.
        this.foodIcon.setTag(null);
        this.doseContainer = (android.widget.RelativeLayout) bindings[0];
        this.doseContainer.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.doseText = (android.widget.TextView) bindings[3];
        this.doseText.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes the text, visibility and
        // listener together.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use, so a bit set on
        // another thread is seen here.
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
            // Assigns rather than ORs, so afterwards only 0x8 is set; every mask in
            // executeBindings includes that bit.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // variable ids: 8 food, 10 visible, 5 click listener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // An id other than 8, 10 or 5 returns false and changes nothing; a value of the wrong type
        // for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setFood((MainDataEntity.FoodBean) variable);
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
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new value.
        this.visible = visible;
        synchronized (this) {
            // Bit 0x2 selects only the divider visibility block, which is masked with 0xa.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x4 selects only the icon listener block, which is masked with 0xc.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setFood(@Nullable MainDataEntity.FoodBean food) {
        this.food = food;
        synchronized (this) {
            // Bit 0x1 selects the description and dose text block, which is masked with 0x9.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a setter that runs during
        // this pass sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied once, so every view written in this pass sees the same values even
        // if a setter runs meanwhile.
        MainDataEntity.FoodBean food = this.food;
        java.lang.Boolean visible = this.visible;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        java.lang.String foodGetDescription = null;
        int foodGetCalories = 0;
        java.lang.String stringUtilsFormatAndroidResourcesResourcesGetStringRFormatMedDoseFoodGetCalories = null;
        android.content.res.Resources doseTextAndroidResourcesResourcesRefDoseTextContext = null;

        if ((dirtyFlags & 0x9L) != 0) {


            // With a null food, calories stay 0 and the description stays null, so the description
            // text is cleared and the dose line is still formatted, with 0.
            if (food != null) {
                // read food.calories
                foodGetCalories = food.getCalories();
                // read food.description
                foodGetDescription = food.getDescription();
            }
            // read @string/format_med_dose
            doseTextAndroidResourcesResourcesRefDoseTextContext = doseText.getResources();
            // The pattern is read from the dose view's resources on every pass that touches the
            // food, and StringUtils.format then fills in the calories.
            stringUtilsFormatAndroidResourcesResourcesGetStringRFormatMedDoseFoodGetCalories = doseTextAndroidResourcesResourcesRefDoseTextContext.getString(R.string.format_med_dose);
            // read StringUtils.format(@string/format_med_dose, food.calories)
            stringUtilsFormatAndroidResourcesResourcesGetStringRFormatMedDoseFoodGetCalories = StringUtils.format(stringUtilsFormatAndroidResourcesResourcesGetStringRFormatMedDoseFoodGetCalories, foodGetCalories);
        }
        if ((dirtyFlags & 0xaL) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
            androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxVisible ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing a null listener removes any earlier listener from the icon.
            this.foodIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, foodGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doseText, stringUtilsFormatAndroidResourcesResourcesGetStringRFormatMedDoseFoodGetCalories);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: setVisible(true) sets 0x2, and 0x2 & 0xa is nonzero, so the divider becomes
            // VISIBLE; setVisible(null) unboxes to false and gives GONE, which also frees the
            // divider's layout space.
            this.divider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
