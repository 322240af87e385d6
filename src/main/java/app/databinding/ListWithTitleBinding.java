/*
 * Maps a list screen with a title: the root in slot 0, an included title bar binding in slot 1 and
 * a RecyclerView by id in slot 2, which is handed to SimpleRecyclerBinding. There are no
 * variables, so the dirty flag only marks a pending pass. Invalidation, pending checks and passes
 * are passed on to the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;

public class ListWithTitleBinding extends SimpleRecyclerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include table uses the same 3 slots as mapBindings. Its entry places the title bar
    // include found inside slot 0 into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0
            , new String[]{"baselib_include_title_bar"}
            , new int[]{1}
            , new int[]{R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 2);
  }
  // views
  public final TitleBarBinding titleBar;
  public final LinearLayout root;

  public ListWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ListWithTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.titleBar = (TitleBarBinding) bindings[1];
        // As a contained binding, the title bar sends its rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The title bar is invalidated too, so a full refresh reaches the included layout.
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
    // Pending work in the title bar counts as pending here.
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
    // The title bar's binding pass runs inside this one.
    executeBindingsOn(titleBar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
