// Stand-in for the app's remote content host (the server that hosts the config
// document, the preview pictures and the pack/world files). Used by tests and the
// local start command: the JVM's http.proxyHost/http.proxyPort properties route every
// plain http request the app makes to this server, whatever host its URL names.
// A request is answered with the folder's file named by the last path segment, or
// with the folder's config.json when that segment names none of its files.
// Request paths/URLs are never logged.
package contenthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ContentHost {

    /** Folder of the sample content, relative to the project root (the working directory). */
    public static final String SAMPLE_FOLDER = "stubs/content";

    // Keeps the JDK server's own (debug-level) request logging switched off.
    private static final java.util.logging.Logger SERVER_LOG =
            java.util.logging.Logger.getLogger("com.sun.net.httpserver");

    static {
        SERVER_LOG.setLevel(java.util.logging.Level.OFF);
    }

    private final File folder;
    private final int port;
    private HttpServer server;

    public ContentHost(File folder, int port) {
        this.folder = folder;
        this.port = port;
    }

    /** Starts a host serving stubs/content on the port given by -Dhttp.proxyPort. */
    public static ContentHost startSample() throws IOException {
        Integer proxyPort = Integer.getInteger("http.proxyPort");
        if (proxyPort == null) {
            throw new IllegalStateException("http.proxyPort is not set");
        }
        ContentHost host = new ContentHost(new File(SAMPLE_FOLDER), proxyPort);
        host.start();
        return host;
    }

    /** Binds 127.0.0.1:port and starts serving. Its threads are daemon threads. */
    public synchronized ContentHost start() throws IOException {
        if (server != null) {
            return this;
        }
        final HttpServer s = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        s.setExecutor(null);
        // Threads inherit daemon status from their creator, so starting the server from
        // a daemon thread makes its dispatcher thread a daemon too: a JVM can still exit.
        Thread starter = new Thread(s::start, "content-host-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            s.stop(0);
            throw new IOException("interrupted while starting", e);
        }
        server = s;
        return this;
    }

    /** The bound port (useful when constructed with port 0). */
    public synchronized int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            File file = fileFor(exchange.getRequestURI().getPath());
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private File fileFor(String path) {
        String name = path == null ? "" : path;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        if (!name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('\\') < 0) {
            File named = new File(folder, name);
            if (named.isFile()) {
                return named;
            }
        }
        File config = new File(folder, "config.json");
        return config.isFile() ? config : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }
}
