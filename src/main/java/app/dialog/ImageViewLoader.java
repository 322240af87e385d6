/*
 * Loads remote images into ImageViews through ImageLoader and remembers the last requested URL in
 * the view tag R.id.tag_data, so a repeat call with the same URL skips reloading. A null or empty
 * URL returns at once and leaves whatever image the view already shows.
 */
package app.dialog;

import android.text.TextUtils;
import android.widget.ImageView;

import com.galrilio.baselibrary.R;

import app.image.transform.ImageLoader;

public class ImageViewLoader {
    public static void loadCircleAvatar(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (imageView.getTag(R.id.tag_data) == null || !imageView.getTag(R.id.tag_data).equals(url)) {
            ImageLoader.loadBitmap(imageView.getContext(), url, imageView,
                    R.drawable.baselib_bg_default_circle_pic);
            imageView.setTag(R.id.tag_data, url);
        }
    }

    public static void loadPicture(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (imageView.getTag(R.id.tag_data) == null || !imageView.getTag(R.id.tag_data).equals(url)) {
            ImageLoader.loadRoundedBitmap(imageView.getContext(),
                    url.replace(" ", ""), imageView
                    ,R.drawable.baselib_bg_default_pic, 4);
            imageView.setTag(R.id.tag_data, url);
        }
    }

}
