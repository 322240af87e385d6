/*
 * Base type for the mail recipients layout. Its constructor takes a text view, a linear layout and
 * a recycler view, and passes only the shared binding state to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MailAddressBinding extends ViewDataBinding {

    public MailAddressBinding(Object obj, View view, int localFieldCount, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
    }

}
