/* Stand-in for the app's own backend (one API request): the JSON body (or the form fields of a
 * multipart upload), the files it carries, the signed-in user and the server's own base URL. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Req {

    static final class Part {
        final String field, fileName;
        final byte[] bytes;

        Part(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final JsonObject body;
    final List<Part> files;
    /** Null when the request carries no known token. */
    final Store.User user;
    /** The token the request carried, known or not. */
    final String token;
    /** e.g. http://127.0.0.1:8301, taken from the Host header, for the URLs put in replies. */
    final String base;

    Req(JsonObject body, List<Part> files, Store.User user, String token, String base) {
        this.body = body;
        this.files = files;
        this.user = user;
        this.token = token;
        this.base = base;
    }

    /** The signed-in user's id, or null. */
    String me() {
        return user == null ? null : user.id;
    }

    boolean has(String key) {
        JsonElement e = body.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int num(String key, int def) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try {
            if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    boolean bool(String key) {
        String v = str(key);
        return v.equals("true") || v.equals("1");
    }

    JsonArray arr(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject obj(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A JSON array of strings (other elements as their text). */
    List<String> strs(String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            if (!e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    int pageNum() {
        return Math.max(1, num("pageNum", 1));
    }

    int pageSize() {
        int n = num("pageSize", 20);
        return n <= 0 ? 20 : Math.min(n, 100);
    }
}
