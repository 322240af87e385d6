/*
 * Binds a dialog layout with one EditText and two TextViews, cancel and confirm, held by
 * EditDialogBinding. The layout has no includes and no variables. After the constructor finds the
 * views through mapBindings, the only state is mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class EditDialogBindingImpl extends EditDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings gets null for the include table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obbevan.en.R.id.et, 1);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_cancel, 2);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_confirm, 3);
  }
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public EditDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Four slots: 0 is the root RelativeLayout, and 1 to 3 are the views looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public EditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root is not listed by id, so it was found by its tag, which is cleared here.
    this.rootLayout.setTag(null);
setRootTag(root);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
        requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending until the first executeBindings clears the 0x1 left by the constructor's
    // invalidateAll.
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public  long mDirtyFlags = 0xffffffffffffffffL;

  // Nothing is bound; only the dirty flags are cleared.
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
