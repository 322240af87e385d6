/*
 * Abstract base that keeps a loading indicator and a delete icon from an item layout, plus a click
 * handler and a device entity for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.BleDeviceEntity;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class DeviceItemBinding2 extends ViewDataBinding {

    public DeviceItemBinding2(Object bindingComponent, View root, int localFieldCount, AVLoadingIndicatorView loadingIndicator, ImageView ivDeviceBulb, ImageView ivDelete) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.ivDelete = ivDelete;
    }

    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView ivDelete;

    /**
     * These are plain fields with no dirty-flag tracking here, so assigning them does not by
     * itself schedule a rebind.
     */
    public View.OnClickListener mClickHandler;
    public BleDeviceEntity mDevice;
}
