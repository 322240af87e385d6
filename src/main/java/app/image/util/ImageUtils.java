/*
 * Helpers that prepare a picked photo for upload or storage. They resolve a content URI to a file
 * path, read the EXIF rotation, and turn an image file into a smaller, upright copy in a
 * timestamped file. compress runs decodeSampledBitmap, compressBitmap, rotateBitmap and
 * saveBitmapToFile in that order, each step taking the previous bitmap. readRotation returns
 * degrees in the form compress expects as its rotation argument.
 */
package app.image.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
    //创建目录
    public static File createDir(String dirPath) {
        File box = new File(dirPath);
        if (!box.exists()) {
            box.mkdirs();
        }
        // Existence is checked again instead of relying on the mkdirs result, so null means the
        // directory is still missing.
        if (box.exists()) {
            return box;
        } else {
            return null;
        }
    }

    //旋转图片
    public static File compress(String path, String directory, String prefix, int rotation) throws IOException {
        // A null or empty path returns null before any file is opened.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File newFile = null;
        //图片校正的矩阵
        Matrix matrix = new Matrix();
        //将图片旋转横竖屏幕翻转
        matrix.postRotate(rotation);
        //采样实现图片初次缩放
        Bitmap resizeImage = decodeSampledBitmap(new File(path));
        //压缩到200kb以内
        resizeImage = compressBitmap(resizeImage);
        //按角度旋转
        resizeImage = rotateBitmap(resizeImage, rotation);
        newFile = saveBitmapToFile(resizeImage, directory, prefix);
        return newFile;
    }

    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //这里质量压缩到原图的100%
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        //循环判断如果压缩后图片是否大于200kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 200) {
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Decoding the final JPEG bytes returns a bitmap that carries the compression loss of the
        // chosen quality.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
        return newBitmap;
    }

    public static File saveBitmapToFile(Bitmap bitmap, String directory, String prefix) throws IOException {
        File newFile = null;
        File parentDir = createDir(directory);
        newFile = newTimestampedFile(parentDir, prefix, ".jpg");
        //只在新建文件成功时写入
        if (!newFile.exists() && newFile.createNewFile()) {
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream writer = new FileOutputStream(newFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, writer);
            }
        }
        return newFile;
    }

    public static File newTimestampedFile(File directory,
                                          String filename, String extension) {
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        // The name has millisecond resolution, so two saves with the same prefix in the same
        // millisecond get the same name, and the second save then skips writing.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String fullName = filename + timeStamp + extension;
        return new File(directory, fullName);
    }

    //旋转角度
    public static int readRotation(String fileName) {
        int attribute;
        int orientation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(fileName);
            // A missing orientation tag reads as ORIENTATION_NORMAL and maps to 0.
            attribute = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to nonzero degrees. Mirrored and transposed values
            // fall to 0.
            switch (attribute) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file leaves orientation at 0, so the caller sees no rotation instead
            // of an exception.
            e.printStackTrace();
        }
        return orientation;
    }

    //根据uri加载本地路径
    public static String getRealPath(String contentUri, Activity activity) {
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(Uri.parse(contentUri), proj, null, null, null);
        // A null cursor, an empty result or a missing DATA column all return the input URI string
        // itself, so the caller may get back a URI instead of a path.
        if (cursor == null) {
            return contentUri;
        }
        try {
            if (!cursor.moveToFirst()) {
                return contentUri;
            }
            int index = cursor.getColumnIndex(proj[0]);
            if (index < 0) {
                return contentUri;
            }
            return cursor.getString(index);
        } finally {
            // The finally block closes the cursor on every return after a successful query.
            cursor.close();
        }
    }

    //读取本地图片采样大小
    public static Bitmap decodeSampledBitmap(File imageFile) throws IOException {
        BufferedInputStream stream =
                new BufferedInputStream(new FileInputStream(imageFile));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        // The first decode consumed the stream, so it is closed here and a new one is opened for
        // the real decode.
        stream.close();
        int sampleSize = 1;
        int targetSize = 600;
        // sampleSize grows by 1 until both sides fit within 600. For 4000x3000, 4000/6 = 666 is
        // too big and 4000/7 = 571 fits, so sampleSize is 7. The decoder rounds inSampleSize down
        // to a power of two, so the result is 4, giving 1000x750.
        while (options.outWidth / sampleSize > targetSize || options.outHeight / sampleSize > targetSize) {
            sampleSize++;
        }
        stream = new BufferedInputStream(new FileInputStream(imageFile));
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        return bitmap;
    }

    //旋转bitmap
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Bitmap newBitmap = null;
        Matrix matrix = new Matrix();
        // createBitmap applies the matrix and sizes the output to the rotated bounds, so 90 or 270
        // swaps width and height. Passing true enables filtering.
        matrix.postRotate(rotation);
        try {
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, newBitmap stays null and the unrotated bitmap is returned.
            e.printStackTrace();
        }
        if (newBitmap == null) {
            newBitmap = bitmap;
        }
        // createBitmap can return the source itself, for example at rotation 0 on an immutable
        // bitmap, so the source is recycled only when a different bitmap came back.
        if (bitmap != newBitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }
}
