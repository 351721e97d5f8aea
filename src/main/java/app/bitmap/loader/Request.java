/*
 * Carries one address plus its decode settings and sends itself through the loader that created
 * it.
 */
package app.bitmap.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * One picture to load, with the decoding options that RequestHandler reads.
 */
public class Request {
    public final ImageLoader loader;
    public final Uri uri;
    public Bitmap.Config preferredConfig;
    public boolean purgeable;
    /**
     * centerInside switches computeInSampleSize from covering the requested box to fitting inside
     * it.
     */
    public boolean centerInside;

    public Request(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /**
     * Pictures are decoded at their own size, so there is never a bounds-only pass first.
     */
    public boolean isJustBounds() {
        return false;
    }

    /**
     * Delegates to the loader given at construction, so a request always loads through its own
     * loader.
     */
    public void into(ImageView target, Runnable callback) {
        loader.submit(this, target, callback);
    }
}
