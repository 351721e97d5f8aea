/*
 * Loads a picture into an ImageView through one shared loader. load wraps the address in a
 * Request, Request.into hands it to submit, and submit runs the handler's blocking loadBitmap on
 * AsyncTask's shared pool before posting the bitmap back to the main looper. The single
 * NetworkRequestHandler is the only handler, so only http and https addresses are ever loaded.
 */
package app.bitmap.loader;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Loads a picture's address into an ImageView: fetched and decoded off the main thread by a
 * RequestHandler, then set on the main thread. No cache and no transformations.
 */
public class ImageLoader {

    public enum LoadedFrom {
        NETWORK
    }

    public static ImageLoader instance;

    public final RequestHandler requestHandler = new NetworkRequestHandler();

    /**
     * Lazily creates the one loader; synchronized so two threads calling at once cannot each build
     * their own.
     */
    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Request load(String url) {
        return new Request(this, Uri.parse(url));
    }

    /**
     * The callback, when given, runs on the main thread once the bitmap is set.
     */
    public void submit(final Request request, final ImageView target, final Runnable callback) {
        // Any address whose scheme is not http or https returns here: the target keeps its
        // drawable and the callback never runs.
        if (!requestHandler.canHandleRequest(request)) {
            return;
        }
        // Built on the main looper so the result can be posted back from the pool thread, where
        // views must not be touched.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this pool thread on the network; NetworkRequestHandler does not read
                    // the policy argument.
                    final RequestHandler.Result result = requestHandler.loadBitmap(request, 0);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageBitmap(result.bitmap);
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed fetch or decode is only logged and nothing is posted, so the target
                    // is left as it was and the callback never runs.
                    e.printStackTrace();
                }
            }
        });
    }
}
