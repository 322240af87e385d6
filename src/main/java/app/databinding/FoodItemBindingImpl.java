/*
 * Shows a FoodBean's calories, carbs, fats and proteins as formatted text in four inputs and
 * drives an included title bar. setFood stores the bean and sets dirty bit 0x1, while
 * invalidateAll sets 0x2 and also invalidates the title bar. executeBindings reads and clears the
 * flags and formats the four numbers when either bit is set. It then writes them and runs the
 * title bar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;

import app.base.core.util.StringUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FoodItemBindingImpl extends FoodItemBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Fourteen slots, with the included title bar in slot 5 under the root in slot 0; slots 1
        // to 4 are found by tag and 6 to 13 by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[]{"baselib_include_title_bar"}
            , new int[]{5}
            , new int[]{R.layout.baselib_include_title_bar});
    }
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.et_food, 6);
        viewIdMap.put(R.id.tv_l1, 7);
        viewIdMap.put(R.id.tv_l2, 8);
        viewIdMap.put(R.id.tv_l3, 9);
        viewIdMap.put(R.id.tv_l4, 10);
        viewIdMap.put(R.id.rl_time, 11);
        viewIdMap.put(R.id.tv_time, 12);
        viewIdMap.put(R.id.key_board, 13);
    }
    public final TitleBarBinding titleBar;
    public final RelativeLayout root;
    public long dirtyFlags = -1L;

    public FoodItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    public FoodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order of calories, carbs, fats, food name and proteins.
        // So slot 1 becomes caloriesInput, slot 2 carbsInput, slot 4 fatsInput, slot 6 foodInput
        // and slot 3 proteinsInput.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (com.obbevan.en.widget.KeyboardCustomizeView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                );
        // Only the four tag-mapped inputs have their tags cleared; the id-mapped food name input
        // is not touched.
        this.caloriesInput.setTag(null);
        this.carbsInput.setTag(null);
        this.fatsInput.setTag(null);
        this.proteinsInput.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[5];
        setContainedBinding(this.titleBar);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setFood((MainDataEntity.FoodBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFood(MainDataEntity.FoodBean food) {
        this.mFood = food;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainDataEntity.FoodBean food = this.mFood;
        int foodCalories = 0;
        java.lang.String caloriesText = null;
        float foodFats = 0f;
        float foodCarbs = 0f;
        java.lang.String fatsText = null;
        java.lang.String carbsText = null;
        float foodProteins = 0f;
        java.lang.String proteinsText = null;

        // Mask 0x3 covers the food bit 0x1 and the full-refresh bit 0x2. With a null food the four
        // values stay at their zero defaults, so each input still receives
        // StringUtils.formatNumber of zero rather than keeping earlier text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (food != null) {
                    // read food.calories
                    foodCalories = food.getCalories();
                    // read food.fats
                    foodFats = food.getFats();
                    // read food.carbs
                    foodCarbs = food.getCarbs();
                    // read food.proteins
                    foodProteins = food.getProteins();
                }


                // read StringUtils.formatNumber(food.calories)
                caloriesText = StringUtils.formatNumber(foodCalories);
                // read StringUtils.formatNumber(food.fats)
                fatsText = StringUtils.formatNumber(foodFats);
                // read StringUtils.formatNumber(food.carbs)
                carbsText = StringUtils.formatNumber(foodCarbs);
                // read StringUtils.formatNumber(food.proteins)
                proteinsText = StringUtils.formatNumber(foodProteins);
        }
        // All four inputs are written together, so a change to any one FoodBean number rewrites
        // every input.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesInput, caloriesText);
            TextViewBindingAdapter.setText(this.carbsInput, carbsText);
            TextViewBindingAdapter.setText(this.fatsInput, fatsText);
            TextViewBindingAdapter.setText(this.proteinsInput, proteinsText);
        }
        // Runs after the food views so the included title bar binds in the same pass as its
        // parent.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs. For example, a pending 0x1 from setFood becomes 0x2, which
                // still matches mask 0x3, so no refresh is lost.
                dirtyFlags = 0x2L;
        }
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
        // Local flags may be clear while the title bar still has work, so both are checked.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
