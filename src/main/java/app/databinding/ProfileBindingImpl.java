/*
 * Binds the profile screen. The static table and the 16-slot mapBindings call locate the views,
 * and the second constructor passes them to ProfileBinding in its parameter order and keeps the
 * root scroll view. The only value applied to views is the click listener: setClickListener stores
 * it and raises bit 0x2, invalidateAll raises 0x4, and executeBindings puts the current listener
 * on llEmail, llPhone, llUnit and rlUnit whenever either bit is set. setVariable lets a caller
 * reach the user-info and click-listener setters by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;

public class ProfileBindingImpl extends ProfileBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 5 to 15. Slot 0 is the root scroll view, and slots 1 to 4 (llUnit, rlUnit,
    // llEmail, llPhone) are found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obbevan.en.R.id.rl_profile, 5);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_nick_name, 6);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_mail, 7);
    sViewsWithIds.put(com.obbevan.en.R.id.iv_arrow, 8);
    sViewsWithIds.put(com.obbevan.en.R.id.iv_head, 9);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_device, 10);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_diabetes_profile, 11);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_doctor, 12);
    sViewsWithIds.put(com.obbevan.en.R.id.tv_unit, 13);
    sViewsWithIds.put(com.obbevan.en.R.id.language_ll, 14);
    sViewsWithIds.put(com.obbevan.en.R.id.language_tv, 15);
  }
  @NonNull
  public final android.widget.ScrollView scrollView;

  public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This follows parameter order, not slot order: slot 8 fills ivArrow, 9 ivHead, 14 languageLl
    // and 15 languageTv, then slots 3, 4 and 1 fill llEmail, llPhone and llUnit.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        );
    // These four rows are the ones executeBindings attaches the listener to; their lookup tags are
    // cleared after mapping.
    this.llEmail.setTag(null);
    this.llPhone.setTag(null);
    this.llUnit.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.rlUnit.setTag(null);
setRootTag(root);
    // Replaces the all-ones initializer with 0x4, so the first pass applies whatever listener is
    // set by then.
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is inside the 0x6 mask in executeBindings, so a full invalidation always reapplies
        // the listener.
        mDirtyFlags = 0x4L;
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
            setUserInfo((UserInfoEntity) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Ids other than 8 and 5 return false.
            variableSet = false;
        }
    return variableSet;
  }

  public void setUserInfo(@Nullable UserInfoEntity UserInfo) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Bit 0x2 marks only the listener as changed.
      mDirtyFlags |= 0x2L;
    }
    // 5 is the same id that setVariable routes to this setter.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  // Applies the click listener to the clickable rows when it or everything is dirty.
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    // 0x6 is the listener bit 0x2 or the all bit 0x4; for example, setClickListener(l) leaves 0x2,
    // 0x2 & 0x6 = 0x2, so all four rows get l, and a null listener is set on them just the same.
    if ((dirtyFlags & 0x6L) != 0) {
      this.llEmail.setOnClickListener(clickListener);
      this.llPhone.setOnClickListener(clickListener);
      this.llUnit.setOnClickListener(clickListener);
      this.rlUnit.setOnClickListener(clickListener);
    }
  }
}
