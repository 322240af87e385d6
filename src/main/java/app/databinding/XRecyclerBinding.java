/*
 * Abstract base for list layouts that keeps the XRecyclerView and a LinearLayout as final fields
 * set once by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class XRecyclerBinding extends ViewDataBinding {

    public XRecyclerBinding(Object bindingComponent, View root, int localFieldCount, XRecyclerView recyclerView, View vAnchor, LinearLayout vNoData) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        // The vNoData argument is exposed under the name emptyLayout.
        this.emptyLayout = vNoData;
    }

    public final XRecyclerView recyclerView;

    public final LinearLayout emptyLayout;
}
