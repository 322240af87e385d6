/*
 * Base binding for a device list row. It holds the row's loading indicator, two layouts, logo,
 * connected icon and two text labels, plus the bound device and click listener. A generated
 * subclass fills the view fields through the constructor and writes mDevice and mClickListener
 * from its setters before binding them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class DeviceItemBinding extends ViewDataBinding {
    public View.OnClickListener mClickListener;
    public UserInfoEntity.DevicesBean mDevice;

    public final AVLoadingIndicatorView loadingIndicator;
    public final RelativeLayout itemLayout;
    public final ImageView logoImage;
    public final ImageView connectedIcon;
    public final TextView nameText;
    public final TextView snText;

    public DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AVLoadingIndicatorView avl
        , RelativeLayout itemLayout
        , ImageView logoImage
        , ImageView ivConnected
        , TextView nameText
        , TextView snText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = avl;
        this.itemLayout = itemLayout;
        this.logoImage = logoImage;
        // The ivConnected argument is kept under the name connectedIcon.
        this.connectedIcon = ivConnected;
        this.nameText = nameText;
        this.snText = snText;
    }

}
