/*
 * Binds the login layout, mapping a scroll root, an inner layout, the included title bar and three
 * id'd views into a six-slot bindings array. One ObservableBoolean is observed. A change to it
 * sets flag 0x1, invalidateAll sets 0x2, and executeBindings clears both before running the title
 * bar's bindings. setVariable sends the ENABLED id to setCheckedState and rejects every other id.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;
import app.login.view.BindingIds;

import com.galrilio.baselibrary.R;

public class LoginBindingImpl extends LoginBindingBase  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 the inner layout, 2 the title bar included in slot 1, 3 the logo, 4
    // the switch-register text and 5 the container; the base constructor takes slots 5, 3 and 4 in
    // that order.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {"baselib_include_title_bar"},
        new int[] {2},
        new int[] {R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galrilio.modlogin.R.id.fl_container, 5);
    sViewsWithIds.put(com.galrilio.modlogin.R.id.iv_login_logo, 3);
    sViewsWithIds.put(com.galrilio.modlogin.R.id.tv_switch_register, 4);
  }
  // views
  public final NestedScrollView mboundView0;
  public final RelativeLayout mboundView1;
  public final TitleBarBinding mboundView2;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 allows one observed field, which onFieldChange receives as local id
    // 0.
    super(bindingComponent, root, 1
      , (FrameLayout) bindings[5]
      , (ImageView) bindings[3]
      , (AppCompatTextView) bindings[4]
      );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TitleBarBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  public final boolean onChangeObservable(ObservableBoolean Observable, int fieldId) {
    // Only a change reported as BindingIds.ALL (0) marks this binding dirty and returns true; any
    // other field id leaves the flags untouched.
    if (fieldId == BindingIds.ALL) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  public void setCheckedState(ObservableBoolean checkedState) {

  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(mboundView2);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; both are nonzero, so
        // hasPendingBindings still reports true.
        dirtyFlags = 0x2L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _Observable, int fieldId) {
    switch(localFieldId) {
        case 0 :
            return onChangeObservable((ObservableBoolean) _Observable, fieldId);
    }
    return false;
  }

  @Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
        // For example, id 11 casts the value to ObservableBoolean and returns true, and any other
        // id returns false; a value of another type fails the cast with ClassCastException.
        if (BindingIds.ENABLED == variableId) {
            setCheckedState((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
	}

    // dirtyFlags: 0x1L 由字段变化设置，0x2L 由 invalidateAll 设置
    public long dirtyFlags = 0xffffffffffffffffL;
}
