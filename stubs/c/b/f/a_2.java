// Stand-in for the download library's queue: a(request) downloads the request's address into
// dirPath/fileName on a background thread through OkHttp, and reports progress, then completion or
// the error, to the request's listeners on the main thread. The address is never logged.
package c.b.f;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each call to a(request) starts its own thread, and all of them share the singleton's one OkHttp
 * client; nothing is queued or cancellable, and the request's tag and priority are never read.
 */
public class a_2 {
    private static final a_2 queue = new a_2();

    private final OkHttpClient client = new OkHttpClient();

    public static a_2 a() {
        return queue;
    }

    public void a(final c.b.a.a_2 request) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(request, mainThread);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            request.B.a();
                        }
                    });
                } catch (final IOException e) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            request.B.a(new c.b.c.a_2("Download failed", e));
                        }
                    });
                }
            }
        }).start();
    }

    private void download(final c.b.a.a_2 request, Handler mainThread) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(request.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = new File(request.dirPath);
            dir.mkdirs();
            // OkHttp gives -1 when the response states no length, so the progress listener can
            // then receive a total of -1.
            final long total = response.body().contentLength();
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, request.fileName))) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    final long soFar = downloaded;
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.z != null) {
                                request.z.a(soFar, total);
                            }
                        }
                    });
                }
            }
        }
    }
}
