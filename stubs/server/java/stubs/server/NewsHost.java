/*
 * Answers HTTP requests from one shared Store: a POST to the root goes to the GraphQL handler, and
 * GET paths are routed by their second and third segments to handlers that build Gson replies.
 * Story fetches add to view counts that the most-viewed list then ranks. Saves, follows and push
 * registrations change the Store for later calls.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands for the news API (news-api.newsapp.example, and the same API under
 * news-api.station.example and news-api.example): sections, ribbons, section stories, multiple
 * stories, weather, saved stories, the comment reads, video streams, and the GraphQL endpoint at
 * the root (olympicMedals, syncNotifications, subscribeStory, as raw text or Apollo operations).
 */
final class NewsHost {
    private final Store store;

    NewsHost(Store store) {
        this.store = store;
    }

    MockResponse handle(Req r) {
        if (r.method.equals("POST") && r.segments.isEmpty()) return GraphQl.handle(store, r);
        if (r.segments.size() < 3) return Req.notFound(r);
        String api = r.seg(1);
        String call = r.seg(2);
        if ("weather".equals(api) && r.method.equals("GET")) {
            if ("getForecast".equals(call)) return Req.envelope(store.weather.get("cities"));
            if ("getCityImages".equals(call)) return Req.envelope(store.weather.get("cityImages"));
        }
        if (!"apps".equals(api) || !r.method.equals("GET")) return Req.notFound(r);
        switch (call) {
            case "getSections": return Req.envelope(store.sections);
            case "getRibbons": return Req.envelope(store.ribbons);
            case "getVideoStreams": return Req.envelope(store.streams);
            case "sectionStories": return sectionStories(r);
            case "multipleStories": return multipleStories(r);
            case "getSavedStories": return savedStories(r);
            case "saveSavedStory":
            case "deleteSavedStory": return saveOrDelete(r, call.startsWith("save"));
            case "getCommentOptions":
            case "getComments":
            case "getCommentCount":
            case "getVotes": return comments(r, call);
            default: return Req.notFound(r);
        }
    }

    /** sectionStories/{sectionId}/{offset}/{count}[/{memberId}]: ids and modify times, newest first. */
    private MockResponse sectionStories(Req r) {
        int sectionId = Integer.parseInt(r.seg(3));
        int offset = r.seg(4) == null ? 0 : Integer.parseInt(r.seg(4));
        int count = r.seg(5) == null ? 25 : Integer.parseInt(r.seg(5));
        Integer memberId = r.seg(6) == null ? null : Integer.valueOf(r.seg(6));
        if (!sectionExists(store.sections, sectionId)) return Req.fail(404, "no section " + sectionId);
        List<JsonObject> inSection = new ArrayList<>();
        for (JsonObject s : store.stories) {
            for (JsonElement id : s.getAsJsonArray("sections")) {
                if (id.getAsInt() == sectionId) inSection.add(s);
            }
        }
        inSection.sort(Comparator.comparingLong((JsonObject s) -> s.get("time").getAsLong()).reversed());
        Set<Long> saved = memberId == null ? null : store.savedStories.get(memberId);
        JsonArray out = new JsonArray();
        for (int i = offset; i < inSection.size() && i < offset + count; i++) {
            JsonObject s = inSection.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", s.get("id").getAsLong());
            o.addProperty("mtime", s.get("modifyTime").getAsLong());
            o.addProperty("type", hasFlag(s, "featured") ? "featured" : "queue");
            if (saved != null) o.addProperty("saved", saved.contains(s.get("id").getAsLong()));
            out.add(o);
        }
        return Req.envelope(out);
    }

