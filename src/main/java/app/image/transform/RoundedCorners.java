/*
 * Center-crops a bitmap to the requested output size, then repaints it through a bitmap shader as
 * a rounded rectangle onto a same-size ARGB_8888 bitmap, reusing one from the pool when it can.
 * The constructor converts the corner radius to pixels once, and every transform call uses that
 * value. Drawing only the rounded rectangle leaves the corner areas outside it unpainted.
 */
package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

//圆角裁切
public class RoundedCorners extends BitmapTransformation {
    /**
     * Corner radius in pixels, used for both the x and y radius.
     */
    public float radius;

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded at the final size. For a 200x100 target,
        // the radius applies to the 200x100 bitmap and is not scaled again afterwards.
        return roundCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public RoundedCorners(Context context, int radius) {
        // For example, density 2.0 and radius 8 give 16 px corners.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    public Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The output matches the cropped source's size. A new bitmap is allocated only when the
        // pool returns null.
        Bitmap finalBitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (finalBitmap == null) {
            finalBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        //设置bitmap作为着色器
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rectangle covers the whole bitmap, so only the four corner arcs differ from the
        // source.
        RectF rectF = new RectF(
                0f, 0f, source.getWidth(), source.getHeight());
        //绘制圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return finalBitmap;
    }


}
