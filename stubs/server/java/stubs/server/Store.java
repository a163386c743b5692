package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands for the backends' databases: the data files under server-data/ (stubs/server/data) read
 * once at start, plus everything the app sends (accounts, tokens, comments, votes, abuse reports,
 * saved stories, push registrations, story subscriptions, iWitness uploads, events), kept in
 * memory for the server's life. Callers synchronize on the store.
 */
public final class Store {
    final JsonArray sections;
    final List<JsonObject> stories = new ArrayList<>();
    final Map<Long, JsonObject> storiesById = new LinkedHashMap<>();
    final JsonArray ribbons;
    final JsonObject weather;
    final JsonArray streams;
    final JsonArray shows;
    final JsonObject iwitness;
    final JsonArray olympics;
    final JsonArray irkit;
    final byte[] placeholderPng;
    final byte[] captions;

    /** Accounts by member id; each holds the fields of members.json (password included). */
    final Map<Integer, JsonObject> members = new TreeMap<>();
    final Map<Integer, Set<Long>> savedStories = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    /** storyId -> commentId -> memberId -> tag */
    final Map<Long, Map<Integer, Map<String, String>>> votes = new HashMap<>();
    /** commentId -> member ids that reported it */
    final Map<Integer, Set<String>> abuseReports = new HashMap<>();
    /** deviceId -> the last syncNotifications arguments */
    final Map<String, JsonObject> pushRegistrations = new HashMap<>();
    /** deviceId -> followed story ids */
    final Map<String, Set<Long>> subscriptions = new HashMap<>();
    /** iWitness transaction id -> the form fields of getTransactionId */
    final Map<String, Map<String, String>> transactions = new LinkedHashMap<>();
    /** chunkName -> chunkId -> bytes */
    final Map<String, Map<Integer, byte[]>> chunks = new HashMap<>();
    /** assembled iWitness uploads: the combineChunks fields plus "bytes" (base64) and "size" */
    final List<JsonObject> uploads = new ArrayList<>();
    /** every request the event hosts got: host, method, path, query, body */
    final List<JsonObject> events = new ArrayList<>();
    /** every request the backend got: host, path */
    final List<JsonObject> requests = new ArrayList<>();
    /** mail the members backend "sends" (validation and password reset) */
    final List<JsonObject> outbox = new ArrayList<>();
    /** storyId -> times the story was fetched (multipleStories), for the most-viewed lists */
    final Map<Long, Integer> views = new HashMap<>();
    /** persistent login tokens -> member id */
    final Map<String, Integer> persistentTokens = new HashMap<>();

    private int nextCommentId = 1;
    private int nextMemberId = 1;
    private int nextTransaction = 1;
    private final byte[] jwtKey = new byte[32];
    private final SecureRandom random = new SecureRandom();

    Store() throws IOException {
        random.nextBytes(jwtKey);
        sections = array("sections.json");
        for (JsonElement e : array("stories.json")) {
            JsonObject story = e.getAsJsonObject();
            stories.add(story);
            storiesById.put(story.get("id").getAsLong(), story);
        }
        ribbons = array("ribbons.json");
        weather = object("weather.json");
        streams = array("streams.json");
        shows = array("shows.json");
        iwitness = object("iwitness.json");
        olympics = array("olympics.json");
        irkit = array("irkit.json");
        placeholderPng = bytes("placeholder.png");
        captions = bytes("captions.srt");
        for (JsonElement e : array("members.json")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            int id = m.get("memberId").getAsInt();
            Set<Long> saved = new LinkedHashSet<>();
            if (m.has("savedStories")) {
                for (JsonElement s : m.remove("savedStories").getAsJsonArray()) saved.add(s.getAsLong());
            }
            members.put(id, m);
            savedStories.put(id, saved);
            nextMemberId = Math.max(nextMemberId, id + 1);
        }
        JsonObject c = object("comments.json");
        for (JsonElement e : c.getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            comments.add(comment);
            nextCommentId = Math.max(nextCommentId, comment.get("id").getAsInt() + 1);
        }
        for (JsonElement e : c.getAsJsonArray("votes")) {
            JsonObject v = e.getAsJsonObject();
            vote(v.get("storyId").getAsLong(), v.get("commentId").getAsInt(), v.get("memberId").getAsString(),
                    v.get("tag").getAsString());
        }
    }

    static byte[] bytes(String name) throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("server-data/" + name)) {
            if (in == null) throw new IOException("missing data file server-data/" + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(new String(bytes(name), StandardCharsets.UTF_8));
    }

    private static JsonArray array(String name) throws IOException {
        return json(name).getAsJsonArray();
    }

    private static JsonObject object(String name) throws IOException {
        return json(name).getAsJsonObject();
    }

    int newCommentId() {
        return nextCommentId++;
    }

    int newMemberId() {
        return nextMemberId++;
    }

    String newTransactionId() {
        return "TX" + System.currentTimeMillis() + "-" + (nextTransaction++);
    }

    String randomToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    JsonObject memberByEmail(String email) {
        for (JsonObject m : members.values()) {
            if (m.get("email").getAsString().equalsIgnoreCase(email)) return m;
        }
        return null;
    }

    /** Sets or clears (tag null) one member's vote on one comment. */
    void vote(long storyId, int commentId, String memberId, String tag) {
        Map<String, String> byMember = votes.computeIfAbsent(storyId, k -> new HashMap<>())
                .computeIfAbsent(commentId, k -> new HashMap<>());
        if (tag == null) byMember.remove(memberId);
        else byMember.put(memberId, tag);
    }

    int commentCount(long storyId) {
        int n = 0;
        for (JsonObject c : comments) if (c.get("storyId").getAsLong() == storyId) n++;
        return n;
    }

    // --- tokens: HS256 JWTs signed with a key made at start ---

    String jwt(int memberId, String type, long lifetimeSeconds) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", String.valueOf(memberId));
        payload.addProperty("type", type);
        long now = System.currentTimeMillis() / 1000;
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + lifetimeSeconds);
        payload.addProperty("jti", randomToken());
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(sign(head + "." + body));
    }

    /** The member id of a valid, unexpired token of the given type, else null. */
    Integer verifyJwt(String token, String type) {
        if (token == null) return null;
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3) return null;
        if (!java.security.MessageDigest.isEqual(b64(sign(parts[0] + "." + parts[1])).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) return null;
        JsonObject payload;
        try {
            payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!type.equals(payload.get("type").getAsString())) return null;
        if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        int id = Integer.parseInt(payload.get("sub").getAsString());
        return members.containsKey(id) ? id : null;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
