package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands for every HTTPS backend the app calls (news API, api3 members/search/streams/iWitness,
 * the comment API, SmartOcto and RubyBlu event collectors, the image, icon and media hosts, the
 * IR code backend, the surveys SDK's backend and the Remote Config stand-in's config host). One server on 127.0.0.1:443 (and plain HTTP on :80 for the code's http://
 * image and caption URLs) routes by Host header and path; the answers come from the data files in
 * stubs/server/data and from what the app sent before. The JVM resolves the hosts to this machine
 * through -Djdk.net.hosts.file=stubs/server/hosts, and trusts the server's certificate because
 * start() makes a local CA and sets it as the trust store before the app makes a client.
 */
public final class LocalBackend {
    /** The hosts the app's code calls; the server certificate names each of them. */
    static final String[] HOSTS = {
            "news-api.newsapp.example", "news-api.station.example", "news-api.example",
            "api3.newsapp.example", "api3.news-service.example", "api3.newsportal.example",
            "www.newsapp.example",
            "ingestion.contentinsights.com", "ingestion.smartocto.com", "app-events.rubyblu.com",
            "img.newsroom.example", "images.news.example", "img.news.example",
            "static.weather-news.example", "static.weather.example",
            "media.newsapp.example", "media.newsstation.example", "media.news.example", "media.dranovan.com",
            "ir-backend.ralvevik.example", "ir-engine.ralvevik.example",
            "api.talsano.example",
            "firebaseremoteconfig.googleapis.com",
            "localhost"};
    /** Marks, JVM-wide (across Robolectric's class loaders), that the server is up. */
    private static final String RUNNING = "stubs.server.running";
    /** The path part that failing() makes the server answer 500 to. */
    private static final String FAILING = "stubs.server.failing";

    private static LocalBackend instance;

    private final Store store;
    private final NewsHost news;
    private final Api3Host api3;
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();

    private LocalBackend() throws IOException {
        store = new Store();
        news = new NewsHost(store);
        api3 = new Api3Host(store);
    }

    /**
     * Starts the backend once per JVM: makes the CA and certificate, installs the trust, and
     * listens on 127.0.0.1:443 and :80. Later calls return the running one (or null when another
     * class loader of this JVM started it; it answers all the same).
     */
    public static synchronized LocalBackend start() {
        if (instance != null) return instance;
        if (System.getProperty(RUNNING) != null) return null;
        try {
            LocalBackend backend = new LocalBackend();
            try {
                backend.listen();
            } catch (BindException busy) {
                // Another JVM's backend (same CA) holds the ports and answers for this one too.
                System.err.println("LocalBackend: 127.0.0.1:443 is taken, using the backend already running there");
                System.setProperty(RUNNING, "elsewhere");
                return null;
            }
            instance = backend;
            System.setProperty(RUNNING, "127.0.0.1:443");
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("local backend failed to start: " + e, e);
        }
    }

