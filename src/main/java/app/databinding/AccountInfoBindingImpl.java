/*
 * Binds the account-info screen layout to fields. The static tables tell
 * ViewDataBinding.mapBindings which of the 20 slots each view fills. The second constructor casts
 * those slots into the views the ProfileBaseBinding parent holds, plus the scroll view, the
 * content layout and the included title bar, and then marks everything dirty. No variables are
 * bound here, so executeBindings only clears the dirty flags and runs the title bar's bindings.
 * invalidateAll and hasPendingBindings also reach into the title bar, so the include stays in step
 * with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import baselib.databinding.TitleBarBinding;

public class AccountInfoBindingImpl extends ProfileBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Twenty slots: 0 is the root scroll view, 1 the content layout, 2 the included title bar's
    // binding, and 3 to 19 the views found by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The include sits inside the view in slot 1, and its binding, inflated from the title bar
    // layout, is stored in slot 2.
    sIncludes.setIncludes(1, new String[] {"baselib_include_title_bar"}, new int[] {2}, new int[] {com.obbevan.en.R.layout.baselib_include_title_bar});
    // Each R id is paired with the slot its view lands in; the constructor reads the same slot
    // numbers, so adding a view means changing both places and the count of 20.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obbevan.en.R.id.rl_head_image, 3);
    sViewsWithIds.put(com.obbevan.en.R.id.iv_arrow, 4);
    sViewsWithIds.put(com.obbevan.en.R.id.iv_head, 5);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_name, 6);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_name, 7);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_email, 8);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_email, 9);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_phone, 10);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_phone, 11);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_gender, 12);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_birth, 13);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_birth_date, 14);
    sViewsWithIds.put(com.obbevan.en.R.id.rl_country, 15);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_country, 16);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_change_pw, 17);
    sViewsWithIds.put(com.obbevan.en.R.id.bt_out, 18);
    sViewsWithIds.put(com.obbevan.en.R.id.bt_delete_account, 19);
  }
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final TitleBarBinding titleBar;

  public AccountInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  public AccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes these views in a fixed positional order, so each cast must match both the
    // slot in sViewsWithIds and the parameter position; for example slot 19 (bt_delete_account)
    // goes first and slot 18 (bt_out) second. The 0 is the count of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[19]
        , (android.widget.Button) bindings[18]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    // Slots 0 and 1 are not in sViewsWithIds, so they were located by their tags; clearing the tag
    // removes that marker.
    this.scrollView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.titleBar = (TitleBarBinding) bindings[2];
    // Links the included binding to this one as a child binding.
    setContainedBinding(this.titleBar);
// Stores this binding on the root view so it can be looked up again from that view.
setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first rebind.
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
    // Even with none of this binding's own work pending, a pending title bar makes the whole
    // binding report pending.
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
   * Starts with every bit set, becomes 0x1 through invalidateAll at the end of the constructor,
   * and is reset to 0 by executeBindings; the methods here read and change it under the lock on
   * this.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;

  // Clears the dirty flags and runs the pending bindings of the title bar.
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The title bar is bound after this binding's flags are cleared, as the last step of a pass.
    ViewDataBinding.executeBindingsOn(titleBar);
  }
}
