package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One request to the local backend, taken apart: host (from the Host header, as the app's code
 * named it), method, path segments, query and form parameters, JSON or multipart body. Also the
 * helpers that build the answers.
 */
final class Req {
    final RecordedRequest raw;
    final String host;
    final String method;
    final String path;
    final List<String> segments = new ArrayList<>();
    final Map<String, String> query = new LinkedHashMap<>();
    final byte[] body;
    private Map<String, String> form;
    private Map<String, byte[]> files;

    Req(RecordedRequest raw) {
        this.raw = raw;
        String h = raw.getHeader("Host");
        if (h == null) h = "localhost";
        int colon = h.lastIndexOf(':');
        host = (colon > 0 ? h.substring(0, colon) : h).toLowerCase();
        method = raw.getMethod();
        body = raw.getBody().readByteArray();
        String target = raw.getPath() == null ? "/" : raw.getPath();
        int q = target.indexOf('?');
        String p = q >= 0 ? target.substring(0, q) : target;
        if (q >= 0) parseParams(target.substring(q + 1), query);
        // Some of the app's URLs put the parameters after '&' with no '?', e.g. getPhotos&offset=0
        int amp = p.indexOf('&');
        if (amp >= 0) {
            parseParams(p.substring(amp + 1), query);
            p = p.substring(0, amp);
        }
        path = p;
        for (String s : p.split("/")) {
            if (!s.isEmpty()) segments.add(decode(s));
        }
    }

    String seg(int i) {
        return i < segments.size() ? segments.get(i) : null;
    }

    boolean is(String m, String... prefix) {
        if (!method.equals(m) || segments.size() < prefix.length) return false;
        return segments.subList(0, prefix.length).equals(Arrays.asList(prefix));
    }

    String header(String name) {
        return raw.getHeader(name);
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    JsonObject jsonBody() {
        JsonElement e = JsonParser.parseString(bodyText());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Form fields of an application/x-www-form-urlencoded or multipart/form-data body. */
    Map<String, String> form() throws IOException {
        if (form == null) {
            form = new LinkedHashMap<>();
            files = new HashMap<>();
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                MediaType mt = MediaType.parse(type);
                String boundary = mt == null ? null : mt.parameter("boundary");
                if (boundary == null) throw new IOException("multipart body without boundary");
                try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                    MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String disposition = part.headers().get("Content-Disposition");
                        String name = dispositionParam(disposition, "name");
                        byte[] data = part.body().readByteArray();
                        if (name == null) continue;
                        if (dispositionParam(disposition, "filename") != null) files.put(name, data);
                        else form.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            } else {
                parseParams(bodyText(), form);
            }
        }
        return form;
    }

    Map<String, byte[]> files() throws IOException {
        form();
        return files;
    }

    private static String dispositionParam(String disposition, String key) {
        if (disposition == null) return null;
        for (String piece : disposition.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static void parseParams(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq >= 0 ? pair.substring(0, eq) : pair), eq >= 0 ? decode(pair.substring(eq + 1)) : "");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // --- answers ---

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    /** {"status": 1, "response": ...}, the envelope of the news and api3 hosts. */
    static MockResponse envelope(JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("response", response);
        return ok(o);
    }

    /** {"errors": [{"title": ..., "detail": ...}]}, the members backend's error body. */
    static MockResponse errors(int status, String title, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty("detail", detail);
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        a.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", a);
        return json(status, o);
    }

    /** {"status": 0, "response": {"message": ...}} with an error status. */
    static MockResponse fail(int status, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("response", m);
        return json(status, o);
    }

    static MockResponse notFound(Req r) {
        return fail(404, "no such endpoint: " + r.method + " " + r.host + r.path);
    }

    static MockResponse bytes(String contentType, byte[] data) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(data));
    }
}
