/*
 * Confirm action for removing one food. It deletes the holder's row from the activity's
 * foodAdapter and then the entry at the same index from its foods list, so both lists must keep
 * the foods in the same order.
 */
package com.obbevan.en.ui.add.gluco;

import android.view.View;

/**
 * 食物移除
 */
public class FoodRemoveClickListener implements View.OnClickListener {

    public final FoodViewHolder holder;

    public FoodRemoveClickListener(FoodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.foodAdapter.removeItem(holder.position);
        holder.adapter.activity.foods.remove(holder.position);
    }

}
