/*
 * Binds one device to its list row: the name, logo and a formatted serial text come from the
 * device, and one click listener goes onto both the item and content layouts. Setters record which
 * input changed with a dirty bit, 0x1 for the device and 0x2 for the listener, and invalidateAll
 * sets 0x4 for a full refresh. executeBindings takes the flags atomically and updates only the
 * views whose mask matches. The root view is a SwipeMenuLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.obbevan.en.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.dialog.ImageViewLoader;
import app.base.core.util.StringUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceItemBindingImpl extends DeviceItemBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 6 and 7 are found by view id; the other slots come from layout tags.
        viewIdMap.put(R.id.avl, 6);
        viewIdMap.put(R.id.iv_connected, 7);
    }
    public final SwipeMenuLayout swipeMenu;
    public final RelativeLayout contentLayout;
    public long dirtyFlags = -1L;

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 swipe menu, 1 content layout, 2 logo, 3 name, 4 serial, 5 item layout, 6
        // loading indicator, 7 connected icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.wang.avi.AVLoadingIndicatorView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        // Clears the tags of the views that mapBindings found by tag; the two id-mapped views are
        // not touched.
        this.itemLayout.setTag(null);
        this.logoImage.setTag(null);
        this.swipeMenu = (SwipeMenuLayout) bindings[0];
        this.swipeMenu.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.snText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setDevice((UserInfoEntity.DevicesBean) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setDevice(UserInfoEntity.DevicesBean device) {
        this.mDevice = device;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoEntity.DevicesBean device = this.mDevice;
        java.lang.String snTextResourcesStringFormatSn = null;
        java.lang.String deviceLogourl = null;
        java.lang.String deviceSn = null;
        java.lang.String deviceName = null;
        View.OnClickListener clickListener = this.mClickListener;

        // Mask 0x5 is the device bit or the full-refresh bit. The serial format string is read
        // from resources and passed to StringUtils.format with device.sn even when the device is
        // null, in which case deviceSn stays null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (device != null) {
                    // read device.name
                    deviceName = device.getName();
                    // read device.logourl
                    deviceLogourl = device.getLogourl();
                    // read device.sn
                    deviceSn = device.getSn();
                }


                // read snText.getResources().getString(R.string.format_sn)
                snTextResourcesStringFormatSn = snText.getResources().getString(R.string.format_sn);

                // read StringUtils.format(snText.getResources().getString(R.string.format_sn), device.sn)
                snTextResourcesStringFormatSn = StringUtils.format(snTextResourcesStringFormatSn, deviceSn);
        }
        // Mask 0x6 rebinds only the listener. After setClickListener alone the flags are 0x2, so
        // 0x2 & 0x5 = 0 skips the text and image work, and 0x2 & 0x6 = 2 reattaches the listener
        // to both layouts.
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemLayout.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
        }
        // Views are written only after all values are computed, so the logo, name and serial in
        // one pass come from the same device read.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewLoader.loadPicture(this.logoImage, deviceLogourl);

            TextViewBindingAdapter.setText(this.nameText, deviceName);
            TextViewBindingAdapter.setText(this.snText, snTextResourcesStringFormatSn);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x4 matches both masks in
                // executeBindings, so every view is refreshed on the next pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
