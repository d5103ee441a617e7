// Stand-in for the app's CMS back end and its rating service (tourism.example,
// www.rating-service.example, www.rates-portal.example), which can't be had here. It serves the
// REST endpoints the app calls from the data files under a data folder (stubs/cms/data) and takes
// the app's three POSTs: a rating, a photo upload and a GPX-by-email request.
package cmsstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;
import java.util.stream.Stream;

/**
 * Serves a data folder over HTTP on 127.0.0.1:80. GET paths under /cms/ map to files: a path
 * with no extension reads "&lt;path&gt;.json", others the file itself (GPX files, photos).
 * "changed.txt" holds the date the data last changed, which api/areyouok reports; "ratings.json"
 * holds every rate received per post id; "outbox.txt" records the GPX mails.
 */
public class CmsServer {

    public static final File DATA = new File("stubs/cms/data");
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final File root;
    private final HttpServer server;

    public CmsServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on port 80 over a fresh copy of the stand-in's data, so changes stay there. */
    public static CmsServer startOnCopy() throws IOException {
        Path copy = Files.createTempDirectory("cms");
        try (Stream<Path> files = Files.walk(DATA.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(DATA.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return new CmsServer(copy.toFile(), 80);
    }

    public File getRoot() {
        return root;
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks the data as changed now, as the CMS does when its content is edited. */
    public synchronized void touch() throws IOException {
        write("changed.txt", new SimpleDateFormat(DATE_FORMAT).format(new Date()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app builds some URLs with a doubled slash (cms//upload); treat it as one.
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (!path.startsWith("/cms/")) {
                send(exchange, 404, "text/plain", "not found");
                return;
            }
            path = path.substring("/cms/".length());
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, Part> form = parseMultipart(exchange);
                if (path.equals("api_v2/set-rate")) setRate(exchange, form);
                else if (path.equals("upload")) upload(exchange, form);
                else if (path.equals("api/send-gpx")) sendGpx(exchange, form);
                else send(exchange, 404, "text/plain", "not found");
            } else if (path.equals("api/areyouok")) {
                send(exchange, 200, "text/plain", "OK, data changed: " + read("changed.txt").trim());
            } else if (path.equals("api_v2/get-ratings")) {
                send(exchange, 200, "application/json", new Gson().toJson(averages()));
            } else {
                File file = new File(root, path.contains(".") ? path : path + ".json");
                if (path.contains("..") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    String type = path.endsWith(".gpx") ? "application/gpx+xml" : path.contains(".") ? "application/octet-stream" : "application/json";
                    send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private synchronized void setRate(HttpExchange exchange, Map<String, Part> form) throws IOException {
        String id = text(form, "post_id");
        int rate = Integer.parseInt(text(form, "rate").trim());
        Map<String, List<Integer>> ratings = ratings();
        ratings.computeIfAbsent(id, k -> new ArrayList<>()).add(rate);
        write("ratings.json", new Gson().toJson(ratings));
        touch();
        JsonObject answer = new JsonObject();
        answer.addProperty("post_id", id);
        answer.addProperty("rating", averages().get(id));
        send(exchange, 200, "application/json", answer.toString());
    }

    private synchronized void upload(HttpExchange exchange, Map<String, Part> form) throws IOException {
        Part photo = form.get("photo");
        if (photo == null || photo.fileName == null) {
            send(exchange, 400, "application/json", "{\"error\":\"no photo\"}");
            return;
        }
        String name = System.currentTimeMillis() + "_" + new File(photo.fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        File dir = new File(root, "photo");
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), photo.data);
        touch();
        JsonObject answer = new JsonObject();
        answer.addProperty("content", name);
        send(exchange, 200, "application/json", answer.toString());
    }

    private synchronized void sendGpx(HttpExchange exchange, Map<String, Part> form) throws IOException {
        String email = text(form, "email");
        String title = text(form, "title");
        String file = text(form, "file");
        JsonObject answer = new JsonObject();
        if (email.trim().isEmpty() || file.isEmpty() || file.contains("/") || !new File(root, "uploads/gpx/" + file).isFile()) {
            answer.addProperty("hasError", "1");
            answer.addProperty("message", "Unknown GPX file or empty email.");
        } else {
            // Mail delivery itself is not stood in for: the request is recorded in the outbox.
            String line = new SimpleDateFormat(DATE_FORMAT).format(new Date()) + "\t" + email + "\t" + title + "\t" + file + "\n";
            Files.write(new File(root, "outbox.txt").toPath(), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            answer.addProperty("hasError", "0");
            answer.addProperty("message", "GPX sent to " + email);
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    private Map<String, List<Integer>> ratings() throws IOException {
        File file = new File(root, "ratings.json");
        Map<String, List<Integer>> ratings = file.isFile()
                ? new Gson().fromJson(read("ratings.json"), new TypeToken<LinkedHashMap<String, List<Integer>>>() {}.getType())
                : null;
        return ratings != null ? ratings : new LinkedHashMap<>();
    }

    private Map<String, Float> averages() throws IOException {
        Map<String, Float> averages = new LinkedHashMap<>();
        for (Map.Entry<String, List<Integer>> entry : ratings().entrySet()) {
            float sum = 0;
            for (int rate : entry.getValue()) sum += rate;
            averages.put(entry.getKey(), entry.getValue().isEmpty() ? 0 : sum / entry.getValue().size());
        }
        return averages;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(root, name).toPath()), StandardCharsets.UTF_8);
    }

    private void write(String name, String text) throws IOException {
        Files.write(new File(root, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Map<String, Part> form, String name) {
        Part part = form.get(name);
        return part == null ? "" : new String(part.data, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One field of a multipart/form-data body. */
    private static class Part {
        String fileName;
        byte[] data;
    }

    private static Map<String, Part> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            int dataStart = headerEnd + 4;
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
            if (name != null) parts.put(name, part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Runs the stand-in over stubs/cms/data itself until the process is stopped. */
    public static void main(String[] args) throws IOException {
        new CmsServer(DATA, 80);
        System.out.println("CMS stand-in on http://127.0.0.1:80/cms/ serving " + DATA.getAbsolutePath());
    }
}
