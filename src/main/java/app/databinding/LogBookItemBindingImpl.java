/*
 * Binds one log-book row. setGroup and setVisible store their values and raise dirty bits 0x1 and
 * 0x2, and executeBindings later copies the group's time into tvTime and shows or hides the
 * divider. Bit 0x8, set by invalidateAll, forces both updates. setVariable routes ids 8, 10 and 5
 * to the group, visibility and click-listener setters, so a generic caller can set them by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LogBookItemBindingImpl extends LogBookItemBinding2 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only slots 3 to 6 are listed here, so the views in slot 1 (tvTime) and slot 2 (divider) are
    // found by their binding tags rather than by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obbevan.en.R.id.iv, 3);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_name, 4);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_unit, 5);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_name_right, 6);
  }
  @NonNull
  public final android.widget.RelativeLayout rootLayout;
  @NonNull
  public final android.view.View divider;

  public LogBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Seven slots: 0 root, 1 tvTime, 2 divider, and 3 to 6 the id views below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public LogBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.divider = (android.view.View) bindings[2];
    this.divider.setTag(null);
    // tvTime came from slot 1 through the parent constructor; its lookup tag is cleared like the
    // others.
    this.tvTime.setTag(null);
setRootTag(root);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the bit that both masks in executeBindings include, so both the time text and the
        // divider are bound on the next pass.
        mDirtyFlags = 0x8L;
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
        if (8 == variableId) {
            setGroup((com.obbevan.en.data.entity.LogBookEntity.GroupsBean) variable);
        }
        else if (10 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false, so the caller knows the variable does not belong to this
            // binding.
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void setVisible(@Nullable java.lang.Boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      // Bit 0x2 selects only the divider update; the time text is left alone.
      mDirtyFlags |= 0x2L;
    }
    // The id passed here matches the one setVariable maps to setVisible.
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
  }

  public void setGroup(@Nullable com.obbevan.en.data.entity.LogBookEntity.GroupsBean Group) {
    this.mGroup = Group;
    synchronized(this) {
      // Bit 0x1 selects only the time text update.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  // Binds the group time (0x1) and the divider visibility (0x2); 0x8 marks everything dirty.
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter running during this pass sets
      // fresh bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obbevan.en.data.entity.LogBookEntity.GroupsBean group = mGroup;
    int dividerVisibility = 0;
    java.lang.Boolean visible = mVisible;
    java.lang.String groupTime = null;
    boolean isVisible = false;

    // 0x9 is the group bit 0x1 or the all bit 0x8; for example, after setVisible alone the flags
    // are 0x2, and 0x2 & 0x9 = 0, so tvTime is not touched.
    if ((dirtyFlags & 0x9L) != 0) {

      // With a null group, groupTime stays null, and null is what gets written to tvTime.
      if (group != null) {
        groupTime = group.getTime();
      }
    }
    // 0xa is the visibility bit 0x2 or the all bit 0x8.
    if ((dirtyFlags & 0xaL) != 0) {

      // null-safe unboxing of the visibility flag
      isVisible = ViewDataBinding.safeUnbox(visible);
      if((dirtyFlags & 0xaL) != 0) {
        if(isVisible) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
        // A null mVisible unboxes to false, so the divider becomes GONE; true gives VISIBLE.
        dividerVisibility = isVisible ? android.view.View.VISIBLE: android.view.View.GONE;
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.divider.setVisibility(dividerVisibility);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      TextViewBindingAdapter.setText(this.tvTime, groupTime);
    }
  }
}
