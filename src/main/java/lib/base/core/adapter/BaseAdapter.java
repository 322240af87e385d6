/*
 * A RecyclerView adapter that keeps its own item list and builds each row from a data-binding
 * layout. Subclasses name the layout for each view type and wrap the inflated binding in their
 * holder. Binding a row sets the holder's position, then passes it the item. Every change to the
 * list calls notifyDataSetChanged, so all rows are rebound.
 */
package lib.base.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over data-bound rows: getLayoutId gives the row layout, createViewHolder wraps its binding. */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    private final List<T> items = new ArrayList<>();

    protected BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(ViewDataBinding binding);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView attaches rows
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        return createViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Whole-row taps go to the holder's doClick, which does nothing unless a subclass
        // overrides it.
        holder.itemView.setOnClickListener(holder::doClick);
        // Must be set before bind, because bind copies it into the binding. It is the position at
        // bind time.
        holder.position = position;
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen. A null list just
     * clears the adapter.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * This is the live list, and changing it directly does not notify the RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored without notifying.
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first equal item, and notifies only when one was found.
        if (items.remove(item)) notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
