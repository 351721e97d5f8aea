// Stand-in for the download library's download listener: a() on completion, a(error) on failure.
package c.b.e;

public interface a_2 {
    void a();

    void a(c.b.c.a_2 error);
}
