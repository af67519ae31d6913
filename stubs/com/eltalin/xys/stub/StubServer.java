// Stand-in for the app's backend server (the form POSTs whose "action" field picks the
// operation, and the files the server hands out). It holds no replies: they come from the data
// folder that the run or test supplies.
package com.eltalin.xys.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small HTTP server on 127.0.0.1, on any free port, answering from a data folder.
 * <ul>
 * <li>A POST (form-encoded or multipart) gets the file {@code <action>.json} from the folder,
 * where action is its "action" field.</li>
 * <li>Any other request gets the file at its path under the folder, the query left out: a GET of
 * {@code /211/interface/interface.php?x=y} reads {@code <folder>/211/interface/interface.php}.</li>
 * <li>What the folder lacks gets 404.</li>
 * </ul>
 * Every request is recorded with its method, path (with the query) and form fields; an uploaded
 * file is recorded under its field as its file name.
 */
public class StubServer {

    /**
     * One request as it arrived.
     */
    public static class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Recorded(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final File folder;
    private final HttpServer server;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();

    /**
     * Starts serving the folder at once.
     */
    public StubServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Scheme, host and port, without a trailing slash.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The requests so far, oldest first.
     */
    public List<Recorded> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readMultipart(new String(body, StandardCharsets.ISO_8859_1),
                    contentType.substring(contentType.indexOf("boundary=") + 9), fields);
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        requests.add(new Recorded(method, exchange.getRequestURI().toString(), fields));

        File file;
        if ("POST".equals(method))
            file = fields.containsKey("action") ? new File(folder, fields.get("action") + ".json") : null;
        else
            file = new File(folder, exchange.getRequestURI().getPath());
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
                : URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        byte[] reply = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * Reads the parts of a multipart body held as ISO-8859-1 text, one byte a char.
     */
    private static void readMultipart(String body, String boundary, Map<String, String> fields) {
        for (String part : body.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null)
                fields.put(name, fileName != null ? fileName
                        : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String key) {
        int start = headers.indexOf(" " + key + "=\"");
        if (start < 0)
            start = headers.indexOf(";" + key + "=\"");
        if (start < 0)
            return null;
        start += key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
