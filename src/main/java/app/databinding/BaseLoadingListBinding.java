/*
 * Abstract base binding for a list screen. It keeps a loading indicator from the
 * AVLoadingIndicatorView library, a RecyclerView and a text view as final fields, each set once in
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseLoadingListBinding extends ViewDataBinding {

    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Callers pass views already looked up from the inflated layout; none are checked for null
     * here.
     */
    public BaseLoadingListBinding(Object bindingComponent, View root, int localFieldCount, AVLoadingIndicatorView loadingIndicator, RecyclerView recyclerView,
                                  TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
