/*
 * Concrete binding for a layout with four radio buttons that all share one checked-change
 * listener, supplied through variable id 3. The listener is not attached directly: executeBindings
 * routes it through a cached wrapper that is created once and then repointed on each change.
 * Setting a null listener leaves the local wrapper null, so all four buttons get a null listener.
 * The layout has no includes and observes no fields, so the only dirty sources are
 * setCheckedListener and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.obbevan.en.R;

public class RadioGroupBinding extends CheckedGroupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Twelve slots: root at 0, the radio buttons at 1 to 4, and views with ids at 5 to 11.
        sViewsWithIds.put(R.id.rl_bottom, 5);
        sViewsWithIds.put(R.id.di, 6);
        sViewsWithIds.put(R.id.v_1, 7);
        sViewsWithIds.put(R.id.v_2, 8);
        sViewsWithIds.put(R.id.v_3, 9);
        sViewsWithIds.put(R.id.v_4, 10);
        sViewsWithIds.put(R.id.fl_content, 11);
    }

    /**
     * Bit 1 marks a new listener and bit 2 invalidate-all; executeBindings reacts to either
     * through the mask 3.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;

    public RadioGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public RadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio buttons are passed in slot order 1, 3, 2, 4, not 1 to 4.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (FrameLayout) bindings[11], (RadioButton) bindings[1], (RadioButton) bindings[3],
              (RadioButton) bindings[2], (RadioButton) bindings[4], (LinearLayout) bindings[5], (View) bindings[7], (View) bindings[8],
              (View) bindings[9], (View) bindings[10]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.radioFirst.setTag(null);
        this.radioSecond.setTag(null);
        this.radioThird.setTag(null);
        this.radioFourth.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object Object) {
        boolean handled = false;
        if (3 == variableId) {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) Object);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Holds the one wrapper reused across passes; it stays null until a non-null listener is
     * bound.
     */
    public RadioGroupBinding.CheckedChangeWrapper listenerWrapper;

    @Override
    public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        RadioGroupBinding.CheckedChangeWrapper checkedChangelistenerWrapper = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        // Building the wrapper needs both a dirty bit and a non-null listener; a null listener
        // skips this block, and the buttons below receive null.
        if ((dirtyFlags & 3L) != 0 && checkedListener != null) {
            RadioGroupBinding.CheckedChangeWrapper checkedChangelistenerWrapper2 = this.listenerWrapper;
            if (checkedChangelistenerWrapper2 == null) {
                checkedChangelistenerWrapper2 = new RadioGroupBinding.CheckedChangeWrapper();
                this.listenerWrapper = checkedChangelistenerWrapper2;
            }
            // wrap stores the listener in the shared wrapper and returns the wrapper itself, so
            // every button is handed the same object.
            checkedChangelistenerWrapper = checkedChangelistenerWrapper2.wrap(checkedListener);
        }
        if ((dirtyFlags & 3L) != 0) {
            // The attribute-change argument is null here, so only the wrapped checked-change
            // listener is set on each button.
            CompoundButtonBindingAdapter.setListeners(this.radioFirst, checkedChangelistenerWrapper, null);
            CompoundButtonBindingAdapter.setListeners(this.radioSecond, checkedChangelistenerWrapper, null);
            CompoundButtonBindingAdapter.setListeners(this.radioThird, checkedChangelistenerWrapper, null);
            CompoundButtonBindingAdapter.setListeners(this.radioFourth, checkedChangelistenerWrapper, null);
        }
    }

    /**
     * Forwards checked changes to whatever listener it currently holds, so repointing it with wrap
     * updates all four buttons at once.
     */
    public static class CheckedChangeWrapper implements CompoundButton.OnCheckedChangeListener {
        public CompoundButton.OnCheckedChangeListener listener;

        public CheckedChangeWrapper wrap(CompoundButton.OnCheckedChangeListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller clear the buttons' listener
            // instead of attaching a wrapper with nothing inside.
            return listener == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The listener is non-null whenever executeBindings attached this wrapper, since wrap
            // returns the wrapper only for a non-null listener.
            this.listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
