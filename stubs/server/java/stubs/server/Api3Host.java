package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands for api3 (api3.newsapp.example, also named api3.news-service.example and
 * api3.newsportal.example in the code): members v3 (login, register, checkJwt, update,
 * forgotPassword, and the validation link it mails), story search, streams, video shows and
 * iWitness (categories, photos, transaction ids, chunked uploads); and for the comment writes of
 * www.newsapp.example/api/2017/comments/app (post or reply, vote, report abuse), which need a
 * member's token.
 */
final class Api3Host {
    private static final long ACCESS_LIFETIME = 60 * 60;
    private static final long REFRESH_LIFETIME = 30L * 24 * 60 * 60;
    private static final String[] MEMBER_FIELDS = {"email", "password", "firstName", "lastName", "street1", "street2",
            "city", "state", "zip", "priPhone"};

    private final Store store;

    Api3Host(Store store) {
        this.store = store;
    }

    MockResponse handle(Req r) throws IOException {
        if (r.is("POST", "members", "v3", "member", "login")) return login(r);
        if (r.is("POST", "members", "v3", "member", "register")) return register(r);
        if (r.is("POST", "members", "v3", "member", "update")) return update(r);
        if (r.is("POST", "members", "v3", "member", "forgotPassword")) return forgotPassword(r);
        if (r.is("GET", "members", "v3", "member", "checkJwt")) return checkJwt(r);
        if (r.is("GET", "members", "v3", "member", "validate")) return validate(r);
        if (r.is("GET", "news", "v2", "story", "search")) return search(r);
        if (r.is("GET", "news", "v2", "stream", "getStreams")) return streams(r);
        if (r.is("GET", "video", "v2", "video", "getShows")) return Req.envelope(store.shows);
        if (r.is("GET", "news", "v2", "iwitness", "getCategories")) return iwitnessOk(store.iwitness.get("categories"));
        if (r.is("GET", "news", "v2", "iwitness", "getPhotos")) return photos(r);
        if (r.is("GET", "news", "v2", "iwitness", "getTransactionId")) return transactionId(r);
        if (r.is("POST", "news", "v2", "iwitness", "uploadChunk")) return uploadChunk(r);
        if (r.is("POST", "news", "v2", "iwitness", "combineChunks")) return combineChunks(r);
        return Req.notFound(r);
    }

    // --- members ---

    private MockResponse login(Req r) throws IOException {
        Map<String, String> f = r.form();
        JsonObject m = store.memberByEmail(f.getOrDefault("email", ""));
        if (m == null || !m.get("password").getAsString().equals(f.get("password"))) {
            return Req.errors(401, "Unauthorized", "The email or password is incorrect.");
        }
        if (!"1".equals(m.get("emailValid").getAsString())) {
            return Req.errors(403, "Forbidden", "Please validate your email address before signing in.");
        }
        int id = m.get("memberId").getAsInt();
        m.addProperty("loginTime", String.valueOf(System.currentTimeMillis() / 1000));
        m.addProperty("loginTotal", (m.has("loginTotal") ? m.get("loginTotal").getAsInt() : 0) + 1);
        String persistent = store.randomToken();
        store.persistentTokens.put(persistent, id);
        m.addProperty("persistent", persistent);
        String access = store.jwt(id, "access", ACCESS_LIFETIME);
        String refresh = store.jwt(id, "refresh", REFRESH_LIFETIME);
        return Req.ok(memberData(m))
                .setHeader("access_token_cookie", access)
                .setHeader("refresh_token_cookie", refresh)
                .addHeader("Set-Cookie", "access_token_cookie=" + access + "; Path=/; Secure; HttpOnly")
                .addHeader("Set-Cookie", "refresh_token_cookie=" + refresh + "; Path=/; Secure; HttpOnly");
    }

    private MockResponse checkJwt(Req r) {
        Integer id = store.verifyJwt(r.header("refresh_token_cookie"), "refresh");
        if (id == null) return Req.errors(401, "Unauthorized", "The refresh token is invalid or expired.");
        String access = store.jwt(id, "access", ACCESS_LIFETIME);
        return Req.ok(memberData(store.members.get(id)))
                .setHeader("access_token_cookie", access)
                .addHeader("Set-Cookie", "access_token_cookie=" + access + "; Path=/; Secure; HttpOnly");
    }

