package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import b.c.a.k.j.h_2;
import b.c.a.o.f_2;

import java.io.File;

public class ImageLoader {

    //加载圆形图片
    public static void loadCircleImage(Context context, String url, ImageView imageView, int borderWidth, int borderColor, int placeId) {
        b.c.a.c_2.t(context).s(url).a(new f_2()
                .X(placeId)
                .g0(new CircleCrop(context, borderWidth, borderColor))
                .i(h_2.a)
                .k()
        ).w0(imageView);
    }

    //本地图片显示圆形
    public static void loadCircleFile(Context context, String filePath, ImageView imageView, int placeId, int borderWidth, int borderColor) {
        b.c.a.c_2.t(context)
                .r(new File(filePath))
                .a(f_2.l0().X(placeId)
                        .X(placeId)
                        .g0(new CircleCrop(context, borderWidth, borderColor))
                        .i(h_2.a)
                        .k()
                ).w0(imageView);
    }

    //加载Bitmap
    public static void loadBitmap(Context context, String url, ImageView imageView, int placeId) {
        b.c.a.f_2<Bitmap> requestBuilder = b.c.a.c_2.t(context).k();
        requestBuilder.A0(url);
        requestBuilder.a(f_2.l0().X(placeId)
                .i(h_2.a)
        ).w0(imageView);
    }

    //加载本地图片
    public static void loadFile(Context context, String filePath, ImageView imageView, int placeId) {
        b.c.a.c_2.t(context)
                .r(new File(filePath))
                .a(new f_2()
                        .X(placeId)
                ).w0(imageView);
    }

    //加载Bitmap
    public static void loadBitmapPlain(Context context, String url, ImageView imageView, int placeId) {
        b.c.a.f_2<Bitmap> requestBuilder = b.c.a.c_2.t(context).k();
        requestBuilder.A0(url);
        requestBuilder.a(new f_2()
                .X(placeId)
                .i(h_2.a)
        ).w0(imageView);
    }

    //加载Bitmap 圆角
    public static void loadRoundedBitmap(Context context, String url, ImageView imageView, int placeId, int radius) {
        b.c.a.f_2<Bitmap> requestBuilder = b.c.a.c_2.t(context).k();
        requestBuilder.A0(url);
        requestBuilder.a(new f_2()
                .X(placeId)
                .g0(new RoundedCorners(context, radius))
                .i(h_2.a)
                .k()
        ).w0(imageView);
    }


}
