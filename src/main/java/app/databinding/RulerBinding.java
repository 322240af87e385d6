/*
 * Base type for the ruler layout; its constructor takes a RulerView and two text views and passes
 * only the shared binding state on.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lsp.RulerView;

public abstract class RulerBinding extends ViewDataBinding {

    public RulerBinding(Object obj, View view, int localFieldCount, RulerView rulerView, TextView textView, TextView confirmTextView) {
        super(obj, view, localFieldCount);
    }

}
