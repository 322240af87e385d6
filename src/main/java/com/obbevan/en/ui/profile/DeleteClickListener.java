/*
 * Removes one picked image by dropping the same index from the image adapter, selectedMedia and
 * selectedPaths, which keeps the three lists aligned by position.
 */
package com.obbevan.en.ui.profile;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final FeedBackImageViewHolder holder;

    public DeleteClickListener(FeedBackImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.activity.imageAdapter.removeItem(holder.position);
        holder.adapter.activity.selectedMedia.remove(holder.position);
        holder.adapter.activity.selectedPaths.remove(holder.position);
    }
}
