/*
 * Base binding for a food entry layout. It exposes the food name, calories, carbs, fats and
 * proteins inputs, a time row and label, and a custom keyboard, and it holds the FoodBean being
 * shown. A generated subclass passes the views in parameter order and implements setFood to store
 * the bean and refresh the numeric inputs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class FoodItemBinding extends ViewDataBinding {
    public MainDataEntity.FoodBean mFood;

    public abstract void setFood(MainDataEntity.FoodBean food);

    public final EditText caloriesInput;
    public final EditText carbsInput;
    public final EditText fatsInput;
    public final EditText foodInput;
    public final EditText proteinsInput;
    public final KeyboardCustomizeView keyboard;
    public final RelativeLayout rlTime;
    public final TextView tvTime;

    public FoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etCal
        , EditText etCarb
        , EditText etFats
        , EditText etFood
        , EditText etProteins
        , KeyboardCustomizeView keyBoard
        , RelativeLayout rlTime
        , TextView tvL1
        , TextView tvL2
        , TextView tvL3
        , TextView tvL4
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each input field takes the argument with the matching short name, for example etCal
        // becomes caloriesInput and etCarb becomes carbsInput.
        this.caloriesInput = etCal;
        this.carbsInput = etCarb;
        this.fatsInput = etFats;
        this.foodInput = etFood;
        this.proteinsInput = etProteins;
        this.keyboard = keyBoard;
        this.rlTime = rlTime;
        this.tvTime = tvTime;
    }

}
