/*
 * Checks that GlideImageLoader shows an image given by absolute file path in an ImageView, using
 * native graphics so that real pixels can be read back.
 */
package com.cyvotec.qiming;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.cyvotec.qiming.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageLoaderTest {

    @Test
    public void displaysTheImageAtAPath() throws Exception {
        final ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // The view belongs to no window, so it is given its 48 × 48 bounds by hand; the bitmap
        // below has the same size.
        imageView.layout(0, 0, 48, 48);
        String path = new File("src/main/res/drawable/bottombtn0101.png").getAbsolutePath();
        new GlideImageLoader().displayImage(RuntimeEnvironment.getApplication(), path, imageView);
        waitFor(() -> imageView.getDrawable() != null);
        Bitmap shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(shown));
        // Samples the centre pixel and expects the colour given for bottombtn0101.png.
        assertEquals(Color.rgb(230, 81, 0), shown.getPixel(24, 24));
    }
}
