/*
 * Binds a single check-change listener to four radio buttons. setCheckedListener stores the
 * listener and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings runs when either
 * bit is set: it wraps a non-null listener in the cached OnCheckedChangeListenerImpl1 and installs
 * that same wrapper on all four buttons, or installs null when there is no listener. Views come
 * from a fourteen-slot array built by mapBindings, and mDirtyFlags is only read or written under
 * the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbevan.en.R;

public class RadioListBindingImpl extends ChartOptionsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes. Slots 5 to 13 come from these ids, while slots 1 to 4 are not
        // listed and hold the radio buttons whose tags are cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_change, 5);
        sViewsWithIds.put(R.id.iv_pdf, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.di, 8);
        sViewsWithIds.put(R.id.v_1, 9);
        sViewsWithIds.put(R.id.v_2, 10);
        sViewsWithIds.put(R.id.v_3, 11);
        sViewsWithIds.put(R.id.v_4, 12);
        sViewsWithIds.put(R.id.rl_bottom, 13);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public OnCheckedChangeListenerImpl1 mExtendViewIsNormalExtendViewNullPlaceHolderCheckedListenerExtendView;

    public RadioListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public RadioListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the four radio button arguments are taken from
        // slots 1, 3, 2 and 4, in that order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        setRootTag(root);
        // Schedules the first pass. If no listener is stored by then, the buttons get no check
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind. It falls inside the 0x3 mask, so the listener
                // branch runs.
                mDirtyFlags = 0x2L;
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
        // Id 3 matches the id that setCheckedListener announces. Every other id returns false.
        if (3 == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.checkedListener = CheckedListener;
        synchronized(this) {
            // Bit 0x1 is set even when the same listener is passed again, so a repeat call still
            // causes one more pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a listener set during this pass from being
            // lost; it triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        android.widget.CompoundButton.OnCheckedChangeListener checkedListenerValue = null;
        OnCheckedChangeListenerImpl1 javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener = null;

        // Mask 0x3 means either a new listener (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                    // For example, after setCheckedListener(L) the flags are 0x1. The pass builds
                    // the wrapper once and points it at L, and a tap on any button then calls
                    // L.onCheckedChanged with that button and its new state.
                    checkedListenerValue = (checkedListener);
                if ((dirtyFlags & 0x3L) != 0) {

                        // With no listener, null goes to setListeners, which replaces any
                        // previously installed wrapper with no listener.
                        if (checkedListenerValue == null) {
                            // null, do nothing
                            javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener = null;
                        } else {
                            // not null
                            javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener = mExtendViewIsNormalExtendViewNullPlaceHolderCheckedListenerExtendView;

                            if (mExtendViewIsNormalExtendViewNullPlaceHolderCheckedListenerExtendView == null) {
                                javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener = mExtendViewIsNormalExtendViewNullPlaceHolderCheckedListenerExtendView = new OnCheckedChangeListenerImpl1();
                            }

                            // The value is non-null in this branch, so setValue returns the
                            // wrapper itself.
                            javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener = javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener.setValue(checkedListenerValue);
                        }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null inverse listener, setListeners sets the wrapper directly as each
            // button's check-change listener. All four buttons share one instance, so a listener
            // tells them apart by the button argument it receives.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optionOne, (android.widget.CompoundButton.OnCheckedChangeListener) javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optionTwo, (android.widget.CompoundButton.OnCheckedChangeListener) javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optionThree, (android.widget.CompoundButton.OnCheckedChangeListener) javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optionFour, (android.widget.CompoundButton.OnCheckedChangeListener) javaLangObjectNullOnCheckedChangeListenerExtendViewCheckedListenerExtendViewCheckedListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations

    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        public android.widget.CompoundButton.OnCheckedChangeListener value;
        public OnCheckedChangeListenerImpl1 setValue(android.widget.CompoundButton.OnCheckedChangeListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all, rather
            // than a wrapper with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the button and its new checked state through unchanged.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
}
