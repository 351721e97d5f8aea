/*
 * Checks the picture path end to end on a list row, and checks computeInSampleSize on its own with
 * a 4000 by 3000 picture.
 */
package com.solratia.luckyblockmcpe;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.loader.ImageLoader;
import app.bitmap.loader.Request;
import app.bitmap.loader.RequestHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ImageLoaderTest extends AppTestBase {

    @Test
    public void aServedPictureEndsAsTheBitmapOfItsImageView() throws Exception {
        RecyclerView list = launchFront().findViewById(R.id.ModRecyclerView);
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView);
        // The bitmap arrives from a pool thread by way of the main looper, which waitUntil idles.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        // Expects the served picture decoded at its full 8 pixel width.
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    private static int sampleSize(int reqWidth, int reqHeight, Request request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        RequestHandler.computeInSampleSize(reqWidth, reqHeight, 4000, 3000, options, request);
        // computeInSampleSize must clear the bounds-only flag so the same options can drive the
        // real decode.
        assertFalse(options.inJustDecodeBounds);
        return options.inSampleSize;
    }

    @Test
    public void sampleSizeCoversOrFitsTheRequestAndLeavesAZeroSideFree() {
        Request request = ImageLoader.get().load("http://content.invalid/orange.png");
        // Covering uses the smaller ratio: 4000/1000 = 4 and 3000/1000 = 3 give 3. A zero side is
        // ignored, so 1000 by 0 gives 4 and 0 by 1000 gives 3.
        assertEquals(3, sampleSize(1000, 1000, request));
        assertEquals(4, sampleSize(1000, 0, request));
        assertEquals(3, sampleSize(0, 1000, request));
        assertEquals(1, sampleSize(4000, 3000, request));
        request.centerInside = true;
        // Fitting inside uses the larger ratio, so 1000 by 1000 now gives 4.
        assertEquals(4, sampleSize(1000, 1000, request));
    }
}
