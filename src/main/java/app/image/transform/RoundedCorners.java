package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import b.c.a.k.l.c.e_2;
import b.c.a.k.l.c.t;

import java.security.MessageDigest;

//圆角裁切
public class RoundedCorners extends e_2 {
    public static float radius;

    @Override
    public Bitmap c(b.c.a.k.j.x.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, t.b(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void b(MessageDigest messageDigest) {

    }

    public RoundedCorners(Context context, int radius) {
        RoundedCorners.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    public static Bitmap roundCorners(b.c.a.k.j.x.e_2 pool, Bitmap source) {
        if (source == null) return null;
        Bitmap finalBitmap = pool.c(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (finalBitmap == null) {
            finalBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        //设置bitmap作为着色器
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(
                0f, 0f, source.getWidth(), source.getHeight());
        //绘制圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return finalBitmap;
    }


}
