/*
 * Holds the zoomable recycler view of the viewer layout, assigned once in the constructor from the
 * mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.ui.profile.pdf.ZoomRecyclerView;

public abstract class PdfViewerBinding extends ViewDataBinding {

    /**
     * Only the zoom recycler view is stored; the relative layout argument goes no further than
     * this constructor.
     */
    public PdfViewerBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, ZoomRecyclerView zoomRecyclerView) {
        super(obj, view, localFieldCount);
        this.recyclerView = zoomRecyclerView;
    }

    public final ZoomRecyclerView recyclerView;

}
