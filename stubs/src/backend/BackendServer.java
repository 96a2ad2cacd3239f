/* Stand-in for the app's own backend server, which can't be had: a small working replacement on
 * loopback. It answers the POST endpoints under /api/v1 that the app calls (JSON bodies, replies
 * wrapped as {"code","msg","data"} the way CustomApiResult reads them, code 0 = success, code 401 =
 * token missing or expired), stores uploads and serves them back, and serves the agreement pages
 * (/storage/<id>), share pages and generated logos. State: see Store; handlers: see Api.
 *
 * Run: java -cp <classes>:<gson.jar> backend.BackendServer [port]   (default 8301)
 * System properties: backend.dataFile (JSON file to keep the state in), backend.uploadDir,
 * backend.oneLoginPhone, backend.privacyVersion, backend.appVersionCode, backend.appForceUpgrade,
 * backend.location, backend.smsLength, backend.emojiVersion (see Seed.settings). */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final File uploadDir;

    private BackendServer(int port) throws IOException {
        String dataFile = System.getProperty("backend.dataFile");
        File file = dataFile == null || dataFile.isEmpty() ? null : new File(dataFile);
        store = Store.open(file);
        String up = System.getProperty("backend.uploadDir");
        uploadDir = up != null && !up.isEmpty() ? new File(up)
                : file != null ? new File(file.getPath() + ".files")
                : Files.createTempDirectory("backend-uploads").toFile();
        uploadDir.mkdirs();
        api = new Api(store, uploadDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS code last sent to a phone number (as the app sends it, e.g. +8613800000000), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(api.phone(phone));
            return c == null ? null : c.code;
        }
    }

    /** Sets the state of the square column of that name (1 shown, 2 withdrawn), as the operators do. */
    public void columnState(String name, int state) {
        synchronized (store) {
            for (Store.Column c : store.columns.values()) if (c.name.equals(name)) c.state = state;
        }
    }

    /** What the operators' console does: changes a setting (see Seed.settings), e.g. appVersionCode. */
    public void setting(String key, String value) {
        synchronized (store) {
            store.settings.put(key, value);
        }
    }

    /** What the operators' console does: sends a system notice to a user (clickType 1 with a link). */
    public void systemNotice(String userId, String title, String content, String clickUrl) {
        synchronized (store) {
            api.systemNotice(userId, title, content, clickUrl);
        }
    }

    /**
     * What the operators' console does: publishes a new custom emoji pack (the resource APK its
     * designers built, with a drawable ee_<n> for the n-th emoji): it is served as
     * files/emoji_v<version>.apk and im/custom-emoji announces the new version.
     */
    public void emojiPack(byte[] apk) {
        publish(apk, "emojiVersion", "emoji_v");
    }

    /**
     * What the operators' console does: publishes a new version of the app (its APK): it is served
     * as files/app-<versionCode>.apk and open/check-updates announces the new version.
     */
    public void appRelease(byte[] apk) {
        publish(apk, "appVersionCode", "app-");
    }

    /** Serves the APK as files/<prefix><n>.apk, n the setting's next version, and announces n. */
    private void publish(byte[] apk, String versionSetting, String prefix) {
        synchronized (store) {
            String version = String.valueOf(Integer.parseInt(store.setting(versionSetting)) + 1);
            try {
                Files.write(new File(uploadDir, prefix + version + ".apk").toPath(), apk);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            store.settings.put(versionSetting, version);
            store.save();
        }
    }

    /** What the operators' console shows: the reasons given in the reports against a user. */
    public java.util.List<String> reportReasons(String userId) {
        synchronized (store) {
            java.util.List<String> reasons = new java.util.ArrayList<>();
            for (Store.Report r : store.reports) if (userId.equals(r.userId)) reasons.addAll(r.reasons);
            return reasons;
        }
    }

    /** What the operators' console does: adds a game whose card form has no fields; returns its id. */
    public String addGame(String name) {
        synchronized (store) {
            Store.Game g = new Store.Game();
            g.id = store.newId();
            g.name = name;
            g.logo = "logo/game" + g.id + ".png";
            store.games.put(g.id, g);
            store.save();
            return g.id;
        }
    }

    /** What the operators' console does: bans a user, whom the IM service then refuses. */
    public void ban(String userId) {
        synchronized (store) {
            store.users.get(userId).banned = true;
        }
    }

    /** What the operators' console shows: the users who answered the drift bottle with that id. */
    public java.util.List<String> bottleAnsweredBy(String bottleId) {
        synchronized (store) {
            Store.Bottle b = store.bottles.get(bottleId);
            return b == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(b.answeredBy);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8301;
        BackendServer s = start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + s.port() + "/ (uploads in " + s.uploadDir + ")");
    }

    // ---- dispatch ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/v1/")) {
                apiCall(ex, path.substring("/api/v1/".length()));
            } else if (path.startsWith("/files/")) {
                File f = new File(uploadDir, new File(path.substring(7)).getName());
                if (f.isFile()) send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/logo/")) {
                send(ex, 200, "image/png", logo(path));
            } else if (path.startsWith("/storage/") || path.startsWith("/html/")) {
                String page = Pages.agreement(path.substring(path.lastIndexOf('/') + 1), store);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? Pages.html("页面不存在", "<p>没有这个页面。</p>") : page).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/share/")) {
                String[] p = path.split("/");
                String page;
                synchronized (store) {
                    page = p.length >= 4 ? api.sharePage(p[2], URLDecoder.decode(p[3], "UTF-8"), base(ex)) : null;
                }
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? Pages.html("内容不存在", "<p>内容不存在或已删除。</p>") : page).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/plain; charset=utf-8", ("Backend replacement. Endpoints (POST /api/v1/...):\n"
                        + String.join("\n", api.paths()) + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void apiCall(HttpExchange ex, String path) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        List<Req.Part> files = new ArrayList<>();
        if (type.startsWith("multipart/")) {
            multipart(raw, type, body, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(raw, StandardCharsets.UTF_8), body);
        } else if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // a body that is not JSON is treated as empty
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, body);
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = ex.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
        if ((token == null || token.isEmpty()) && body.has("token") && body.get("token").isJsonPrimitive()) {
            token = body.get("token").getAsString();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (store) {
            String uid = token == null ? null : store.tokens.get(token);
            Store.User user = uid == null ? null : store.users.get(uid);
            try {
                Object data = api.call(path, new Req(body, files, user, token, base(ex)));
                reply.put("code", 0);
                reply.put("msg", "success");
                reply.put("data", data);
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
                reply.put("data", null);
            }
            store.save();
        }
        send(ex, 200, "application/json; charset=utf-8", OUT.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    // ---- request bodies ----------------------------------------------------------------------

    private static void form(String s, JsonObject body) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!body.has(k)) body.addProperty(k, v);
        }
    }

    /** Splits a multipart/form-data body into its text fields and its files. */
    static void multipart(byte[] raw, String type, JsonObject body, List<Req.Part> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            if (fileName != null) files.add(new Req.Part(name, fileName, data));
            else if (name != null) body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- replies -----------------------------------------------------------------------------

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** A round coloured badge whose colour comes from the logo's name, for games, circles and users. */
    private static byte[] logo(String key) throws IOException {
        float hue = (key.hashCode() & 0xffff) / 65535f;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.85f));
        g.fillRoundRect(0, 0, 96, 96, 24, 24);
        g.setColor(Color.getHSBColor(hue, 0.25f, 1f));
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
