/*
 * Static helpers that start an image load into an ImageView and show a placeholder resource until
 * the load finishes. The circle helpers attach a new CircleCrop per call, and the rounded helper
 * attaches a new RoundedCorners. Border width and radius are passed as unscaled units, and those
 * transformations multiply them by display density. Every helper except loadFile asks for
 * DiskCacheStrategy.ALL, which keeps both the source and the transformed result on disk. URL
 * helpers pass the string straight to load, while file helpers wrap the path in a File.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {

    //加载圆形图片
    public static void loadCircleImage(Context context, String url, ImageView imageView, int borderWidth, int borderColor, int placeId) {
        // No scaling option is set here, so CircleCrop receives the decoded image and takes its
        // centered square itself.
        Glide.with(context).load(url).apply(new RequestOptions()
                .placeholder(placeId)
                .transform(new CircleCrop(context, borderWidth, borderColor))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).into(imageView);
    }

    //本地图片显示圆形
    public static void loadWithBorder(Context context, String filePath, ImageView imageView, int placeId, int borderWidth, int borderColor) {
        // Loads from a local path. The border width and color go to CircleCrop exactly as in
        // loadCircleImage.
        Glide.with(context)
                .load(new File(filePath))
                .apply(RequestOptions.centerCropTransform().placeholder(placeId)
                        .placeholder(placeId)
                        .transform(new CircleCrop(context, borderWidth, borderColor))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(imageView);
    }

    //加载Bitmap
    public static void loadBitmap(Context context, String url, ImageView imageView, int placeId) {
        // asBitmap makes the load decode to a Bitmap, so an animated source is shown as a still
        // frame.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        // centerCropTransform scales the image to fill the view bounds and crops the overflow.
        requestBuilder.apply(RequestOptions.centerCropTransform().placeholder(placeId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).into(imageView);
    }

    //加载本地图片
    public static void loadFile(Context context, String filePath, ImageView imageView, int placeId) {
        // No disk cache strategy is set, so the request keeps the default caching.
        Glide.with(context)
                .load(new File(filePath))
                .apply(new RequestOptions()
                        .placeholder(placeId)
                ).into(imageView);
    }

    //加载Bitmap
    public static void loadBitmapPlain(Context context, String url, ImageView imageView, int placeId) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        // No transformation is applied, so the view's own scale type decides how the bitmap fits.
        requestBuilder.apply(new RequestOptions()
                .placeholder(placeId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).into(imageView);
    }

    //加载Bitmap 圆角
    public static void loadRoundedBitmap(Context context, String url, ImageView imageView, int placeId, int radius) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        // The radius is in unscaled units, and RoundedCorners turns it into pixels before rounding
        // the center-cropped bitmap.
        requestBuilder.apply(new RequestOptions()
                .placeholder(placeId)
                .transform(new RoundedCorners(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).into(imageView);
    }


}
