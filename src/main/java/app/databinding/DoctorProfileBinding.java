/*
 * Binds a profile screen: a ScrollView root holding a LinearLayout that includes the shared
 * title-bar layout, plus seven views found by id and handed to the base class. It has no variables
 * or expressions of its own, so its dirty flag only records that a pass is due. Invalidation and
 * pending checks also reach the included title-bar binding, and each rebind pass runs that child's
 * pending bindings, which keeps the two in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import baselib.databinding.TitleBarBinding;
import com.obbevan.en.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class DoctorProfileBinding extends BaseExpandableTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Index 1, the inner LinearLayout, contains the title-bar include, whose binding is placed
        // in slot 2; the array size of 10 matches the slot count given to mapBindings.
        sIncludes.setIncludes(1, new String[]{"baselib_include_title_bar"}, new int[]{2}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_doctor, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_mail, 5);
        sViewsWithIds.put(R.id.expandable_text_view, 6);
        sViewsWithIds.put(R.id.expandable_text, 7);
        sViewsWithIds.put(R.id.expand_collapse, 8);
        // Slots 3 to 9 come from these ids; slot 0 is the ScrollView root and slot 1 the inner
        // layout.
        sViewsWithIds.put(R.id.bt, 9);
    }

    public long mDirtyFlags = -1L;
    public final ScrollView rootScroll;
    public final LinearLayout rootLayout;
    public final TitleBarBinding titleBar;

    public DoctorProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DoctorProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 9 goes first and
        // slot 4 last.
        super(bindingComponent, root, 0, (Button) bindings[9], (ImageButton) bindings[8],
                (TextView) bindings[7],
                (ExpandableTextView) bindings[6],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[2];
        // Registering the title bar as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared here; all view work belongs to the title bar.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // With this binding's own flag clear, pending work can still come from the title bar.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The title bar is invalidated too, so a full pass refreshes both bindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
