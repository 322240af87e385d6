/*
 * Crops a bitmap to its largest centered square, paints that square as a circle onto an ARGB_8888
 * bitmap taken from the pool when one is available, then strokes a ring over the circle's edge.
 * The constructor converts the ring width to pixels and prepares the stroke paint that circleCrop
 * reuses on every call. transform ignores the requested output size, so the result is always as
 * wide as the source's shorter side.
 */
package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

//圆形裁切
public class CircleCrop extends BitmapTransformation {
    /**
     * Stroke paint built once in the constructor and shared by every circleCrop call on this
     * instance.
     */
    public Paint borderPaint;
    /**
     * Ring width in pixels; also used to pull the ring radius inward.
     */
    public float borderWidth;

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output size comes only from the source
        // bitmap.
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public CircleCrop(Context context, int width, int color) {
        // Uses the system display density, not the passed context. For example, density 3.0 and
        // width 2 give a 6 px stroke.
        borderWidth = Resources.getSystem().getDisplayMetrics().density * width;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // For a 400x300 source, the diameter is 300, the x offset is (400-300)/2 = 50 and the y
        // offset is 0, so the middle square is kept.
        int diameter = Math.min(source.getWidth(), source.getHeight());
        Bitmap outBitmap = Bitmap.createBitmap(source,
                (source.getWidth() - diameter) / 2,
                (source.getHeight() - diameter) / 2,
                diameter,
                diameter);
        // Reuses a pooled bitmap of the exact size and allocates a new one only when the pool has
        // none.
        Bitmap finalBitmap = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (finalBitmap == null) {
            finalBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        //设置bitmap作为着色器
        Shader shader = new BitmapShader(outBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //绘制原型圆形
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
        if (borderPaint != null) {
            // The stroke is centered on its path, so the radius is inset by half the width to keep
            // it inside the bitmap. With diameter 300 and width 6, the radius is 147 and the ring
            // spans 144 to 150.
            canvas.drawCircle(diameter / 2f, diameter / 2f,
                    diameter / 2f - borderWidth / 2f, borderPaint);
        }
        return finalBitmap;
    }


}
