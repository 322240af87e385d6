/*
 * Data binding for a chart cell item. Construction maps the layout's views into an array, passes
 * four TextViews to the base class, then marks the binding dirty. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;

public class CellChartItemBinding extends CellChartBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array that mapBindings fills; slot 0 is left for the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
        sViewsWithIds.put(R.id.tv_unit, 3);
        sViewsWithIds.put(R.id.tv_tag, 4);
    }
    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    public CellChartItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0, plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CellChartItemBinding(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        // ctx[1] to ctx[4] go to hourText, valueText, unitText and tagText, matching tv_time,
        // tv_value, tv_unit and tv_tag.
        super(bindingComponent, root, 0
            , (TextView) ctx[1]
            , (TextView) ctx[2]
            , (TextView) ctx[3]
            , (TextView) ctx[4]
            );
        // -1 sets every bit until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) ctx[0];
        // Clears the root layout's view tag; setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit and asks for a rebind. executeBindings resets it to 0, so
                // hasPendingBindings is true only between the two.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
            // Accepts any variable id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
