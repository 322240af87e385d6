/*
 * Abstract data-binding base for a list screen that holds typed references to its views: two image
 * buttons, an empty-state layout, a no-network layout and a recycler. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and stores the views.
 * Subclasses apply the click listener through setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrilio.baselibrary.widget.FRecyclerView;

public abstract class ListBaseBinding2 extends ViewDataBinding {
    /**
     * Set by a subclass's setClickListener and read when bindings execute.
     */
    public View.OnClickListener clickListener;
    @NonNull
    public final ImageView filterImage;
    @NonNull
    public final ImageView changeImage;
    @NonNull
    public final LinearLayout noDataLayout;
    @NonNull
    public final LinearLayout noNetworkLayout;
    @NonNull
    public final FRecyclerView listRecycler;

    public ListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView filterImage, ImageView changeImage, LinearLayout noDataLayout, LinearLayout noNetworkLayout, FRecyclerView listRecycler, View vAnchor, View vAnchor1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterImage = filterImage;
        this.changeImage = changeImage;
        this.noDataLayout = noDataLayout;
        this.noNetworkLayout = noNetworkLayout;
        this.listRecycler = listRecycler;
    }

    /**
     * Implementations store the listener and schedule a rebind so that it reaches the views.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
