/*
 * A holder for a data-bound row. It pushes the item, its position and a click listener into the
 * binding's variables, then runs the bindings at once.
 */
package lib.base.core.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A data-bound row. bind sets the binding variables the app's row bindings declare: item, position, click listener. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * These are the variable ids passed to setVariable. A row layout that declares no variable
     * with an id ignores it.
     */
    public static final int VAR_CLICK_LISTENER = 5, VAR_ITEM = 8, VAR_POSITION = 9;
    private final ViewDataBinding binding;
    public int position;

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object item) {
        binding.setVariable(VAR_ITEM, item);
        binding.setVariable(VAR_POSITION, position);
        binding.setVariable(VAR_CLICK_LISTENER, (View.OnClickListener) this::doClick);
        // Applies the variables now instead of on the next frame, so a recycled row does not
        // briefly show its old item.
        binding.executePendingBindings();
    }

    /**
     * Empty hook for row taps. Both the adapter's row listener and the binding's listener call it.
     */
    public void doClick(View v) {
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
