/*
 * STAND-IN for the outside version service that VersionChecker.checkVersion posts to; not part of
 * the game. A small HTTP server on loopback only: it reads the posted form (app_name=<name>) and
 * answers {"app_name":"<name>","version":<v>} with the version it was given for that name
 * (404 for a name it was not given). Tests start it on a free port; by hand:
 *   java -cp target/classes:target/test-classes unnamed.VersionService 8080 tank1975=2
 * then run the game with -DversionUrl=http://127.0.0.1:8080/version/get
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VersionService {
    private final HttpServer server;
    private final Map<String, String> versions = new ConcurrentHashMap<>();

    /** Starts serving at once; port 0 takes a free one. */
    public VersionService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/version/get", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/version/get";
    }

    /** The version to answer for an app name from now on. */
    public void put(String appName, int version) {
        versions.put(appName, String.valueOf(version));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String app = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "app_name".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                    app = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        String version = app == null ? null : versions.get(app);
        byte[] body = (version == null ? "{\"error\":\"unknown app\"}"
                : "{\"app_name\":" + JsonEncoder.encode(app) + ",\"version\":" + version + "}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** Arguments: port, then name=version pairs. */
    public static void main(String[] args) throws IOException {
        VersionService service = new VersionService(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            service.put(args[i].substring(0, args[i].indexOf('=')), Integer.parseInt(args[i].substring(args[i].indexOf('=') + 1)));
        }
        System.out.println("Version service at " + service.url());
    }
}
