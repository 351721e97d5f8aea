package c.a.a.a;

/**
 * String helpers: a(text) starts a StringBuilder holding text, a(first, second) joins the two.
 */
public class a_2 {

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