    private void listen() throws Exception {
        HeldCertificate ca = sharedCa();
        HeldCertificate.Builder server = new HeldCertificate.Builder()
                .commonName("local backend")
                .signedBy(ca)
                .addSubjectAlternativeName("127.0.0.1");
        for (String host : hostNames()) server.addSubjectAlternativeName(host);
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
                .heldCertificate(server.build(), ca.certificate())
                .build();
        trust(ca.certificate());

        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LocalBackend.this.dispatch(request);
            }
        };
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        https.useHttps(serverCerts.sslSocketFactory(), false);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        https.setDispatcher(dispatcher);
        https.start(InetAddress.getByName("127.0.0.1"), 443);
        http.setDispatcher(dispatcher);
        try {
            http.start(InetAddress.getByName("127.0.0.1"), 80);
        } catch (IOException e) {
            https.shutdown();
            throw e;
        }
    }

    /**
     * The CA, made once per machine and kept in the temp directory, so that when another JVM's
     * backend already holds port 443 this JVM still trusts it.
     */
    private static HeldCertificate sharedCa() throws IOException {
        Path file = Paths.get(System.getProperty("java.io.tmpdir"), "local-backend-ca.pem");
        if (!Files.exists(file)) {
            HeldCertificate ca = new HeldCertificate.Builder()
                    .commonName("Local backend CA")
                    .certificateAuthority(0)
                    .duration(3650, TimeUnit.DAYS)
                    .build();
            Path tmp = Files.createTempFile(file.getParent(), "local-backend-ca", ".tmp");
            Files.writeString(tmp, ca.certificatePem() + ca.privateKeyPkcs8Pem());
            try {
                Files.createLink(file, tmp); // fails when another JVM made it first
            } catch (FileAlreadyExistsException raced) {
                // keep theirs
            } finally {
                Files.deleteIfExists(tmp);
            }
        }
        return HeldCertificate.decode(Files.readString(file));
    }

    /** HOSTS plus every name in the JVM's hosts file, when one is set. */
    private static Set<String> hostNames() throws IOException {
        Set<String> names = new LinkedHashSet<>(List.of(HOSTS));
        String file = System.getProperty("jdk.net.hosts.file");
        if (file != null && new File(file).isFile()) {
            for (String line : Files.readAllLines(Paths.get(file))) {
                String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                for (int i = 1; i < words.length; i++) names.add(words[i]);
            }
        }
        return names;
    }

    /**
     * A trust store with the local CA and the JDK's own roots, written to a temp file and named in
     * javax.net.ssl.trustStore (read by OkHttp's, Retrofit's and Apollo's clients when built), and
     * the default SSLContext and HttpsURLConnection factory (HttpURLConnection users).
     */
    private static void trust(X509Certificate ca) throws Exception {
        TrustManagerFactory jdk = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        jdk.init((KeyStore) null);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("local-backend-ca", ca);
        int n = 0;
        for (TrustManager tm : jdk.getTrustManagers()) {
            if (!(tm instanceof X509TrustManager)) continue;
            for (X509Certificate root : ((X509TrustManager) tm).getAcceptedIssuers()) store.setCertificateEntry("jdk-" + n++, root);
        }
        char[] password = "changeit".toCharArray();
        File file = File.createTempFile("local-backend-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    private MockResponse dispatch(RecordedRequest request) {
        Req r = new Req(request);
        JsonObject seen = new JsonObject();
        seen.addProperty("host", r.host);
        seen.addProperty("path", r.path);
        synchronized (store) {
            store.requests.add(seen);
        }
        String failing = System.getProperty(FAILING);
        if (failing != null && r.path.contains(failing)) return Req.fail(500, "server error (failing " + failing + ")");
        try {
            synchronized (store) {
                return route(r);
            }
        } catch (Exception e) {
            return Req.fail(500, "local backend error: " + e);
        }
    }

    private MockResponse route(Req r) throws IOException {
        switch (r.host) {
            case "news-api.newsapp.example":
            case "news-api.station.example":
            case "news-api.example":
                return news.handle(r);
            case "api3.newsapp.example":
            case "api3.news-service.example":
            case "api3.newsportal.example":
                return api3.handle(r);
            case "www.newsapp.example":
                return api3.comments(r);
            case "ingestion.contentinsights.com":
            case "ingestion.smartocto.com":
            case "app-events.rubyblu.com":
                return event(r);
            case "api.talsano.example":
                return talsano(r);
            case "firebaseremoteconfig.googleapis.com":
                return remoteConfig(r);
            case "localhost": {
                JsonArray list = r.method.equals("GET") && r.segments.size() == 1 ? recordedList(r.seg(0)) : null;
                return list == null ? Req.notFound(r) : Req.ok(list);
            }
            default:
                if (r.is("GET", "IREngine", "similar")) return similar(r);
                if (r.is("POST", "IREngine", "search")) return search(r);
                if (r.is("POST", "analytics", "events")) return analyticsEvents(r);
                return staticFile(r);
        }
    }

    /** The event collectors keep each request (see events()) and answer 200 with no body. */
    private MockResponse event(Req r) {
        boolean known = r.host.equals("app-events.rubyblu.com") ? r.is("POST", "event")
                : r.host.equals("ingestion.smartocto.com") ? r.is("GET", "v")
                : r.is("GET", "a") || r.is("GET", "p");
        if (!known) return Req.notFound(r);
        JsonObject e = new JsonObject();
        e.addProperty("host", r.host);
        e.addProperty("method", r.method);
        e.addProperty("path", r.path);
        JsonObject query = new JsonObject();
        r.query.forEach(query::addProperty);
        e.add("query", query);
        e.addProperty("body", r.bodyText());
        e.addProperty("time", System.currentTimeMillis());
        store.events.add(e);
        return new MockResponse().setResponseCode(200);
    }

    /** GET /workspaces/{key}: the surveys workspace held under that key in talsano-workspaces.json. */
    private MockResponse talsano(Req r) throws IOException {
        if (!r.is("GET", "workspaces") || r.segments.size() != 2) return Req.notFound(r);
        JsonElement workspace = com.google.gson.JsonParser.parseString(new String(Store.bytes("talsano-workspaces.json"),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get(r.seg(1));
        return workspace == null ? Req.notFound(r) : Req.ok(workspace);
    }

    /** POST /v1/projects/{project}/namespaces/firebase:fetch: the parameter values of remote-config.json. */
    private MockResponse remoteConfig(Req r) throws IOException {
        if (!r.is("POST", "v1", "projects") || !r.path.endsWith("/namespaces/firebase:fetch")) return Req.notFound(r);
        JsonObject o = new JsonObject();
        o.add("entries", com.google.gson.JsonParser.parseString(new String(Store.bytes("remote-config.json"),
                java.nio.charset.StandardCharsets.UTF_8)));
        o.addProperty("state", "UPDATE");
        return Req.ok(o);
    }

    /** /IREngine/similar?imageID=...: the image's entry with the entries of its similar images. */
    private MockResponse similar(Req r) {
        String id = r.query.get("imageID");
        JsonObject found = null;
        for (JsonElement e : store.irkit) {
            if (e.getAsJsonObject().get("imageID").getAsString().equals(id)) found = e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        if (found == null) {
            o.addProperty("succeeded", false);
            o.addProperty("errorMessage", "No image " + id);
            return Req.json(404, o);
        }
        JsonObject result = found.deepCopy();
        JsonArray similar = new JsonArray();
        for (JsonElement s : found.getAsJsonArray("similar")) {
            for (JsonElement e : store.irkit) {
                if (e.getAsJsonObject().get("imageID").equals(s)) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.remove("similar");
                    similar.add(item);
                }
            }
        }
        result.add("similar", similar);
        o.addProperty("succeeded", true);
        o.add("results", result);
        return Req.ok(o);
    }

    /**
     * POST /IREngine/search?bucketName=..&trackingID=.. with a JPEG or PNG body: the held picture
     * (irkit.json "picture") that looks most like the upload, as the clip of the answer; a clip of
     * null when none is close enough (see Pictures).
     */
    private MockResponse search(Req r) throws IOException {
        double[] upload = Pictures.signature(r.body);
        if (upload == null) return Req.fail(400, "not an image");
        String bestId = null;
        double best = -1;
        for (JsonElement e : store.irkit) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("picture")) continue;
            double score = Pictures.similarity(upload, Pictures.held(entry.get("picture").getAsString()));
            if (score > best) {
                best = score;
                bestId = entry.get("imageID").getAsString();
            }
        }
        JsonObject results = new JsonObject();
        String trackingId = r.query.get("trackingID");
        if (trackingId != null) results.addProperty("trackingID", trackingId);
        if (bestId != null && best >= Pictures.MATCH) {
            JsonObject clip = new JsonObject();
            clip.addProperty("imageID", bestId);
            String bucket = r.query.get("bucketName");
            if (bucket != null) clip.addProperty("bucketName", bucket);
            clip.addProperty("score", best);
            results.add("clip", clip);
        } else {
            results.add("clip", com.google.gson.JsonNull.INSTANCE);
        }
        JsonObject o = new JsonObject();
        o.addProperty("succeeded", true);
        o.add("results", results);
        return Req.ok(o);
    }

    /** The IR kit's analytics batches ({"events": [...]}) are kept like the other events. */
    private MockResponse analyticsEvents(Req r) {
        JsonObject e = new JsonObject();
        e.addProperty("host", r.host);
        e.addProperty("method", r.method);
        e.addProperty("path", r.path);
        e.add("query", new JsonObject());
        e.addProperty("body", r.bodyText());
        e.addProperty("time", System.currentTimeMillis());
        store.events.add(e);
        int count = 0;
        try {
            count = r.jsonBody().getAsJsonArray("events").size();
        } catch (RuntimeException ignored) {
            // not a batch: kept all the same
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("eventsReceived", count);
        return Req.ok(o);
    }

    /** Image and icon hosts: a placeholder PNG for any image path; captions for .srt files. */
    private MockResponse staticFile(Req r) {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) return Req.notFound(r);
        String p = r.path.toLowerCase();
        if (p.endsWith(".srt")) return Req.bytes("application/x-subrip", store.captions);
        if (p.startsWith("/images/irkit/")) {
            try {
                return Req.bytes("image/png", Store.bytes("irkit/" + r.path.substring("/images/irkit/".length())));
            } catch (IOException missing) {
                return Req.notFound(r);
            }
        }
        // a stream's playlist (one that has ended, with no segments) and audio files: the players open them
        if (p.endsWith(".m3u8")) return Req.bytes("application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (p.matches(".*\\.(aac|mp3)$")) return Req.bytes(p.endsWith(".aac") ? "audio/aac" : "audio/mpeg", new byte[1024]);
        if (p.matches(".*\\.(png|jpe?g|gif|webp|svg|bmp)$") || p.contains("/images/") || r.host.startsWith("img")
                || r.host.startsWith("images")) {
            return Req.bytes("image/png", store.placeholderPng);
        }
        return Req.notFound(r);
    }

    /**
     * Until failing(null), every request whose path contains [pathPart] gets a 500 (JVM-wide, so
     * it holds for the backend of any class loader).
     */
    public static void failing(String pathPart) {
        if (pathPart == null) System.clearProperty(FAILING);
        else System.setProperty(FAILING, pathPart);
    }

    // --- what the app sent, for the tests that check it ---

    /** Every request the SmartOcto and RubyBlu hosts got, oldest first. */
    public static List<JsonObject> events() {
        return recorded("events");
    }

    /** Every request the backend got ({"host", "path"}), oldest first. */
    public static List<JsonObject> requests() {
        return recorded("requests");
    }

    /** Mail the members backend sent (validation and password-reset links). */
    public static List<JsonObject> outbox() {
        return recorded("outbox");
    }

    /** The latest notification sync of each device (syncNotifications arguments, deviceId first). */
    public static List<JsonObject> pushRegistrations() {
        return recorded("pushRegistrations");
    }

    /** Assembled iWitness uploads (form fields, "size" and the file as base64 "bytes"). */
    public static List<JsonObject> uploads() {
        return recorded("uploads");
    }

    /** The comments the server holds (its data plus those posted), oldest first. */
    public static List<JsonObject> comments() {
        return recorded("comments");
    }

    /** Abuse reports: one {"commentId", "memberId"} per comment and member that reported it. */
    public static List<JsonObject> abuseReports() {
        return recorded("abuseReports");
    }

    /** The stories each device follows ({"deviceId", "storyIds"}), from subscribeStory. */
    public static List<JsonObject> subscriptions() {
        return recorded("subscriptions");
    }

    /**
     * From this class loader's backend, or else over https://localhost/{what} from the one that
     * runs in this JVM under another class loader (or in another JVM).
     */
    private static List<JsonObject> recorded(String what) {
        List<JsonObject> out = new ArrayList<>();
        LocalBackend backend;
        synchronized (LocalBackend.class) {
            backend = instance;
        }
        JsonArray list;
        if (backend != null) {
            synchronized (backend.store) {
                list = backend.recordedList(what);
                list = list.deepCopy();
            }
        } else {
            try {
                HttpsURLConnection c = (HttpsURLConnection) new java.net.URL("https://localhost/" + what).openConnection();
                try (java.io.InputStream in = c.getInputStream()) {
                    list = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                            .getAsJsonArray();
                }
            } catch (IOException e) {
                throw new IllegalStateException("local backend not reachable: " + e, e);
            }
        }
        for (JsonElement e : list) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonArray recordedList(String what) {
        List<JsonObject> source = "events".equals(what) ? store.events : "outbox".equals(what) ? store.outbox
                : "requests".equals(what) ? store.requests
                : "uploads".equals(what) ? store.uploads
                : "pushRegistrations".equals(what) ? new ArrayList<>(store.pushRegistrations.values())
                : "comments".equals(what) ? store.comments
                : "abuseReports".equals(what) || "subscriptions".equals(what) ? new ArrayList<>() : null;
        if ("abuseReports".equals(what)) {
            store.abuseReports.forEach((comment, members) -> members.forEach(member -> {
                JsonObject o = new JsonObject();
                o.addProperty("commentId", comment);
                o.addProperty("memberId", member);
                source.add(o);
            }));
        }
        if ("subscriptions".equals(what)) {
            for (java.util.Map.Entry<String, Set<Long>> e : store.subscriptions.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("deviceId", e.getKey());
                JsonArray ids = new JsonArray();
                e.getValue().forEach(ids::add);
                o.add("storyIds", ids);
                source.add(o);
            }
        }
        if (source == null) return null;
        JsonArray a = new JsonArray();
        source.forEach(a::add);
        return a;
    }
}
