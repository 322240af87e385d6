/*
 * Holds the list view of a log book layout and the bound log book entity, whose date the subclass
 * writes to a text view when it rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.data.entity.LogBookEntity;

public abstract class LogBookBinding extends ViewDataBinding {

    public LogBookBinding(Object obj, View view, int localFieldCount, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public LogBookEntity logBook;

    public final RecyclerView recyclerView;

}
