/*
 * Robolectric tests, drawing real pixels in native graphics mode, of the CircleCrop and
 * RoundedCorners Glide transformations on solid-colour bitmaps. BitmapPoolAdapter keeps no
 * bitmaps, so each bitmap a transform asks the pool for is newly made.
 */
package app.image.transform;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransformTest {

    private final BitmapPool pool = new BitmapPoolAdapter();

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void circleCropCutsTheCentredSquareToACircleWithABorder() {
        CircleCrop crop = new CircleCrop(RuntimeEnvironment.getApplication(), 2, Color.BLUE);
        Bitmap out = crop.transform(pool, filled(60, 40, Color.RED), 60, 40);

        // A 60x40 source becomes 40x40: the side is the shorter edge, so the centred square is
        // kept.
        assertEquals(40, out.getWidth());
        assertEquals(40, out.getHeight());
        assertEquals(Color.RED, out.getPixel(20, 20));
        // (20,1) lies on the top of the circle, where the blue border is drawn.
        assertEquals(Color.BLUE, out.getPixel(20, 1));
        // The corners fall outside the circle and stay transparent.
        assertEquals(Color.TRANSPARENT, out.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, out.getPixel(39, 39));
    }

    @Test
    public void roundedCornersCentreCropsToTheTargetAndRoundsTheCorners() {
        RoundedCorners corners = new RoundedCorners(RuntimeEnvironment.getApplication(), 8);
        // An 80x40 source is centre-cropped to fill 30x30, then rounded with radius 8.
        Bitmap out = corners.transform(pool, filled(80, 40, Color.GREEN), 30, 30);

        assertEquals(30, out.getWidth());
        assertEquals(30, out.getHeight());
        assertEquals(Color.GREEN, out.getPixel(15, 15));
        // (15,0) is mid-edge, away from the rounded corners, so it keeps the fill colour.
        assertEquals(Color.GREEN, out.getPixel(15, 0));
        assertEquals(Color.TRANSPARENT, out.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, out.getPixel(29, 29));
    }
}
