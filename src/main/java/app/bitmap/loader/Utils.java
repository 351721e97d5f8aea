/*
 * Null check that throws NullPointerException with the given message, otherwise returns the value.
 */
package app.bitmap.loader;

public final class Utils {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
