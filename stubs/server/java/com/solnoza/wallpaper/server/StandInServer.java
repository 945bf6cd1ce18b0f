/*
 * Runs a JDK HttpServer on a free port of the loopback address, with a cached thread pool, and
 * routes every request through serve, which closes the exchange afterwards. serve trims slashes
 * from the path and lowercases it. It then serves "media/..." from class-path resources, serves
 * "upload/..." from the Store's uploads, and hands anything else to Dispatcher.handle as a parsed
 * Request. A null answer there becomes a 404 JSON failure. Request merges the query string, a form
 * body and multipart text parts into one map, where a later key overwrites an earlier one, and
 * keeps multipart file parts in a list. The public methods let callers read and publish Store data
 * while the server runs.
 */
package com.solnoza.wallpaper.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP server (which can't be had), for tests and the launcher: a JDK
 * HttpServer on a free loopback port. API paths (matched case-insensitively) go to
 * {@link Dispatcher}; "media/..." serves the placeholder files shipped under
 * standin-server/media on the class path, "upload/..." the files uploaded to it.
 */
public class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Dispatcher dispatcher;
    private final String url;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store();
        dispatcher = new Dispatcher(store, url);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Starts a server with a fresh store seeded from its data file. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Base URL, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code generated for a phone number (null if none was asked for). */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** The forms sent to opinion/feedback, oldest first. */
    public List<Map<String, String>> feedbacks() {
        return store.feedbacks();
    }

    /** The reports sent to Userupload/tip_off (userid, id, msg), oldest first. */
    public List<Map<String, String>> reports() {
        return store.reports();
    }

    /** Adds an "app" ad to the circle carousel (Userupload/head_figure) whose APK is served for download. */
    public void publishAppAd(String name, byte[] apk) {
        store.publishAppAd(name, apk);
    }

    /** Publishes a newer release: about/upgrade answers with it and its APK is served for download. */
    public void publishUpdate(int versioncode, String description, byte[] apk) {
        store.publishUpdate(versioncode, description, apk);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String key = path.toLowerCase(Locale.ROOT);

        if (key.startsWith("media/")) {
            InputStream in = StandInServer.class.getResourceAsStream("/standin-server/" + key);
            if (in == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                try {
                    send(exchange, 200, contentType(key), readAll(in));
                } finally {
                    in.close();
                }
            }
            return;
        }
        if (key.startsWith("upload/")) {
            Store.Upload upload = store.upload(key);
            if (upload == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, upload.contentType != null ? upload.contentType : contentType(key), upload.bytes);
            }
            return;
        }

        Request request = Request.read(exchange);
        Map<String, Object> answer = dispatcher.handle(key, request);
        int code = answer == null ? 404 : 200;
        if (answer == null) answer = Dispatcher.fail("接口不存在");
        send(exchange, code, "application/json; charset=utf-8",
                Dispatcher.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * One request's parameters: the query string, a form-urlencoded body and the text parts of a
     * multipart body, all in one map; file parts of a multipart body in {@link #files}.
     */
    static class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<FilePart> files = new ArrayList<>();

        String get(String key) {
            return params.get(key);
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request();
            r.parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) r.parseMultipart(body, m.group(1));
            } else if (body.length > 0) {
                r.parseForm(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2; // CRLF before the next delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                addPart(headers, content);
                pos = next;
            }
        }

        private void addPart(String headers, byte[] content) {
            String disposition = null, partType = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                if (h.equals("content-disposition")) disposition = line.substring(colon + 1);
                if (h.equals("content-type")) partType = line.substring(colon + 1).trim();
            }
            if (disposition == null) return;
            Matcher name = NAME.matcher(disposition);
            if (!name.find()) return;
            Matcher filename = FILENAME.matcher(disposition);
            if (filename.find()) {
                files.add(new FilePart(name.group(1), filename.group(1), partType, content));
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    static class FilePart {
        final String name, filename, contentType;
        final byte[] bytes;

        FilePart(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
