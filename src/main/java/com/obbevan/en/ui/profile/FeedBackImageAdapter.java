/*
 * Adapter for the feedback screen's image grid, with rows from item_feed_back. Each holder is
 * given its position and works out its own content. The adapter reports one cell more than it
 * holds, so the last index equals the data size and points past the data.
 */
package com.obbevan.en.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import com.obbevan.en.R;

public class FeedBackImageAdapter extends BaseAdapter<String, BaseViewHolder> {
    public final FeedBackActivity activity;

    public FeedBackImageAdapter(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Both static helpers return the same adapter context.
     */
    public static Context getContextForImage(FeedBackImageAdapter adapter) {
        return adapter.context;
    }

    public static Context getContextForPlaceholder(FeedBackImageAdapter adapter) {
        return adapter.context;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding component) {
        return new FeedBackImageViewHolder(this, component);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feed_back;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int index) {
        // The index is stored before bind(null) because the holder works from position rather than
        // from a passed element.
        holder.position = index;
        holder.bind(null);
    }

    @Override
    public int getItemCount() {
        // For example, two stored paths give three cells, with indices 0 to 2.
        return super.getItemCount() + 1;
    }
}
