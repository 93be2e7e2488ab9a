/*
 * Stand-in for the radio's JSON API server (api.studio.example, api.radio.example) and for its
 * live stream, which can't be reached here. It serves the files under stubs/api/<api_key>/ by the
 * request's path, whatever the host, so that the JVM's http.proxyHost and http.proxyPort point the
 * app at it unchanged. A path that a radios.json entry names as its "stream" gets that entry's
 * title and description as ICY headers and the bytes of stubs/api/stream.aac, repeated until the
 * client closes the connection.
 *
 * Run on its own: java -cp target/classes apistub.ApiServer [port] [data folder]
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern API_KEY = Pattern.compile("(?:^|&)api_key=([^&]*)");
    // A live stream arrives at its bit rate, not as fast as the connection allows.
    private static final int CHUNK = 4096;
    private static final long CHUNK_MILLIS = 100;

    private final File root;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public ApiServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> radio = findStream(path);
            if (radio != null) {
                stream(exchange, radio);
                return;
            }
            Matcher key = API_KEY.matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            if (!key.find() || !Arrays.asList(root.list()).contains(key.group(1))) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            File file = new File(new File(root, key.group(1)), path);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    /**
     * The radios.json entry, of any key, whose stream (host and path) has this path.
     */
    private Map<String, String> findStream(String path) throws IOException {
        for (String key : root.list()) {
            File radios = new File(new File(root, key), "radios.json");
            if (!radios.isFile()) {
                continue;
            }
            Matcher object = OBJECT.matcher(new String(Files.readAllBytes(radios.toPath()), StandardCharsets.UTF_8));
            while (object.find()) {
                Map<String, String> fields = new HashMap<String, String>();
                Matcher field = FIELD.matcher(object.group());
                while (field.find()) {
                    fields.put(field.group(1), field.group(2));
                }
                String stream = fields.get("stream");
                if (stream != null && stream.indexOf('/') >= 0 && stream.substring(stream.indexOf('/')).equals(path)) {
                    return fields;
                }
            }
        }
        return null;
    }

    private void stream(HttpExchange exchange, Map<String, String> radio) throws IOException {
        byte[] audio = Files.readAllBytes(new File(root, "stream.aac").toPath());
        exchange.getResponseHeaders().set("Content-Type", "audio/aac");
        exchange.getResponseHeaders().set("icy-name", radio.get("title"));
        exchange.getResponseHeaders().set("icy-description", radio.get("description"));
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            while (true) {
                for (int i = 0; i < audio.length; i += CHUNK) {
                    out.write(audio, i, Math.min(CHUNK, audio.length - i));
                    out.flush();
                    Thread.sleep(CHUNK_MILLIS);
                }
            }
        } catch (IOException | InterruptedException e) {
            // The client closed the stream, or the server stopped.
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File root = new File(args.length > 1 ? args[1] : "stubs/api");
        System.out.println("API stand-in on 127.0.0.1:" + new ApiServer(root, port).getPort() + ", serving " + root);
    }
}