    /** A new account needs its email validated: the validation link goes to the outbox. */
    private MockResponse register(Req r) throws IOException {
        Map<String, String> f = r.form();
        String email = f.getOrDefault("data[email]", "").trim();
        String password = f.getOrDefault("data[password]", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Req.errors(400, "Bad Request", "A valid email address is required.");
        if (password.length() < 8) return Req.errors(400, "Bad Request", "The password must have at least 8 characters.");
        if (f.getOrDefault("data[firstName]", "").isBlank() || f.getOrDefault("data[lastName]", "").isBlank()) {
            return Req.errors(400, "Bad Request", "First and last name are required.");
        }
        if (store.memberByEmail(email) != null) return Req.errors(409, "Conflict", "An account with this email already exists.");
        int id = store.newMemberId();
        JsonObject m = new JsonObject();
        m.addProperty("memberId", id);
        for (String k : MEMBER_FIELDS) m.addProperty(k, f.getOrDefault("data[" + k + "]", ""));
        m.addProperty("email", email);
        m.addProperty("screenname", email.substring(0, email.indexOf('@')));
        m.addProperty("altPhone", "");
        m.addProperty("emailValid", "0");
        m.addProperty("emailAllow", "0");
        m.addProperty("status", "pending");
        m.addProperty("role", "member");
        m.addProperty("regDate", java.time.LocalDate.now().toString());
        m.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        String code = store.randomToken();
        m.addProperty("validationCode", code);
        store.members.put(id, m);
        store.savedStories.put(id, new java.util.LinkedHashSet<>());
        mail(email, "Please validate your account",
                "https://api3.newsapp.example/members/v3/member/validate?memberId=" + id + "&code=" + code);
        return Req.ok(memberData(m));
    }

    private MockResponse validate(Req r) {
        JsonObject m = store.members.get(Integer.parseInt(r.query.getOrDefault("memberId", "0")));
        if (m == null || !m.has("validationCode") || !m.get("validationCode").getAsString().equals(r.query.get("code"))) {
            return Req.errors(400, "Bad Request", "The validation link is not valid.");
        }
        m.remove("validationCode");
        m.addProperty("emailValid", "1");
        m.addProperty("status", "active");
        return Req.ok(memberData(m));
    }

    private MockResponse update(Req r) throws IOException {
        Integer id = store.verifyJwt(r.header("access_token_cookie"), "access");
        if (id == null) return Req.errors(401, "Unauthorized", "The access token is invalid or expired.");
        Map<String, String> f = r.form();
        String claimed = f.get("data[memberId]");
        if (claimed != null && !claimed.isEmpty() && !claimed.equals(String.valueOf(id))) {
            return Req.errors(403, "Forbidden", "The token does not belong to this member.");
        }
        JsonObject m = store.members.get(id);
        String email = f.get("data[email]");
        if (email != null && !email.isEmpty()) {
            JsonObject other = store.memberByEmail(email);
            if (other != null && other != m) return Req.errors(409, "Conflict", "An account with this email already exists.");
        }
        String password = f.get("data[password]");
        if (password != null && !password.isEmpty() && password.length() < 8) {
            return Req.errors(400, "Bad Request", "The password must have at least 8 characters.");
        }
        for (String k : MEMBER_FIELDS) {
            String v = f.get("data[" + k + "]");
            // An empty optional field clears it; the required ones keep their value.
            boolean required = k.equals("email") || k.equals("password") || k.equals("firstName") || k.equals("lastName");
            if (v == null || v.isEmpty() && required) continue;
            m.addProperty(k, v);
        }
        return Req.ok(memberData(m));
    }

    private MockResponse forgotPassword(Req r) throws IOException {
        String email = r.form().getOrDefault("email", "");
        JsonObject m = store.memberByEmail(email);
        if (m == null) return Req.errors(404, "Not Found", "No account uses this email address.");
        String code = store.randomToken();
        m.addProperty("resetCode", code);
        mail(m.get("email").getAsString(), "Reset your password",
                "https://www.newsapp.example/member/reset?memberId=" + m.get("memberId").getAsInt() + "&code=" + code);
        JsonObject o = new JsonObject();
        o.addProperty("message", "A password reset link was sent to " + m.get("email").getAsString() + ".");
        return Req.ok(o);
    }

    private void mail(String to, String subject, String link) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", subject);
        mail.addProperty("link", link);
        store.outbox.add(mail);
    }

