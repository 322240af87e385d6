/*
 * Concrete binding for one log book row that shows a group's time as the title and toggles a
 * divider from a selected flag. The setters for the group and the selected flag each set their own
 * dirty bit, notify their property id and schedule a rebind. executeBindings then updates only the
 * views whose bits are set. The row has no included layouts and registers no observable fields, so
 * changes inside a group object are not picked up until setGroup is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.LogBookEntity;

public class LogBookItemBinding extends LogBookGroupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five slots: root at 0, title text at 1, divider at 2, and the image and weight views at
        // 3 and 4.
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.tv_weight, 4);
    }

    /**
     * Bit 1 is the group, bit 2 the selected flag and bit 8 invalidate-all; the masks 9 and 10
     * each combine one of them with bit 8.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;
    public final View divider;

    public LogBookItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LogBookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the image, title and weight views; its selected and group fields
        // are written by the setters here.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object Object) {
        boolean handled = true;
        // Ids 8, 10 and 5 route to the group, selected and click listener setters; any other id
        // returns false.
        if (8 == variableId) {
            setGroup((LogBookEntity.GroupsBean) Object);
        } else if (10 == variableId) {
            // The cast accepts null, which executeBindings later unboxes as false.
            setSelected((Boolean) Object);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) Object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
    }

    public void setGroup(LogBookEntity.GroupsBean group) {
        // This touches no bit for the selected flag, so setting only the group leaves the divider
        // as it is.
        this.group = group;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dividerVisibility = 0;
        boolean selectedBooleanValue = false;
        LogBookEntity.GroupsBean group = this.group;
        java.lang.Boolean selected = this.selected;
        java.lang.String groupTime = null;

        if ((dirtyFlags & 9) != 0) {

            if (group != null) {
                // read group.time
                groupTime = group.getTime();
            }
        }
        // A null or false selected value hides the divider with GONE, so it takes no space; true
        // shows it.
        if ((dirtyFlags & 10) != 0) {

            // read Boolean.TRUE.equals(selected)
            selectedBooleanValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 10) != 0) {
                if (selectedBooleanValue) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }


            // read Boolean.TRUE.equals(selected) ? View.VISIBLE : View.GONE
            dividerVisibility = selectedBooleanValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 10) != 0) {

            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 9) != 0) {

            // A null group, or a group whose time is null, passes null text to the adapter.
            TextViewBindingAdapter.setText(this.titleText, groupTime);
        }
    }

}
