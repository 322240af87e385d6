/*
 * Concrete binding for the duration-editing layout that turns the observable count into highlight
 * styling on three labels. When the count is 0, 1 or 2, exactly one label gets the green
 * background and white text; otherwise all three stay gray. setCount registers the observable in
 * local field slot 0, so a later change to its value comes back through onFieldChange and
 * onCountChanged. That path marks the flags dirty and schedules executeBindings. The included
 * title bar binding is invalidated and executed together with this one.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import com.obbevan.en.widget.KeyboardCustomizeView;

public class EditDurationBinding extends BaseEditDurationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int _index = 1;
        // Twelve slots: root at 0, container at 1, the three labels at 2 to 4, the title bar
        // include at 5, and views with ids at 6 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(_index, new String[]{"baselib_include_title_bar"}, new int[]{5}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.et_duration, 7);
        sViewsWithIds.put(R.id.rl_time, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.key_board, 11);
    }

    /**
     * Bit 1 marks the count as changed and bit 2 means everything is invalid; executeBindings
     * tests both with the mask 3.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;
    public final LinearLayout container;
    public final TitleBarBinding titleBar;


    public EditDurationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public EditDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. Slot 7 becomes
        // durationInput and slot 6 nameInput, and labelTwo comes from slot 4 while labelThree
        // comes from slot 3. The field count of 1 reserves the single observable slot used by the
        // count.
        super(bindingComponent, root, 1, (EditText) bindings[7], (EditText) bindings[6], (KeyboardCustomizeView) bindings[11], (RelativeLayout) bindings[8],
              (RecyclerView) bindings[10], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[9]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[5];
        setContainedBinding(this.titleBar);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit and replaces any pending count bit; since
            // executeBindings masks with 3, either bit triggers a full restyle of the labels.
            mDirtyFlags = 2;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object Object) {
        boolean handled = true;
        // Variable id 2 is the count; any other id returns false.
        if (2 == variableId) {
            setCount((ObservableInt) Object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, matching the single local field passed to the base constructor.
        switch (localFieldId) {
        case 0:
            return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setCount(ObservableInt count) {

        // Registering slot 0 first moves the change listener from the previous observable to the
        // new one, so updates on the old instance no longer mark this binding dirty.
        updateRegistration(0, count);
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies listeners of property id 2, the same id setVariable routes here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onCountChanged(ObservableInt count, int fieldId) {
        // Field id 0 is the whole-object change an ObservableInt sends when its value is set. This
        // case marks bit 1 and returns true, so the framework schedules a rebind.
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while the views
        // update sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt count = this.count;
        Drawable labelOneAndroidBackgroundR1 = null;
        int labelOneTextColor = 0;
        Drawable labelTwoAndroidBackgroundR1 = null;
        int labelTwoTextColor = 0;
        Drawable labelThreeAndroidBackgroundR1 = null;
        int labelThreeTextColor = 0;

        if ((dirtyFlags & 3L) != 0) {

            // A null count reads as 0, so the second label is highlighted; for example, a count of
            // 3 makes all three comparisons false and leaves every label gray.
            int countGet = count != null ? count.get() : 0;
            boolean countGetEq1 = countGet == 1;
            boolean countGetEq0 = countGet == 0;
            boolean countGetEq2 = countGet == 2;
            if ((dirtyFlags & 3L) != 0) {
                if (countGetEq1) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (countGetEq0) {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (countGetEq2) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 4096;
                }
            }

            // labelThree is highlighted when the count is 1
            Context labelThreeContext = this.labelThree.getContext();
            labelThreeAndroidBackgroundR1 = countGetEq1 ? AppCompatResources.getDrawable(labelThreeContext, R.drawable.bg_green_radius_4dp)
                                                        : AppCompatResources.getDrawable(labelThreeContext, R.drawable.bg_gray_radius_4dp);
            labelThreeTextColor = countGetEq1 ? ViewDataBinding.getColorFromResource(this.labelThree, R.color.white)
                                              : ViewDataBinding.getColorFromResource(this.labelThree, R.color.theme_text_gray);

            // labelTwo is highlighted when the count is 0
            Context labelTwoContext = this.labelTwo.getContext();
            labelTwoAndroidBackgroundR1 = countGetEq0 ? AppCompatResources.getDrawable(labelTwoContext, R.drawable.bg_green_radius_4dp)
                                                      : AppCompatResources.getDrawable(labelTwoContext, R.drawable.bg_gray_radius_4dp);
            labelTwoTextColor = countGetEq0 ? ViewDataBinding.getColorFromResource(this.labelTwo, R.color.white)
                                            : ViewDataBinding.getColorFromResource(this.labelTwo, R.color.theme_text_gray);

            // labelOne is highlighted when the count is 2
            labelOneAndroidBackgroundR1 = countGetEq2 ? AppCompatResources.getDrawable(this.labelOne.getContext(), R.drawable.bg_green_radius_4dp)
                                                      : AppCompatResources.getDrawable(this.labelOne.getContext(), R.drawable.bg_gray_radius_4dp);
            TextView labelOneView = this.labelOne;
            labelOneTextColor = countGetEq2 ? ViewDataBinding.getColorFromResource(labelOneView, R.color.white)
                                            : ViewDataBinding.getColorFromResource(labelOneView, R.color.theme_text_gray);
        }
        // Views are written only when bit 1 or 2 is set; otherwise the zero colors and null
        // backgrounds initialised above are never applied.
        if ((dirtyFlags & 3L) != 0) {

            ViewBindingAdapter.setBackground(this.labelOne, labelOneAndroidBackgroundR1);
            this.labelOne.setTextColor(labelOneTextColor);
            ViewBindingAdapter.setBackground(this.labelTwo, labelTwoAndroidBackgroundR1);
            this.labelTwo.setTextColor(labelTwoTextColor);
            ViewBindingAdapter.setBackground(this.labelThree, labelThreeAndroidBackgroundR1);
            this.labelThree.setTextColor(labelThreeTextColor);
        }
        // The title bar include is executed on every pass, even when none of this binding's own
        // bits were set.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
