// Stand-in for the download library's request: where to download from and to, and the listeners
// that c.b.f.a_2, the queue, reports to.
package c.b.a;

public class a_2<T> {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public final Object tag;
    public final f_2 priority;
    // Told the bytes downloaded so far and the total.
    public c.b.e.b_2 z;
    // Told of completion or of the error.
    public c.b.e.a_2 B;

    public a_2(h<T> builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.c_4;
        priority = builder.a;
    }

    // Builds a request that saves url as dirPath/fileName; c_4 is its tag and a its priority.
    public static class h<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;
        public Object c_4;
        public f_2 a;

        public h(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
