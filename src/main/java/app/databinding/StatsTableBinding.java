/*
 * Holds the text cells of a statistics table: the date label and the breakfast, lunch, dinner,
 * average and total values, plus one divider view. Each is assigned once in the constructor from
 * the views that the subclass finds. No variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StatsTableBinding extends ViewDataBinding {

    /**
     * Also takes a barrier, a constraint layout and eight line views. Of these, only the eighth
     * line is stored, as divider.
     */
    public StatsTableBinding(Object obj, View view, int localFieldCount, Barrier barrier, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatTextView breakfastText, AppCompatTextView lunchText, AppCompatTextView dinnerText, AppCompatTextView averageText, AppCompatTextView totalText, View line1, View line2, View line3, View line4, View line5, View line6, View line7, View line8) {
        super(obj, view, localFieldCount);
        this.dateLabel = appCompatTextView;
        this.breakfastValue = breakfastText;
        this.lunchValue = lunchText;
        this.dinnerValue = dinnerText;
        this.averageValue = averageText;
        this.totalValue = totalText;
        // divider is the last of the eight line arguments, line8.
        this.divider = line8;
    }

    public final AppCompatTextView breakfastValue;

    public final AppCompatTextView averageValue;

    public final AppCompatTextView lunchValue;

    public final AppCompatTextView totalValue;

    public final AppCompatTextView dinnerValue;

    public final AppCompatTextView dateLabel;

    public final View divider;

}
