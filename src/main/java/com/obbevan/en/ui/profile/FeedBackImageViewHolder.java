/*
 * Binds each cell of the feedback picture grid. The last position is the add slot, and every other
 * position shows a picture with a delete icon. Binding the last slot writes the activity's
 * canAddMore flag, and a click on that slot reads the flag before asking for storage permission. A
 * picture is loaded from a URL when its text starts with "http", otherwise from a file path.
 */
package com.obbevan.en.ui.profile;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseImageButtonBinding;
import lib.base.core.adapter.BaseViewHolder;
import app.image.transform.ImageLoader;
import com.obbevan.en.R;

public class FeedBackImageViewHolder extends BaseViewHolder {
    public final FeedBackImageAdapter adapter;

    public FeedBackImageViewHolder(FeedBackImageAdapter adapter, ViewDataBinding itemBinding) {
        super(itemBinding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object element) {
        super.bind(element);
        //末尾是添加按钮
        if (position == adapter.getItemCount() - 1) {
            // With maxSelectNum 5, a last position of 5 means five pictures come before it, so the
            // slot hides and adding stops.
            if (position >= adapter.activity.maxSelectNum) {
                getItemBinding().leftIcon.setVisibility(View.GONE);
                getItemBinding().rightIcon.setVisibility(View.GONE);
                adapter.activity.canAddMore = false;
            } else {
                getItemBinding().rightIcon.setVisibility(View.VISIBLE);
                getItemBinding().leftIcon.setVisibility(View.GONE);
                getItemBinding().rightIcon.setImageResource(R.mipmap.ic_feedback);
                getItemBinding().rightIcon.setContentDescription(adapter.activity.getResString(R.string.add));
                adapter.activity.canAddMore = true;
            }
        } else {
            getItemBinding().rightIcon.setVisibility(View.VISIBLE);
            getItemBinding().leftIcon.setVisibility(View.VISIBLE);
            getItemBinding().rightIcon.setContentDescription(null);
            // Only strings starting with "http" go through the URL loader; all others are loaded
            // as files.
            if (adapter.getItem(position).startsWith("http"))
                ImageLoader.loadBitmapPlain(FeedBackImageAdapter.getContextForImage(adapter), adapter.getItem(position),
                        getItemBinding().rightIcon, R.drawable.baselib_bg_default_pic);
            else
                ImageLoader.loadFile(FeedBackImageAdapter.getContextForPlaceholder(adapter),
                        adapter.getItem(position), getItemBinding().rightIcon, R.drawable.baselib_bg_default_pic);
        }
        // Set on every bind, including the add slot, where the delete icon is hidden.
        getItemBinding().leftIcon.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // Only the last position reacts, and only while canAddMore is true.
        if (position == adapter.activity.imageAdapter.getItemCount() - 1) {
            //点击添加
            if (adapter.activity.canAddMore) {
                // This holder is handed to GalleryPermissionCallback, which receives the
                // permission result.
                adapter.activity.requestStoragePermission(adapter.activity.getActivity(), new GalleryPermissionCallback(this));
            }
        }
    }

    /**
     * The item binding must be a BaseImageButtonBinding, or this cast fails.
     */
    public BaseImageButtonBinding getItemBinding() {
        return (BaseImageButtonBinding) super.getBinding();
    }
}