    /** multipleStories/{id,id,...}/1[/{deviceId}]: the stories asked for, in the order asked. */
    private MockResponse multipleStories(Req r) {
        String deviceId = r.seg(5);
        Set<Long> following = deviceId == null ? Set.of() : store.subscriptions.getOrDefault(deviceId, Set.of());
        List<JsonObject> asked = new ArrayList<>();
        for (String id : r.seg(3).split(",")) {
            if (id.isBlank()) continue;
            JsonObject s = store.storiesById.get(Long.parseLong(id.trim()));
            if (s == null) continue;
            asked.add(s);
            store.views.merge(s.get("id").getAsLong(), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : asked) {
            long id = s.get("id").getAsLong();
            JsonObject copy = s.deepCopy();
            copy.remove("sections");
            copy.add("image", s.get("imageUrl")); // the story's photo under the story API's key (NewsStory "image")
            copy.add("gallery", gallery(s)); // its photos under the story API's keys (NewsStory.GalleryItem "source")
            copy.addProperty("commentCount", store.commentCount(id));
            copy.addProperty("isFollowing", following.contains(id));
            copy.add("mostViewed", mostViewed(id));
            out.add(copy);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", out.size() > 0 ? 1 : 0);
        o.add("response", out);
        return Req.ok(o);
    }

    /** The five most fetched other stories (MostViewedStory shape), newest first among equals. */
    private JsonArray mostViewed(long except) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject s : store.stories) {
            if (s.get("id").getAsLong() != except && store.views.containsKey(s.get("id").getAsLong())) ranked.add(s);
        }
        ranked.sort(Comparator.comparingInt((JsonObject s) -> store.views.get(s.get("id").getAsLong()))
                .thenComparingLong(s -> s.get("time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < ranked.size() && i < 5; i++) {
            JsonObject s = ranked.get(i);
            int count = store.views.get(s.get("id").getAsLong());
            JsonObject o = new JsonObject();
            o.add("title", s.get("title"));
            o.addProperty("trending", i + 1);
            o.addProperty("count", count);
            o.addProperty("visitors", count);
            o.addProperty("view_delta", count);
            o.addProperty("paidAd", hasFlag(s, "paidAd"));
            o.addProperty("sponsored", hasFlag(s, "sponsored"));
            o.add("image", s.get("imageUrl"));
            o.add("link", s.get("webUrl"));
            o.add("sid", s.get("id"));
            JsonObject times = new JsonObject();
            times.add("published", s.get("time"));
            times.add("modified", s.get("modifyTime"));
            times.add("updated", s.get("updatedTime"));
            o.add("timestamps", times);
            out.add(o);
        }
        return out;
    }

    private MockResponse savedStories(Req r) {
        int memberId = Integer.parseInt(r.seg(3));
        Set<Long> saved = store.savedStories.get(memberId);
        if (saved == null) return Req.fail(404, "no member " + memberId);
        JsonArray list = new JsonArray();
        for (long id : saved) {
            JsonObject s = store.storiesById.get(id);
            if (s != null) list.add(savedStory(s));
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", list.size());
        page.addProperty("total", list.size());
        page.addProperty("totalPages", 1);
        page.add("stories", list);
        return Req.envelope(page);
    }

    private MockResponse saveOrDelete(Req r, boolean save) {
        int memberId = Integer.parseInt(r.seg(3));
        long storyId = Long.parseLong(r.seg(4));
        Set<Long> saved = store.savedStories.get(memberId);
        if (saved == null) return Req.fail(404, "no member " + memberId);
        if (!store.storiesById.containsKey(storyId)) return Req.fail(404, "no story " + storyId);
        if (save) saved.add(storyId);
        else if (!saved.remove(storyId)) return Req.fail(404, "story " + storyId + " is not saved");
        JsonObject m = new JsonObject();
        m.addProperty("message", save ? "Story saved" : "Story removed");
        m.addProperty("storyId", storyId);
        return Req.envelope(m);
    }

    /** The story's photos as the story APIs give them (NewsStory.GalleryItem, GalleryResponse: "source", "description"). */
    private static JsonArray gallery(JsonObject s) {
        JsonArray gallery = new JsonArray();
        for (JsonElement g : s.getAsJsonArray("gallery")) {
            JsonObject item = new JsonObject();
            item.add("source", g.getAsJsonObject().get("url"));
            item.add("description", g.getAsJsonObject().get("description"));
            gallery.add(item);
        }
        return gallery;
    }

    /** A story in the shape of the saved-stories API (SavedStoryResponse). */
    private JsonObject savedStory(JsonObject s) {
        long id = s.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("storyId", id);
        JsonArray secs = s.getAsJsonArray("sections");
        o.addProperty("sectionId", secs.get(secs.size() > 1 ? 1 : 0).getAsInt());
        o.addProperty("sid", secs.get(secs.size() > 1 ? 1 : 0).getAsInt());
        o.add("homeSectionName", s.get("homeSectionName"));
        o.add("parentSectionName", s.get("homeSectionName"));
        o.add("title", s.get("title"));
        o.add("headlinesTitle", s.get("title"));
        o.add("author", s.get("byline"));
        o.add("description", s.get("description"));
        o.add("desc", s.get("description"));
        o.add("link", s.get("webUrl"));
        o.add("webUrl", s.get("webUrl"));
        o.add("shareLink", s.get("shareLink"));
        o.add("shareSubject", s.get("shareSubject"));
        o.add("shareText", s.get("shareText"));
        o.add("externalLink", s.get("extLinkUrl"));
        o.add("extLink", s.get("extLinkUrl"));
        o.add("openInWebview", s.get("openInWebview"));
        o.add("image", s.get("imageUrl"));
        o.add("imageAttribution", s.get("imageCaption"));
        o.add("createdTime", s.get("time"));
        o.add("stime", s.get("time"));
        o.add("modifiedTime", s.get("modifyTime"));
        o.add("mtime", s.get("modifyTime"));
        o.add("updatedTime", s.get("updatedTime"));
        o.add("adUnitId", s.get("adUnitId"));
        o.addProperty("breaking", hasFlag(s, "breaking"));
        o.addProperty("sponsored", hasFlag(s, "sponsored"));
        o.addProperty("partner", hasFlag(s, "partner"));
        o.addProperty("paidAd", hasFlag(s, "paidAd"));
        o.add("flags", s.get("flags"));
        o.add("commentsEnabled", s.get("commentsEnabled"));
        o.add("commentsAccept", s.get("commentsEnabled"));
        o.addProperty("commentCount", store.commentCount(id));
        o.add("wordCount", s.get("wordCount"));
        StringBuilder content = new StringBuilder();
        for (JsonElement part : s.getAsJsonArray("body")) {
            JsonObject p = part.getAsJsonObject();
            if ("text".equals(p.get("type").getAsString())) content.append(p.get("text").getAsString());
        }
        o.addProperty("content", content.toString());
        o.add("gallery", gallery(s));
        JsonArray videos = new JsonArray();
        for (JsonElement v : s.getAsJsonArray("videos")) {
            JsonObject sv = v.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("type", sv.get("youTubeID").isJsonNull() ? "video" : "youtube");
            item.add("assetID", sv.get("assetID"));
            item.add("title", sv.get("title"));
            item.add("previewImageURL", sv.get("previewImageURL"));
            item.addProperty("captions", sv.get("url").getAsString().replace(".mp4", ".srt"));
            item.addProperty("youTubeID", sv.get("youTubeID").isJsonNull() ? "" : sv.get("youTubeID").getAsString());
            item.addProperty("preroll", true);
            item.addProperty("credit", "Newsroom");
            item.add("length", sv.get("length"));
            videos.add(item);
        }
        o.add("videos", videos);
        o.addProperty("videoFlag", videos.size() > 0);
        // The rest of SavedStoryResponse: Gson fills that class without its Kotlin defaults, so
        // every field is sent.
        JsonArray nid = new JsonArray();
        nid.add(String.valueOf(id));
        o.add("nid", nid);
        o.add("maps", new JsonArray());
        o.addProperty("location", false);
        o.addProperty("isAppropriate", true);
        o.addProperty("updated", s.get("modifyTime").getAsLong() > s.get("time").getAsLong());
        o.addProperty("contribAuthor", "");
        o.add("authorFreeForm", s.get("byline"));
        o.addProperty("contentTeam", "news");
        o.addProperty("contentSource", "newsroom");
        o.add("contentCategory", s.get("homeSectionName"));
        o.addProperty("source", "Newsroom");
        o.addProperty("sensitivity", "none");
        o.addProperty("onlineTimer", "");
        o.addProperty("isrc", "");
        o.add("adExtrasInline", s.get("adExtras"));
        StringBuilder related = new StringBuilder();
        for (JsonElement l : s.getAsJsonArray("relatedLinks")) {
            if (related.length() > 0) related.append(',');
            related.append(l.getAsJsonObject().get("url").getAsString());
        }
        o.addProperty("relatedLinks", related.toString());
        JsonObject targeting = new JsonObject();
        targeting.addProperty("article-id", String.valueOf(id));
        targeting.add("author", s.get("byline"));
        targeting.addProperty("pos", "app");
        o.add("targeting", targeting);
        o.add("adExtras", targeting.deepCopy());
        return o;
    }

    /** The comment reads: options, list, count and votes of one story. */
    private MockResponse comments(Req r, String call) {
        long storyId = Long.parseLong(r.seg(3));
        JsonObject story = store.storiesById.get(storyId);
        if (story == null) return Req.fail(404, "no story " + storyId);
        switch (call) {
            case "getCommentOptions": {
                JsonObject o = new JsonObject();
                o.add("canPost", story.get("commentsEnabled"));
                return Req.envelope(o);
            }
            case "getCommentCount":
                return Req.envelope(new JsonPrimitive(store.commentCount(storyId)));
            case "getComments": {
                JsonArray list = new JsonArray();
                for (JsonObject c : store.comments) {
                    if (c.get("storyId").getAsLong() != storyId) continue;
                    JsonObject o = c.deepCopy();
                    o.remove("storyId");
                    o.addProperty("abuseReports", store.abuseReports.getOrDefault(c.get("id").getAsInt(), Set.of()).size());
                    list.add(o);
                }
                return Req.envelope(list);
            }
            default: {
                // {"v": {commentId: {"like": n}}, "m": {memberId: {commentId: tag}}}
                JsonObject v = new JsonObject();
                JsonObject m = new JsonObject();
                for (Map.Entry<Integer, Map<String, String>> e : store.votes.getOrDefault(storyId, Map.of()).entrySet()) {
                    if (e.getValue().isEmpty()) continue;
                    int likes = 0;
                    for (Map.Entry<String, String> mv : e.getValue().entrySet()) {
                        if ("like".equals(mv.getValue())) likes++;
                        if (!m.has(mv.getKey())) m.add(mv.getKey(), new JsonObject());
                        m.getAsJsonObject(mv.getKey()).addProperty(String.valueOf(e.getKey()), mv.getValue());
                    }
                    JsonObject counts = new JsonObject();
                    counts.addProperty("like", likes);
                    v.add(String.valueOf(e.getKey()), counts);
                }
                JsonObject o = new JsonObject();
                o.add("v", v);
                o.add("m", m);
                return Req.envelope(o);
            }
        }
    }

    static boolean hasFlag(JsonObject story, String flag) {
        for (JsonElement f : story.getAsJsonArray("flags")) if (flag.equals(f.getAsString())) return true;
        return false;
    }

    private static boolean sectionExists(JsonArray sections, int id) {
        for (JsonElement e : sections) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsInt() == id) return true;
            if (s.has("subsections") && sectionExists(s.getAsJsonArray("subsections"), id)) return true;
        }
        return false;
    }

    /**
     * The GraphQL endpoint. Reads the root field and its arguments from the query text (literal
     * values or $variables), so the raw-text posts and Apollo's operations go the same way.
     */
    static final class GraphQl {
        static MockResponse handle(Store store, Req r) {
            JsonObject request = r.jsonBody();
            String query = request.has("query") ? request.get("query").getAsString() : "";
            JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                    ? request.getAsJsonObject("variables") : new JsonObject();
            for (String field : new String[] {"olympicMedals", "syncNotifications", "subscribeStory"}) {
                // The field is found by a plain text search for its name followed directly by "(",
                // unlike a GraphQL server, which parses the whole document. Whitespace before the
                // parenthesis, or a field with no arguments, is not matched. When the query names
                // several of these fields, the first one in this array wins.
                int at = query.indexOf(field + "(");
                if (at < 0) continue;
                Map<String, JsonElement> args = new ArgParser(query, at + field.length() + 1, variables).parse();
                JsonObject data = new JsonObject();
                switch (field) {
                    case "olympicMedals": data.add(field, olympicMedals(store, args)); break;
                    case "syncNotifications": {
                        String deviceId = string(args.get("deviceId"));
                        if (deviceId == null || deviceId.isEmpty()) return error("deviceId is required");
                        JsonObject reg = new JsonObject();
                        for (Map.Entry<String, JsonElement> e : args.entrySet()) reg.add(e.getKey(), e.getValue());
                        store.pushRegistrations.put(deviceId, reg);
                        data.add(field, status(true));
                        break;
                    }
                    default: {
                        String deviceId = string(args.get("deviceId"));
                        JsonElement storyId = args.get("storyId");
                        if (deviceId == null || deviceId.isEmpty() || storyId == null) return error("deviceId and storyId are required");
                        long id = storyId.getAsLong();
                        if (!store.storiesById.containsKey(id)) return error("no story " + id);
                        JsonElement unsubscribe = args.get("unsubscribe");
                        Set<Long> followed = store.subscriptions.computeIfAbsent(deviceId, k -> new LinkedHashSet<>());
                        if (unsubscribe != null && unsubscribe.getAsBoolean()) followed.remove(id);
                        else followed.add(id);
                        data.add(field, status(true));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("data", data);
                return Req.ok(o);
            }
            return error("no supported field in the query");
        }

        private static JsonObject status(boolean b) {
            JsonObject o = new JsonObject();
            o.addProperty("status", b);
            return o;
        }

        private static MockResponse error(String message) {
            JsonObject e = new JsonObject();
            e.addProperty("message", message);
            JsonArray errors = new JsonArray();
            errors.add(e);
            JsonObject o = new JsonObject();
            o.add("errors", errors);
            o.add("data", JsonNull.INSTANCE);
            return Req.ok(o);
        }

        private static String string(JsonElement e) {
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The medal table of one season and competition set, with totals and ranks worked out. */
        private static JsonElement olympicMedals(Store store, Map<String, JsonElement> args) {
            for (JsonElement e : store.olympics) {
                JsonObject games = e.getAsJsonObject();
                if (args.get("season") == null || games.get("season").getAsInt() != args.get("season").getAsInt()) continue;
                if (args.get("compSetId") == null || games.get("compSetId").getAsInt() != args.get("compSetId").getAsInt()) continue;
                List<JsonObject> medals = new ArrayList<>();
                for (JsonElement m : games.getAsJsonArray("medals")) {
                    JsonObject o = m.getAsJsonObject().deepCopy();
                    o.addProperty("total", o.get("gold").getAsInt() + o.get("silver").getAsInt() + o.get("bronze").getAsInt());
                    medals.add(o);
                }
                Comparator<JsonObject> byGold = Comparator.comparingInt((JsonObject o) -> o.get("gold").getAsInt())
                        .thenComparingInt(o -> o.get("silver").getAsInt()).thenComparingInt(o -> o.get("bronze").getAsInt()).reversed();
                Comparator<JsonObject> byTotal = Comparator.comparingInt((JsonObject o) -> o.get("total").getAsInt()).reversed()
                        .thenComparing(byGold);
                rank(medals, byGold, "rankGold", "rankSortGold", "gold");
                rank(medals, byTotal, "rankTotal", "rankSortTotal", "total");
                medals.sort(byGold);
                JsonArray list = new JsonArray();
                medals.forEach(list::add);
                JsonObject o = new JsonObject();
                o.add("medals", list);
                o.add("sponsorLink", games.get("sponsorLink"));
                o.add("sponsorLogo", games.get("sponsorLogo"));
                return o;
            }
            return JsonNull.INSTANCE;
        }

        /** Sort position in rankSort; rank shared by entries tied on the key. */
        private static void rank(List<JsonObject> medals, Comparator<JsonObject> order, String rank, String rankSort, String key) {
            List<JsonObject> sorted = new ArrayList<>(medals);
            sorted.sort(order);
            for (int i = 0; i < sorted.size(); i++) {
                JsonObject o = sorted.get(i);
                o.addProperty(rankSort, i + 1);
                boolean tie = i > 0 && sorted.get(i - 1).get(key).getAsInt() == o.get(key).getAsInt();
                o.addProperty(rank, tie ? sorted.get(i - 1).get(rank).getAsInt() : i + 1);
            }
        }
    }

    /** Reads "name: value, ..." up to the closing parenthesis: strings, numbers, booleans, lists, $variables. */
    static final class ArgParser {
        private final String s;
        private int i;
        private final JsonObject variables;

        ArgParser(String s, int start, JsonObject variables) {
            this.s = s;
            this.i = start;
            this.variables = variables;
        }

        Map<String, JsonElement> parse() {
            Map<String, JsonElement> args = new java.util.LinkedHashMap<>();
            while (true) {
                skip();
                if (i >= s.length() || s.charAt(i) == ')') return args;
                int start = i;
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
                String name = s.substring(start, i);
                skip();
                if (i >= s.length() || s.charAt(i) != ':') throw new IllegalArgumentException("bad GraphQL arguments near " + name);
                i++;
                args.put(name, value());
            }
        }

        private JsonElement value() {
            skip();
            char c = s.charAt(i);
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    if (s.charAt(i) == '\\') i++;
                    b.append(s.charAt(i++));
                }
                i++;
                return new JsonPrimitive(b.toString());
            }
            if (c == '[') {
                i++;
                JsonArray a = new JsonArray();
                while (true) {
                    skip();
                    if (s.charAt(i) == ']') {
                        i++;
                        return a;
                    }
                    a.add(value());
                }
            }
            // Input objects in braces and enum values are not read as GraphQL reads them. Any word
            // that is not a variable, a boolean or null goes to number parsing and throws.
            int start = i;
            while (i < s.length() && ",)] \n\t\r".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.startsWith("$")) {
                JsonElement v = variables.get(word.substring(1));
                return v == null ? JsonNull.INSTANCE : v;
            }
            if (word.equals("true") || word.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(word));
            if (word.equals("null")) return JsonNull.INSTANCE;
            if (word.contains(".")) return new JsonPrimitive(Double.parseDouble(word));
            return new JsonPrimitive(Long.parseLong(word));
        }

        private void skip() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) i++;
        }
    }
}
