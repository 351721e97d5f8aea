/*
 * Defines the contract for handlers that turn a Request into either a decoded Bitmap or a raw okio
 * Source, plus static helpers that prepare BitmapFactory decode options. A subclass must answer
 * canHandleRequest and loadBitmap, and by default it allows no retries and no replay. The decode
 * helpers work in sequence: createBitmapOptions may turn on inJustDecodeBounds, a bounds-only
 * decode fills outWidth and outHeight, and calculateInSampleSize then sets inSampleSize and turns
 * bounds-only mode off, so the same options object drives the full decode.
 */
package app.bitmap.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

import okio.Source;

public abstract class RequestHandler {

    /**
     * Carries the outcome of loadBitmap: a decoded bitmap or an unread source, never both,
     * together with where it came from and its EXIF rotation.
     */
    public static final class Result {
        public final ImageLoader.LoadedFrom loadedFrom;
        public final int exifRotation;
        public final Bitmap bitmap;
        public final Source source;

        public Result(Source source, ImageLoader.LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(source, "source == null"), loadedFrom, 0);
        }

        public Result(Bitmap bitmap, Source source, ImageLoader.LoadedFrom loadedFrom, int exifRotation) {
            // exactly one of bitmap and source has to be set
            if ((bitmap != null) == (source != null)) {
                // Both null or both set end here. The two-argument constructor passes a non-null
                // source with a null bitmap, so it takes the else branch and its rotation is 0.
                throw new AssertionError();
            } else {
                this.bitmap = bitmap;
                this.source = source;
                this.loadedFrom = Utils.checkNotNull(loadedFrom, "loadedFrom == null");
                this.exifRotation = exifRotation;
            }
        }
    }

    public abstract boolean canHandleRequest(Request request);

    public abstract RequestHandler.Result loadBitmap(Request request, int networkPolicy) throws IOException;

    /**
     * Base defaults: no retries, no retry on network change, and no replay of the source.
     */
    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    public boolean supportsReplay() {
        return false;
    }

    /**
     * Returns null unless a bounds-only decode, a preferred config or purgeable decoding is asked
     * for, so callers must accept null options; isDecodeBoundsOnly treats null as false.
     */
    public static BitmapFactory.Options createBitmapOptions(Request data) {
        boolean justBounds = data.isJustBounds();
        // Despite its name, this is true only when a preferred bitmap config is set.
        boolean hasSize = data.preferredConfig != null;
        BitmapFactory.Options options = null;
        if(justBounds || hasSize || data.purgeable) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = data.purgeable;
            options.inPurgeable = data.purgeable;
            if(hasSize) {
                options.inPreferredConfig = data.preferredConfig;
            }
        }

        return options;
    }

    public static boolean isDecodeBoundsOnly(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    public static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options, Request data) {
        computeInSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight, options, data);
    }

    /**
     * Keeps the factor at 1 when the image already fits. With a 4000x3000 image and a 1000x1000
     * target, heightRatio is 3 and widthRatio is 4, so centerInside picks 4 and the other mode
     * picks 3. A zero request dimension makes the other axis decide alone.
     */
    public static void computeInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, Request request) {
        int sampleSize = 1;
        if(height > reqHeight || width > reqWidth) {
            if(reqHeight == 0) {
                sampleSize = (int)Math.floor((float)width / reqWidth);
            } else if(reqWidth == 0) {
                sampleSize = (int)Math.floor((float)height / reqHeight);
            } else {
                int heightRatio = (int)Math.floor((float)height / reqHeight);
                int widthRatio = (int)Math.floor((float)width / reqWidth);
                if(request.centerInside) {
                    sampleSize = Math.max(heightRatio, widthRatio);
                } else {
                    sampleSize = Math.min(heightRatio, widthRatio);
                }
            }
        }

        options.inSampleSize = sampleSize;
        // Clearing bounds-only mode lets the next decode with these options produce pixels.
        options.inJustDecodeBounds = false;
    }
}
