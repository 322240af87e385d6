/*
 * Binds a record-list screen whose root layout includes the shared title bar, and shows or hides
 * one layout from a single emptyVisible Boolean. mapBindings collects the views into an 11-slot
 * array, the parent constructor receives them by slot, and the title bar's binding is registered
 * as a contained child. Invalidation, pending checks and execution are all passed on to the title
 * bar, so both bindings refresh together. Bit 0x1 marks a new emptyVisible and bit 0x2 a full
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;

public class RecordListBinding2Impl extends RecordListBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root (slot 0) includes baselib_include_title_bar, and that include's binding is
        // placed in slot 2.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{2}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The views listed here get slots 3 to 10 even though they carry no expressions, so the
        // parent constructor can receive them.
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_value, 5);
        sViewsWithIds.put(R.id.tv_unit, 6);
        sViewsWithIds.put(R.id.tv_type, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_tag, 9);
        sViewsWithIds.put(R.id.rv_record, 10);
    }
    public long dirtyFlags;
    public final TitleBarBinding titleBar;
    public final RelativeLayout rootLayout;
    public final RelativeLayout tagLayout;

    public RecordListBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public RecordListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (LinearLayout) ctx[4]
            , (RelativeLayout) ctx[3]
            , (RelativeLayout) ctx[1]
            , (RecyclerView) ctx[10]
            , (TextView) ctx[5]
            , (TextView) ctx[6]
            , (TextView) ctx[9]
            , (TextView) ctx[7]
            , (TextView) ctx[8]
            );
        // Starts with all bits set; invalidateAll at the end of the constructor sets it to 0x2.
        this.dirtyFlags = -1;
        this.titleBar = (TitleBarBinding) ctx[2];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (RelativeLayout) ctx[0];
        this.rootLayout.setTag(null);
        this.tagLayout = (RelativeLayout) ctx[1];
        this.tagLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The included title bar keeps its own dirty state, so it is invalidated together with
        // this binding.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the title bar is dirty.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable id 7: emptyVisible
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setEmptyVisible((Boolean) variable);
        } else {
            // Any id other than 7 is refused and left to other bindings.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmptyVisible(@Nullable Boolean emptyVisible) {
        this.mEmptyVisible = emptyVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean emptyVisible = this.mEmptyVisible;
        // 0x3 covers the emptyVisible bit and full refresh; a null emptyVisible counts as false
        // and hides tagLayout (slot 1) with GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tagLayout.setVisibility(ViewDataBinding.safeUnbox(emptyVisible) ? View.VISIBLE : View.GONE);
        }
        // The title bar's bindings run on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
