/*
 * Holds the mark view and value text for one chart cell. It also holds the three bound variables
 * that the subclass uses to recompute text colour, background and the click handler: the reading
 * bean, the cell position and a click listener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.CellChartEntity;
import com.obbevan.en.ui.logbook.CellMarkView;

public abstract class CellMarkBinding extends ViewDataBinding {

    public CellMarkBinding(Object obj, View view, int localFieldCount, CellMarkView cellMarkView, TextView textView) {
        super(obj, view, localFieldCount);
        this.markView = cellMarkView;
        this.valueText = textView;
    }

    /**
     * The position setter is abstract, so code that holds this base type can set it.
     */
    public abstract void setPosition(Integer num);

    public CellChartEntity.AfterBreakfastBean afterBreakfast;

    public View.OnClickListener clickListener;

    public final CellMarkView markView;

    public Integer position;

    public final TextView valueText;

}
