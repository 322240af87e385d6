package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import a.m.e_2;

public class EditDialogBindingImpl extends EditDialogBinding {

  @Nullable
  public static final ViewDataBinding.f_2 sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obbevan.en.R.id.et, 1);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_cancel, 2);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_confirm, 3);
  }
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public EditDialogBindingImpl(@Nullable e_2 bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public EditDialogBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
F(root);
    t();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public void t() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
        B();
  }

  @Override
  public boolean s() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean G(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean x(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public  long mDirtyFlags = 0xffffffffffffffffL;

  // Nothing is bound; only the dirty flags are cleared.
  @Override
  public void i() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
