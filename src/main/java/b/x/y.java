/*
 * Returns the whole config file from public Downloads as one UTF-8 string.
 */
package b.x;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads back the config that ContentDownloader.downloadConfig saved as json.txt in Downloads.
 */
public class y {

    public static String h() {
        File config = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "json.txt");
        try {
            return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file is rethrown unchecked, so callers need no throws clause
            // but get an UncheckedIOException instead of a null.
            throw new UncheckedIOException(e);
        }
    }
}
