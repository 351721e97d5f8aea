// Stand-in for the download library's request priority.
package c.b.a;

public enum f_2 {
    HIGH
}
