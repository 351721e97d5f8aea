/*
 * Serves the loader's http and https requests with a blocking OkHttp call and decodes the body
 * straight from its stream. It must run off the main thread, which ImageLoader.submit ensures by
 * calling it from a pool.
 */
package app.bitmap.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Fetches http and https addresses and decodes them with the options RequestHandler computes.
 */
public class NetworkRequestHandler extends RequestHandler {
    /**
     * One client serves every request, so connections are shared between loads.
     */
    public final OkHttpClient client = new OkHttpClient();

    @Override
    public boolean canHandleRequest(Request request) {
        String scheme = request.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public Result loadBitmap(Request request, int networkPolicy) throws IOException {
        okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(request.uri.toString()).build();
        // try-with-resources closes the response, and with it the body stream, once decoding has
        // finished or failed.
        try (Response response = client.newCall(httpRequest).execute()) {
            // A status outside 200 to 299, such as 404, becomes an IOException, which ImageLoader
            // only logs.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream(), null, createBitmapOptions(request));
            // decodeStream returns null for data it cannot read as a picture; turning that into an
            // IOException keeps a null bitmap out of Result.
            if (bitmap == null) {
                throw new IOException("The picture could not be decoded");
            }
            return new Result(bitmap, null, ImageLoader.LoadedFrom.NETWORK, 0);
        }
    }
}
