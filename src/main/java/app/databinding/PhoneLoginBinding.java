/*
 * Binds a phone login screen that has no variables: it maps its views by id, embeds an included
 * title bar binding and forwards rebinding to it. invalidateAll and hasPendingBindings cover the
 * title bar as well as this object. executeBindings only clears its own flag, then runs the title
 * bar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;

public class PhoneLoginBinding extends PhoneLoginBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all; the included title bar takes slot 1 inside the root view in slot 0,
        // inflated from layout baselib_include_title_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone, 2);
        sViewsWithIds.put(R.id.tv_region, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_code, 5);
        sViewsWithIds.put(R.id.tv_get_code, 6);
        sViewsWithIds.put(R.id.bt_confirm, 7);
    }

    public final TitleBarBinding titleBar;
    public final LinearLayoutCompat rootLayout;

    public long dirtyFlags = -1L;

    public PhoneLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 2 to 7 come from the id table and are cast to the base's view types in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PhoneLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.titleBar = (TitleBarBinding) bindings[1];
        // Registers the included binding as a child of this one, so its rebinding runs through
        // this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the title bar counts as pending here as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Also invalidates the title bar, so a full refresh redraws both bindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts any id and stores nothing, since no variable is declared for this binding.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The title bar's bindings run inside this pass rather than waiting for a separate one.
        executeBindingsOn(titleBar);
    }
}
