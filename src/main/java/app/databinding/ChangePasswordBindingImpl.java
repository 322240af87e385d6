/*
 * Binds the change-password screen. The static tables map its layout into 8 slots for
 * ViewDataBinding.mapBindings. The second constructor hands the three EditText fields and their
 * three RelativeLayout rows to EditBaseBinding and keeps the root layout and the included title
 * bar itself. It binds no variables, so the dirty flag only tracks whether a pass is due, and
 * every invalidate, pending check and execute also covers the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import baselib.databinding.TitleBarBinding;

public class ChangePasswordBindingImpl extends EditBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root layout, 1 the title bar include, 2 to 7 the rows and fields
    // listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits directly in the root (slot 0) and its binding goes to slot 1.
    sIncludes.setIncludes(0, new String[] {"baselib_include_title_bar"}, new int[] {1}, new int[] {com.obbevan.en.R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obbevan.en.R.id.rl_old, 2);
    sViewsWithIds.put(com.obbevan.en.R.id.et_old, 3);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_new, 4);
    sViewsWithIds.put(com.obbevan.en.R.id.et_new, 5);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_confirm, 6);
    sViewsWithIds.put(com.obbevan.en.R.id.et_confirm, 7);
  }
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final TitleBarBinding titleBar;

  public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matters: slots 7, 5 and 3 (et_confirm, et_new, et_old) come first, then 6, 4 and 2
    // (their rows), which is the reverse of the order listed in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        );
    this.titleBar = (TitleBarBinding) bindings[1];
    // Registers the include as a child binding before invalidateAll runs, which then reaches the
    // title bar through titleBar.invalidateAll.
    setContainedBinding(this.titleBar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
setRootTag(root);
    // Sets mDirtyFlags to 0x1 in place of the all-ones initializer and asks for the first rebind.
    invalidateAll();
  }

  // Marks everything dirty, including the included title bar, and requests a rebind.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    titleBar.invalidateAll();
        requestRebind();
  }

  // Reports whether this binding or the included title bar still has work pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Any non-zero value means a pass is due; only executeBindings resets it to 0.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;

  // Clears the dirty flags and runs the pending bindings of the title bar.
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The title bar is bound after this binding's own flags are cleared.
    ViewDataBinding.executeBindingsOn(titleBar);
  }
}
