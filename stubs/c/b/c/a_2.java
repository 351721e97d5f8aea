// Stand-in for the download library's error: why a download failed.
package c.b.c;

public class a_2 extends Exception {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
