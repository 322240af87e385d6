/*
 * Binds a log book entry. Setting the entity sets bit 0x1 and requests a rebind, and
 * executeBindings reads the entity's date and writes it into the date text. 0x4 is the
 * full-invalidate bit, and both bits fall in the 0x5 mask, so either one causes the date to be
 * written again. setVariable accepts a listener id, but setClickListener has an empty body, so a
 * listener changes no state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.LogBookEntity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LogBookBindingImpl extends LogBookBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is mapped by id, in slot 2. Slot 1 is the date text, which the constructor
        // casts and whose tag it clears.
        sViewsWithIds.put(R.id.rv, 2);
    }
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView dateText;
    
    public LogBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LogBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (RecyclerView) ctx[2]
            );
        // Every bit is set until invalidateAll narrows the flags to 0x4.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) ctx[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) ctx[1];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so the first pass writes the date even before any
                // entity is set.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 8 sets the entity and id 5 the listener; any other id returns false.
        if (8 == variableId) {
            setLogBook((LogBookEntity) variable);
        }
        else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogBook(LogBookEntity LogBook) {
        this.logBook = LogBook;
        synchronized(this) {
            // Bit 0x1 falls in the 0x5 mask, which is the only one executeBindings checks.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during the
            // pass sets a bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String logBookDate = null;
        LogBookEntity logBook = this.logBook;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null entity leaves the date null, which clears the text.
                if (logBook != null) {
                    // read logBook.date
                    logBookDate = logBook.getDate();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, logBookDate);
        }
    }
}
