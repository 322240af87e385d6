/*
 * Handles the gallery permission result for a feedback image cell. A denial shows a toast; a grant
 * opens the picture selector on the owning feedback activity.
 */
package com.obbevan.en.ui.profile;

import app.glucose.main.image.PictureImageEngine;
import app.glucose.chart.ChartsFragment;
import com.obbevan.en.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class GalleryPermissionCallback implements ChartsFragment.PermissionCallback {
    public final FeedBackImageViewHolder holder;

    public GalleryPermissionCallback(FeedBackImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Boolean granted) {
        if (!granted) {
            holder.adapter.activity.showToast(holder.adapter.activity.getResString(R.string.permission_not_granted));
        } else {
            holder.adapter.activity.imageAdapter.getItemCount();
            // Opens an image-only gallery with a camera entry, compression, multiple selection and
            // a 1:1 aspect ratio. The selection is capped at maxSelectNum and starts from
            // selectedMedia, and the result goes back to the activity under its requestCode.
            PictureSelector.create(holder.adapter.activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .isWeChatStyle(true)
                    .isCamera(true)
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .withAspectRatio(1, 1)
                    .maxSelectNum(holder.adapter.activity.maxSelectNum)
                    .selectionData(holder.adapter.activity.selectedMedia)
                    .forResult(holder.adapter.activity.requestCode);
        }
    }
}
