/*
 * Maps the code-verification screen: the root in slot 0, an included title bar binding in slot 1
 * and four views by id in slots 2 to 5. It has no variables of its own, so its dirty flag only
 * marks a pending pass. Invalidation, pending checks and binding passes are each passed on to the
 * title bar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;

public class CodeVerifyBinding extends CodeVerifyBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized to the same 6 slots as mapBindings. Its entry says the include
    // inside slot 0 uses the title bar layout and goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0
            , new String[]{"baselib_include_title_bar"}
            , new int[]{1}
            , new int[]{R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.et_code, 3);
    sViewsWithIds.put(R.id.tv_get_code, 4);
    sViewsWithIds.put(R.id.bt_confirm, 5);
  }
  // views
  public final TitleBarBinding titleBar;
  public final androidx.appcompat.widget.LinearLayoutCompat root;

  public CodeVerifyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public CodeVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.titleBar = (TitleBarBinding) bindings[1];
        // Registering the title bar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.titleBar);
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The title bar is invalidated as well, so a full refresh reaches the included layout.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending pass in the included title bar counts as a pending pass here too.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The only work in this pass is the title bar's own binding pass.
    executeBindingsOn(titleBar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
