/*
 * Binds one device row: it keeps a BleDeviceEntity and a click listener, and on each binding pass
 * writes the device name into nameText and attaches the listener to the container. Each setter
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. invalidateAll sets the bit that stands for
 * every input, so the constructor's call makes the first pass fill both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.BleDeviceEntity;

public class BleDeviceItemBinding extends DeviceItemBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Views found by id rather than by binding tag: the key is the id and the value is the view's
   * slot in the bindings array. Slots 0 and 1 hold the container and nameText, which mapBindings
   * finds through their tags instead.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_1, 2);
    sViewsWithIds.put(R.id.avl, 3);
    sViewsWithIds.put(R.id.iv_connected, 4);
  }
  // views
  public final RelativeLayout container;
  public final TextView nameText;

  public BleDeviceItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots: the container, the name view and the three id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public BleDeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.container = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to place this view in its
        // slot.
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, and both masks tested in executeBindings include it, so
        // both views are rewritten.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 8 goes to setDevice and id 5 to setClickListener, the same ids those setters pass to
    // notifyPropertyChanged. Any other id returns false so the caller knows this binding does not
    // take it.
    if (8 == variableId) {
      setDevice((BleDeviceEntity) variable);
    }
    else if (5 == variableId) {
      setClickListener((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setClickListener(OnClickListener ClickListener) {
    this.mClickHandler = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setDevice(BleDeviceEntity Device) {
    this.mDevice = Device;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags under the lock means a setter that runs during the pass
      // keeps its bit for the next pass instead of losing it.
      mDirtyFlags = 0;
    }
    BleDeviceEntity device = mDevice;
    java.lang.String deviceName = null;
    OnClickListener clickHandler = mClickHandler;

    // 0x5 is the device bit or invalidate-all. A null device leaves deviceName null, and that null
    // is passed to setText.
    if ((dirtyFlags & 0x5L) != 0) {
        if (device != null) {
            // read device.name
            deviceName = device.getName();
        }
    }
    // 0x6 is the clickHandler bit or invalidate-all. A null listener is set as is.
    if ((dirtyFlags & 0x6L) != 0) {
        this.container.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, deviceName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
