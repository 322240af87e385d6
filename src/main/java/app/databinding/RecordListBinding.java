/*
 * Binds a record list screen with no variables: all fourteen child views are found by id and
 * handed to the base binding, and the root layout is kept here. Its rebinding cycle only sets and
 * clears a single flag, so the views' contents come from code that uses the exposed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;

public class RecordListBinding extends RecordListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Fourteen ids fill slots 1 to 14, which covers every view except the root in slot 0, so
        // no child view depends on binding tags.
        sViewsWithIds.put(R.id.rl_title_bar, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.iv_lift, 4);
        sViewsWithIds.put(R.id.item_type_rg, 5);
        sViewsWithIds.put(R.id.blood_glucose_rb, 6);
        sViewsWithIds.put(R.id.blood_ketones_rb, 7);
        sViewsWithIds.put(R.id.uric_acid_rb, 8);
        sViewsWithIds.put(R.id.ll_all, 9);
        sViewsWithIds.put(R.id.cb_all, 10);
        sViewsWithIds.put(R.id.rv, 11);
        sViewsWithIds.put(R.id.rl_bottom, 12);
        sViewsWithIds.put(R.id.iv_delete, 13);
        sViewsWithIds.put(R.id.iv_send, 14);
    }

    public final android.widget.RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public RecordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base by parameter position; for example, slot 6 (blood_glucose_rb)
        // becomes bloodGlucoseRadio, slot 10 (cb_all) becomes selectAllCheck, and slot 11 (rv)
        // becomes recordRecycler.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.RadioGroup) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is the only view found by binding tag, so it is the only tag cleared.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is used, because executeBindings writes nothing.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public void executeBindings() {
        // Clears the flag so that hasPendingBindings turns false; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