    /** {"data": {"id", "type": "member", "attributes": {...}}}, without password or codes. */
    private static JsonObject memberData(JsonObject m) {
        JsonObject attributes = m.deepCopy();
        attributes.remove("password");
        attributes.remove("validationCode");
        attributes.remove("resetCode");
        JsonObject data = new JsonObject();
        data.add("attributes", attributes);
        data.addProperty("id", String.valueOf(m.get("memberId").getAsInt()));
        data.addProperty("type", "member");
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    // --- search, streams ---

    /** Stories whose headline, summary or text hold every word of the query, newest first. */
    private MockResponse search(Req r) {
        String q = r.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        int count = Integer.parseInt(r.query.getOrDefault("count", "20"));
        List<JsonObject> hits = new ArrayList<>();
        if (!q.isEmpty()) {
            for (JsonObject s : store.stories) {
                StringBuilder text = new StringBuilder(s.get("title").getAsString()).append(' ')
                        .append(s.get("description").getAsString());
                for (JsonElement part : s.getAsJsonArray("body")) {
                    JsonElement t = part.getAsJsonObject().get("text");
                    if (t != null) text.append(' ').append(t.getAsString().replaceAll("<[^>]*>", ""));
                }
                String hay = text.toString().toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : q.split("\\s+")) all &= hay.contains(word);
                if (all) hits.add(s);
            }
        }
        hits.sort(Comparator.comparingLong((JsonObject s) -> s.get("time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject s : hits.subList(0, Math.min(count, hits.size()))) {
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("title", s.get("title"));
            o.add("description", s.get("description"));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("response", out);
        o.addProperty("status", 1);
        o.addProperty("server", "local");
        return Req.ok(o);
    }

    /** The streams whose type is among parts (all when parts is absent). */
    private MockResponse streams(Req r) {
        String parts = r.query.get("parts");
        java.util.Set<String> wanted = new HashSet<>();
        if (parts != null) for (String p : parts.split(",")) wanted.add(p.trim());
        JsonArray out = new JsonArray();
        for (JsonElement e : store.streams) {
            if (parts == null || wanted.contains(e.getAsJsonObject().get("type").getAsString())) out.add(e);
        }
        return Req.envelope(out);
    }

    // --- iWitness ---

    private static MockResponse iwitnessOk(JsonElement data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", "200");
        inner.add("data", data);
        JsonObject o = new JsonObject();
        o.add("response", inner);
        return Req.ok(o);
    }

    private static MockResponse iwitnessError(int status, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", String.valueOf(status));
        inner.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("response", inner);
        return Req.json(status, o);
    }

    private MockResponse photos(Req r) {
        int offset = Integer.parseInt(r.query.getOrDefault("offset", "0"));
        int count = Integer.parseInt(r.query.getOrDefault("count", "20"));
        JsonArray all = store.iwitness.getAsJsonArray("photos");
        JsonArray out = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + count; i++) out.add(all.get(i));
        return iwitnessOk(out);
    }

    private MockResponse transactionId(Req r) {
        Map<String, String> f = new LinkedHashMap<>(r.query);
        if (f.getOrDefault("title", "").isBlank()) return iwitnessError(400, "title is required");
        if (!f.getOrDefault("email", "").contains("@")) return iwitnessError(400, "a valid email is required");
        int imageCount;
        try {
            imageCount = Integer.parseInt(f.getOrDefault("imageCount", ""));
        } catch (NumberFormatException e) {
            return iwitnessError(400, "imageCount is required");
        }
        if (imageCount < 1) return iwitnessError(400, "imageCount must be at least 1");
        String id = store.newTransactionId();
        store.transactions.put(id, f);
        JsonObject data = new JsonObject();
        data.addProperty("ksl_transactionID", id);
        return iwitnessOk(data);
    }

    private MockResponse uploadChunk(Req r) throws IOException {
        Map<String, String> f = r.form();
        byte[] chunk = r.files().get("chunk");
        String name = f.get("chunkName");
        if (name == null || name.isEmpty() || chunk == null || f.get("chunkId") == null) {
            return iwitnessError(400, "chunkName, chunkId and chunk are required");
        }
        int chunkId = Integer.parseInt(f.get("chunkId"));
        store.chunks.computeIfAbsent(name, k -> new TreeMap<>()).put(chunkId, chunk);
        JsonObject data = new JsonObject();
        data.addProperty("chunkName", name);
        data.addProperty("chunkId", chunkId);
        data.addProperty("size", chunk.length);
        return iwitnessOk(data);
    }

    /**
     * Puts chunks 0..chunkCount-1 together in order. The app counts size / chunk size + 1 chunks, so
     * when the size is an exact multiple the last (empty) chunk is never sent; only that one may be
     * missing.
     */
    private MockResponse combineChunks(Req r) throws IOException {
        Map<String, String> f = r.form();
        String name = f.get("chunkName");
        String tx = f.get("transactionId");
        if (tx == null || !store.transactions.containsKey(tx)) return iwitnessError(400, "unknown transactionId");
        Map<Integer, byte[]> parts = name == null ? null : store.chunks.get(name);
        if (parts == null) return iwitnessError(400, "no chunks uploaded for " + name);
        int count = Integer.parseInt(f.getOrDefault("chunkCount", "0"));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            byte[] part = parts.get(i);
            if (part == null && i == count - 1 && i > 0) break;
            if (part == null) return iwitnessError(400, "chunk " + i + " of " + name + " is missing");
            file.write(part);
        }
        store.chunks.remove(name);
        JsonObject upload = new JsonObject();
        for (Map.Entry<String, String> e : store.transactions.get(tx).entrySet()) upload.addProperty(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : f.entrySet()) upload.addProperty(e.getKey(), e.getValue());
        upload.addProperty("size", file.size());
        upload.addProperty("bytes", Base64.getEncoder().encodeToString(file.toByteArray()));
        store.uploads.add(upload);
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", tx);
        data.addProperty("filename", f.get("filename"));
        data.addProperty("size", file.size());
        return iwitnessOk(data);
    }

    // --- comment writes (www.newsapp.example/api/2017/comments/app/...) ---

    MockResponse comments(Req r) throws IOException {
        if (!r.method.equals("POST") || r.segments.size() != 5 || !r.is("POST", "api", "2017", "comments", "app")) {
            return Req.notFound(r);
        }
        Map<String, String> f = r.form();
        Integer member = tokenMember(r, f);
        if (member == null) return Req.fail(401, "A valid member token is required.");
        String memberId = String.valueOf(member);
        String claimed = f.get("data[memberId]");
        if (claimed != null && !claimed.isEmpty() && !claimed.equals(memberId)) {
            return Req.fail(403, "The token does not belong to member " + claimed + ".");
        }
        long storyId;
        try {
            storyId = Long.parseLong(f.getOrDefault("data[storyId]", ""));
        } catch (NumberFormatException e) {
            return Req.fail(400, "data[storyId] is required.");
        }
        JsonObject story = store.storiesById.get(storyId);
        if (story == null) return Req.fail(404, "No story " + storyId + ".");
        int commentId = Integer.parseInt(f.getOrDefault("data[commentId]", "0").isEmpty() ? "0" : f.get("data[commentId]"));
        JsonObject target = null;
        for (JsonObject c : store.comments) {
            if (c.get("id").getAsInt() == commentId && c.get("storyId").getAsLong() == storyId) target = c;
        }
        switch (r.seg(4)) {
            case "submitWithAuthComment": {
                if (!story.get("commentsEnabled").getAsBoolean()) return Req.fail(403, "Comments are closed on this story.");
                String message = f.getOrDefault("data[message]", "").trim();
                if (message.isEmpty()) return Req.fail(400, "The comment is empty.");
                if (commentId != 0 && target == null) return Req.fail(404, "No comment " + commentId + " to reply to.");
                JsonObject m = store.members.get(member);
                JsonObject c = new JsonObject();
                c.addProperty("id", store.newCommentId());
                c.addProperty("storyId", storyId);
                c.addProperty("memberId", memberId);
                c.addProperty("author", m.has("screenname") && !m.get("screenname").getAsString().isEmpty()
                        ? m.get("screenname").getAsString() : m.get("firstName").getAsString());
                c.addProperty("time", System.currentTimeMillis() / 1000);
                c.addProperty("message", message);
                c.addProperty("parentId", commentId);
                store.comments.add(c);
                JsonObject o = answer(commentId == 0 ? "Your comment was posted." : "Your reply was posted.");
                o.addProperty("code", 200);
                return Req.ok(o);
            }
            case "submitVoteWithJWT": {
                if (target == null) return Req.fail(404, "No comment " + commentId + ".");
                String tag = f.getOrDefault("data[tag]", "like");
                String before = store.votes.getOrDefault(storyId, Map.of()).getOrDefault(commentId, Map.of()).get(memberId);
                boolean undo = tag.equals(before);
                store.vote(storyId, commentId, memberId, undo ? null : tag);
                return Req.ok(answer(undo ? "Your vote was removed." : "Your vote was recorded."));
            }
            case "reportAbuseWithJWT": {
                if (target == null) return Req.fail(404, "No comment " + commentId + ".");
                store.abuseReports.computeIfAbsent(commentId, k -> new java.util.LinkedHashSet<>()).add(memberId);
                return Req.ok(answer("Thank you, the comment was reported."));
            }
            default:
                return Req.notFound(r);
        }
    }

    private static JsonObject answer(String message) {
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("response", m);
        return o;
    }

    /**
     * The member whose access token came with the request: header access_token_cookie, an
     * Authorization bearer, a Cookie, or the form's data[persistent] (an access token or the
     * persistent token of the login).
     */
    private Integer tokenMember(Req r, Map<String, String> f) {
        List<String> candidates = new ArrayList<>();
        candidates.add(r.header("access_token_cookie"));
        String auth = r.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) candidates.add(auth.substring(7));
        String cookie = r.header("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String t = c.trim();
                if (t.startsWith("access_token_cookie=")) candidates.add(t.substring("access_token_cookie=".length()));
            }
        }
        candidates.add(f.get("data[persistent]"));
        for (String t : candidates) {
            if (t == null || t.isEmpty()) continue;
            Integer id = store.verifyJwt(t, "access");
            if (id == null) id = store.persistentTokens.get(t);
            if (id != null) return id;
        }
        return null;
    }
}
