/*
 * Concrete binding for the measurement entry layout whose only dynamic part is the included title
 * bar; it declares no variables and observes nothing. The constructor casts the slots filled by
 * mapBindings into the base class's input, keyboard and text views and into its own root and
 * container fields. It then invalidates everything, so the next pass runs the title bar's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import com.obbevan.en.widget.KeyboardCustomizeView;

public class MeasurementInputBinding extends KeyboardInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int _index = 1;
        // Eight slots: root at 0, title bar container at 1, the included title bar at 2, and views
        // with ids at 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(_index, new String[]{"baselib_include_title_bar"}, new int[]{2}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds.put(R.id.et, 3);
        sViewsWithIds.put(R.id.tv_measurement, 4);
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.key_board, 7);
    }

    public long mDirtyFlags = -1L;
    public final RelativeLayout root;
    public final LinearLayout titleBarContainer;
    public final TitleBarBinding titleBar;


    public MeasurementInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public MeasurementInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments are taken out of slot order: the edit text from 3, the keyboard from 7
        // and the row from 5, then the text views from 4 and 6.
        super(bindingComponent, root, 0, (EditText) bindings[3], (KeyboardCustomizeView) bindings[7], (RelativeLayout) bindings[5],
              (TextView) bindings[4], (TextView) bindings[6]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleBarContainer = (LinearLayout) bindings[1];
        this.titleBarContainer.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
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
        // Pending work in the included title bar counts as pending here, even when this binding's
        // own flags are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object Object) {
        // Every variable id reports handled, although no value is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With no views of its own to update, execution only forwards to the title bar.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
