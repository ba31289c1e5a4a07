/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on localhost that
 * serves every endpoint of the app's Retrofit interfaces (api.ContentApi, ProfileApi,
 * FavoriteChannelApi, SearchApi, MonitoringApi, RawUrlApi, app.logs.LogApi, content.ContentApiClient,
 * epg.EpgApiClient, app.user3.UserApi, auth.AuthApi, api.PlatformApiClient) from the seed file
 * stubs/backend/seed.json, keeping its state in memory (BackendState).
 *
 * Bodies: an interface method typed ApiData<T> gets {"data": ..., "meta": ...}; one typed plainly
 * (or ApiResult<T> with T not ApiData) gets the bare object; /configs is {"data":[{code,value}]};
 * /oauth/token is a bare OAuth2 token. Errors are {"errors":[{"title","code","messages"}]} with
 * status 401 (unknown or expired bearer), 403 with X-Error-Key user|noActiveProfile|acceptance,
 * 404, 422, 429, 433 or 500.
 *
 * Real-time events: POST /api/v1/pusher/auth signs a user's subscription to its profiles' private
 * channels (private-profile_<id>), and the changes made through the API (profiles created,
 * updated or deleted, favourites and records added or removed) are sent on those channels through
 * the Pusher stand-in (PusherServer), when it runs, to every socket but the one that made the change.
 *
 * Start: java -cp target/classes:<gson, Java-WebSocket jars> stubs.backend.BackendServer [port]  (or -Dbackend.port;
 * default 8089), from the project root. Tests: BackendServer.start(0) returns the bound port;
 * BackendServer.stop(). Test hooks over HTTP: POST /_test/fail?path=/api/v1/..&status=500[&errorKey=..][&count=1],
 * POST /_test/expire-tokens, POST /_test/reset. Token lifetime: -Dbackend.tokenTtl (seconds, 3600).
 */
package stubs.backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.backend.BackendState.Entry;
import stubs.backend.BackendState.FavList;
import stubs.backend.BackendState.Profile;
import stubs.backend.BackendState.Session;
import stubs.backend.BackendState.Watched;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;

    private static HttpServer server;
    private static volatile BackendState state;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final List<Failure> FAILURES = new ArrayList<>();
    /** The requests served since the start, as "METHOD /path?query". */
    private static final List<String> REQUESTS = new ArrayList<>();
    private static String base;

    private BackendServer() { }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        int bound = start(port);
        System.out.println("Back-end stand-in listening on " + baseUrl() + " (port " + bound + ")");
    }

    /** Starts the server on localhost; port 0 takes any free port. Returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started on " + baseUrl());
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + s.getAddress().getPort();
        state = new BackendState(base);
        synchronized (FAILURES) { FAILURES.clear(); }
        lastLanguage = null;
        synchronized (REQUESTS) { REQUESTS.clear(); }
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** e.g. http://127.0.0.1:8089 (no trailing slash). */
    public static String baseUrl() {
        return base;
    }

    /** Makes the next count requests whose path starts with pathPrefix fail with status (and X-Error-Key when errorKey is set). */
    public static void failNext(String pathPrefix, int status, String errorKey, int count) {
        synchronized (FAILURES) { FAILURES.add(new Failure(pathPrefix, status, errorKey, count)); }
    }

    /** Expires every issued access token, so the next call gets 401 and the app refreshes. */
    public static void expireTokens() {
        synchronized (state) { state.tokens.values().forEach(s -> s.expiresAt = 0); }
    }

    /** The content ids of the active profile's favourites, as the back end holds them now. */
    public static java.util.List<Integer> favoriteIds() {
        synchronized (state) {
            java.util.List<Integer> ids = new ArrayList<>();
            BackendState.Profile p = state.activeProfile();
            if (p != null) p.favorites.values().stream().filter(e -> e.deletedAt == null).forEach(e -> ids.add(e.contentId));
            return ids;
        }
    }

    /** The programme ids the active profile has recorded (live records only), as the back end holds them now. */
    public static java.util.List<Integer> recordIds() {
        synchronized (state) {
            java.util.List<Integer> ids = new ArrayList<>();
            BackendState.Profile p = state.activeProfile();
            if (p != null) p.records.values().stream().filter(e -> e.deletedAt == null).forEach(e -> ids.add(e.contentId));
            return ids;
        }
    }

    /** The requests served since the start whose path starts with pathPrefix, as "METHOD /path?query". */
    public static List<String> requests(String pathPrefix) {
        synchronized (REQUESTS) {
            List<String> out = new ArrayList<>();
            for (String q : REQUESTS) if (q.substring(q.indexOf(' ') + 1).startsWith(pathPrefix)) out.add(q);
            return out;
        }
    }

    /** Renames a programme, as the guide's editors would: it counts as updated now. */
    public static void renameProgramme(int id, String title) {
        synchronized (state) {
            JsonObject e = state.programmes.get(id);
            e.addProperty("title", title);
            e.addProperty("_updated", System.currentTimeMillis());
        }
    }

    /** The series the active profile records (live records only), as the back end holds them now. */
    public static java.util.List<Integer> seriesRecordIds() {
        synchronized (state) {
            java.util.List<Integer> ids = new ArrayList<>();
            BackendState.Profile p = state.activeProfile();
            if (p != null) p.seriesRecords.values().stream().filter(e -> e.deletedAt == null).forEach(e -> ids.add(e.contentId));
            return ids;
        }
    }

    /** The titles of the programmes the active profile has live reminders for. */
    public static java.util.List<String> reminderTitles() {
        synchronized (state) {
            java.util.List<String> titles = new ArrayList<>();
            BackendState.Profile p = state.activeProfile();
            if (p != null) p.reminders.values().stream().filter(e -> e.deletedAt == null).forEach(e -> titles.add(state.content(e.contentId).get("title").getAsString()));
            return titles;
        }
    }

    /** Withdraws the user's agreements, so the mandatory terms are due again (User.acceptanceRequired). */
    public static void withdrawAcceptances() {
        synchronized (state) { state.userAcceptances.clear(); }
    }

    /** Publishes a newer build of the app, as a release would: one every older build must install when mandatory. */
    public static void releaseBuild(int build, boolean mandatory) {
        synchronized (state) {
            JsonObject v = state.seed.getAsJsonObject("appVersion");
            v.addProperty("mostRecentBuild", build);
            if (mandatory) v.addProperty("mandatoryBuild", build);
        }
    }

    /** Whether the user has agreed to every mandatory acceptance's current version. */
    public static boolean acceptancesMet() {
        synchronized (state) { return state.acceptancesMet(); }
    }

    /** Puts a channel in the given TV packs only (its accessRights.tvPacks), so users without them lack its rights. */
    public static void requirePacks(int channelId, String... packs) {
        synchronized (state) {
            JsonObject rights = new JsonObject();
            JsonArray codes = new JsonArray();
            for (String p : packs) codes.add(p);
            rights.add("tvPacks", codes);
            state.channels.get(channelId).add("accessRights", rights);
        }
    }

    /** The favourite channel lists as the back end holds them now, in id order: "name: channel ids in their order". */
    public static List<String> favoriteChannelLists() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            state.favLists.values().stream().sorted(Comparator.comparingInt(f -> f.id)).forEach(f -> out.add(f.name + ": " + f.channelIds));
            return out;
        }
    }

    /** The profiles' names, in id order, and the active one's id (0 when none). */
    public static List<String> profileNames() {
        synchronized (state) {
            List<String> names = new ArrayList<>();
            state.profiles.values().stream().sorted(Comparator.comparingInt(pr -> pr.id)).forEach(pr -> names.add(pr.name));
            return names;
        }
    }

    /** The ids of the interests the profile has picked, and whether it wants their notifications. */
    public static List<Integer> profileInterests(int profileId) {
        synchronized (state) { return new ArrayList<>(state.profiles.get(profileId).interests); }
    }

    /**
     * The web side has processed the user's TVE code: the account gets its TV link ("viedtv")
     * and TV Everywhere authorisation, as the back end records them when the code is entered.
     */
    public static void linkTvAccount() {
        synchronized (state) {
            if (!state.linkedNetworks.contains("viedtv")) state.linkedNetworks.add("viedtv");
            state.user.addProperty("hasTveAuth", true);
        }
    }

    /** Whether the user has TV Everywhere authorisation now. */
    public static boolean hasTveAuth() {
        synchronized (state) { return state.user.get("hasTveAuth").getAsBoolean(); }
    }

    /** The ids of the user's devices the back end holds now. */
    public static List<Integer> deviceIds() {
        synchronized (state) { return new ArrayList<>(state.devices.keySet()); }
    }

    /**
     * The user's sign-ins so far, in order: "client_credentials" (guest), "password",
     * "external:viedtv" (the device), "external:google"... Each names the device; the log client's
     * own anonymous sign-ins name none and are left out.
     */
    public static List<String> signIns() {
        synchronized (state) { return new ArrayList<>(state.signIns); }
    }

    /** Registers an account that can sign in with this email and password (as POST /api/v1/user does). */
    public static void registerUser(String email, String password) {
        synchronized (state) {
            JsonObject u = new JsonObject();
            u.addProperty("email", email);
            u.addProperty("password", password);
            state.registeredUsers.add(u);
        }
    }

    /** Whether the profile is a kids' profile, and its image's id. */
    public static boolean profileIsChild(int profileId) {
        synchronized (state) { return state.profiles.get(profileId).child; }
    }

    public static int profileImageId(int profileId) {
        synchronized (state) { return state.profiles.get(profileId).imageId; }
    }

    public static int activeProfileId() {
        synchronized (state) { Profile p = state.activeProfile(); return p == null ? 0 : p.id; }
    }

    /** The accept-language header of the last request that carried one (null when none did). */
    public static String lastLanguage() {
        return lastLanguage;
    }

    private static volatile String lastLanguage;

    /** Drops all state and reloads the seed. */
    public static void reset() {
        state = new BackendState(base);
        synchronized (FAILURES) { FAILURES.clear(); }
    }

    // ================================================================ plumbing

    interface Handler { Object handle(Req r, String[] p) throws Exception; }

    record Route(String method, Pattern pattern, boolean auth, Handler handler) { }

    static final class Failure {
        final String prefix, key; final int status; int count;
        Failure(String prefix, int status, String key, int count) { this.prefix = prefix; this.status = status; this.key = key; this.count = count; }
    }

    static final class Req {
        String method, path, body, remote;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        HttpExchange ex;
        Session session;
        String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        int qi(String k, int def) { String v = q(k); try { return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; } }
        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                parseQuery(body).forEach((k, v) -> o.addProperty(k, v.get(0)));
                return o;
            }
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static class Resp {
        final int status; final String body; final String type; final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, String body, String type) { this.status = status; this.body = body; this.type = type; }
        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    static final class HttpError extends RuntimeException {
        final int status; final String key; final int code;
        HttpError(int status, String title) { this(status, title, null, status); }
        HttpError(int status, String title, String key, int code) { super(title); this.status = status; this.key = key; this.code = code; }
    }

    private static void route(String method, String path, Handler h) { route(method, path, true, h); }

    private static void route(String method, String path, boolean auth, Handler h) {
        String regex = path.replaceAll("\\{[^/]+}", "([^/]+)");
        ROUTES.add(new Route(method, Pattern.compile(regex), auth, h));
    }

    private static void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) r.query.putAll(parseQuery(rawQuery));
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String language = ex.getRequestHeaders().getFirst("Accept-Language");
            if (language != null) lastLanguage = language;
            synchronized (REQUESTS) { REQUESTS.add(r.method + " " + ex.getRequestURI()); }
            resp = dispatch(r);
        } catch (HttpError e) {
            resp = error(e);
        } catch (Exception e) {
            e.printStackTrace();
            resp = error(new HttpError(500, "Server error: " + e));
        }
        if (Boolean.getBoolean("backend.log")) System.out.println("BACKEND " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
        byte[] bytes = resp instanceof RawResp raw ? raw.bytes
                : resp.body == null ? new byte[0] : resp.body.getBytes(StandardCharsets.UTF_8);
        if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = resp.status == 204 || resp.status == 304 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }
        ex.close();
    }

    private static Resp dispatch(Req r) throws Exception {
        synchronized (FAILURES) {
            for (Failure f : FAILURES) {
                if (f.count > 0 && r.path.startsWith(f.prefix) && !r.path.startsWith("/_test")) {
                    if (--f.count == 0) FAILURES.remove(f);
                    // An app error code (e.g. 4202, 4203 not found) comes in the body of a 404.
                    int http = f.status > 599 ? 404 : f.status;
                    Resp resp = error(new HttpError(http, "Injected failure " + f.status, f.key, f.status));
                    if (f.status == 429) resp.header("Retry-After", "1");
                    return resp;
                }
            }
        }
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            String[] p = new String[m.groupCount()];
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            BackendState st = state;
            synchronized (st) {
                if (route.auth) authenticate(r, st);
                Object out = route.handler.handle(r, p);
                if (out instanceof Resp resp) return resp;
                if (out == null) return new Resp(204, null, null);
                return new Resp(200, GSON.toJson((JsonElement) out), "application/json");
            }
        }
        if (pathKnown) throw new HttpError(405, "Method not allowed");
        throw new HttpError(404, "Not found: " + r.path, null, 4202);
    }

    private static void authenticate(Req r, BackendState st) {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        String token = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
        Session s = token == null ? null : st.tokens.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) throw new HttpError(401, "Unauthenticated.");
        r.session = s;
    }

    private static Resp error(HttpError e) {
        JsonObject err = new JsonObject();
        err.addProperty("title", e.getMessage());
        err.addProperty("code", e.code);
        err.add("messages", new JsonObject());
        JsonArray errors = new JsonArray();
        errors.add(err);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        Resp resp = new Resp(e.status, GSON.toJson(body), "application/json");
        if (e.key != null) resp.header("X-Error-Key", e.key);
        return resp;
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    // ================================================================ response helpers

    static JsonObject data(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", BackendState.orNull(e));
        return o;
    }

    static JsonObject ok() {
        return data(new JsonObject());
    }

    /** {"data":[page items], "meta":{...}, "links":{...}}; perPage 0 means all. */
    static JsonObject paged(Req r, List<? extends JsonElement> items, int defPerPage) {
        int perPage = r.qi("perPage", defPerPage);
        if (perPage <= 0) perPage = Math.max(1, items.size());
        int page = Math.max(1, r.qi("page", 1));
        int total = items.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, (page - 1) * perPage), to = Math.min(total, from + perPage);
        JsonArray a = new JsonArray();
        for (int i = from; i < to; i++) a.add(items.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("path", base + r.path);
        meta.addProperty("from", total == 0 ? 0 : from + 1);
        meta.addProperty("to", to);
        meta.addProperty("currentPage", page);
        meta.addProperty("lastPage", lastPage);
        meta.addProperty("perPage", perPage);
        meta.addProperty("total", total);
        JsonObject links = new JsonObject();
        String self = base + r.path + "?perPage=" + perPage + "&page=";
        links.addProperty("first", self + 1);
        links.addProperty("last", self + lastPage);
        if (page < lastPage) links.addProperty("next", self + (page + 1));
        if (page > 1) links.addProperty("prev", self + (page - 1));
        JsonObject o = data(a);
        o.add("meta", meta);
        o.add("links", links);
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static int id(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "Not found: " + s, null, 4202);
        }
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        }
        return null;
    }

    private static BackendState st() {
        return state;
    }

    private static Profile requireProfile(Req r) {
        requireUser(r);
        Profile p = st().activeProfile();
        if (p == null) throw new HttpError(403, "No active profile.", "noActiveProfile", 403);
        return p;
    }

    private static void requireUser(Req r) {
        if (r.session.guest) throw new HttpError(403, "A user account is needed.", "user", 403);
    }

    private static void requireAcceptances(Req r) {
        if (!st().acceptancesMet()) throw new HttpError(403, "Terms must be accepted.", "acceptance", 403);
    }

    /** An acceptance's own page (its terms) is served before it is accepted; other pages wait for the acceptances. */
    private static void requireAcceptances(Req r, JsonObject page) {
        for (JsonElement e : st().seed.getAsJsonArray("acceptances")) {
            if (e.getAsJsonObject().get("pageId").getAsInt() == page.get("id").getAsInt()) return;
        }
        requireAcceptances(r);
    }

    private static JsonObject content(String id) {
        JsonObject c = st().content(id(id));
        if (c == null) throw new HttpError(404, "Content not found.", null, 4202);
        return c;
    }

    // ================================================================ routes

    static {
        oauthRoutes();
        contentRoutes();
        contentClientRoutes();
        epgRoutes();
        profileRoutes();
        favoriteChannelRoutes();
        userRoutes();
        otherRoutes();
    }

    // ---------------------------------------------------------------- auth.AuthApi

    private static void oauthRoutes() {
        Handler token = (r, p) -> {
            JsonObject b = r.json();
            BackendState st = st();
            long ttl = Long.getLong("backend.tokenTtl", 3600L);
            String grant = str(b, "grantType", "grant_type");
            String scope = str(b, "scope");
            String serial = str(b, "serialNumber", "serial_number", "uid");
            String network = str(b, "network");
            Session s;
            // Token errors here come in this server's own {"errors": [...]} body, where an OAuth
            // 2.0 token endpoint answers with a JSON object whose "error" member holds a code such
            // as invalid_request, invalid_client or invalid_grant, so a client that reads only
            // that standard form finds no error code here.
            if (grant == null) throw new HttpError(400, "The grant type is missing.");
            String clientId = System.getProperty("backend.clientId");
            if (clientId != null && !clientId.equals(str(b, "clientId", "client_id"))) throw new HttpError(401, "Client authentication failed.");
            switch (grant) {
                case "client_credentials" -> s = st.newSession(grant, true, null, serial, scope, ttl);
                case "external" -> {
                    String accessToken = str(b, "accessToken", "access_token");
                    if (network == null || accessToken == null || accessToken.isEmpty()) throw new HttpError(400, "The external token is missing.");
                    if (!List.of("viedtv", "facebook", "google").contains(network)) throw new HttpError(400, "Unknown network " + network + ".");
                    s = st.newSession(grant, false, network, serial != null ? serial : (network.equals("viedtv") ? accessToken : null), scope, ttl);
                    if (!network.equals("viedtv") && !st.linkedNetworks.contains(network)) st.linkedNetworks.add(network);
                }
                case "password" -> {
                    String user = str(b, "username", "email");
                    String pass = str(b, "password");
                    boolean known = st.user.get("email").getAsString().equalsIgnoreCase(user) && st.user.get("password").getAsString().equals(pass);
                    for (JsonObject u : st.registeredUsers) {
                        known |= u.get("email").getAsString().equalsIgnoreCase(user) && u.get("password").getAsString().equals(pass);
                    }
                    if (!known) throw new HttpError(400, "The user credentials were incorrect.", null, 400);
                    s = st.newSession(grant, false, null, serial, scope, ttl);
                }
                case "refresh_token" -> {
                    Session old = st.refreshTokens.remove(str(b, "refreshToken", "refresh_token"));
                    if (old == null) throw new HttpError(400, "The refresh token is invalid.", null, 400);
                    st.tokens.remove(old.access);
                    s = st.newSession(old.grant, old.guest, old.network, serial != null ? serial : old.deviceUid, old.scope, ttl);
                }
                default -> throw new HttpError(400, "Unsupported grant type " + grant + ".");
            }
            if (!grant.equals("refresh_token") && serial != null) st.signIns.add(grant.equals("external") ? grant + ":" + network : grant);
            JsonObject o = new JsonObject();
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", ttl);
            o.addProperty("access_token", s.access);
            o.addProperty("refresh_token", s.refresh);
            return o;
        };
        route("POST", "/oauth/token", false, token);
        route("POST", "/api/v1/oauth/token", false, token);
    }

    // ---------------------------------------------------------------- api.ContentApi, SearchApi

    private static void contentRoutes() {
        route("GET", "/api/v1/version/check-update", (r, p) -> {
            JsonObject v = st().seed.getAsJsonObject("appVersion");
            int build = r.qi("buildNumber", 0);
            String status = build < v.get("mandatoryBuild").getAsInt() ? "updateMandatory"
                    : build < v.get("recommendedBuild").getAsInt() ? "updateRecommended"
                    : build < v.get("mostRecentBuild").getAsInt() ? "updateAvailable" : "mostRecent";
            JsonObject o = new JsonObject();
            o.addProperty("value", status);
            return data(o);
        });
        route("GET", "/api/v1/acceptances", (r, p) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st().seed.getAsJsonArray("acceptances")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                JsonObject page = st().pagesById.get(o.remove("pageId").getAsInt());
                if (page != null) o.add("page", st().page(page, true));
                a.add(o);
            }
            return data(a);
        });
        route("GET", "/api/v1/calendar-contents/{id}", (r, p) -> {
            // Programmes of the channel (or of the channels of a section) on the given day.
            Long day = BackendState.parseDate(r.q("date"));
            if (day == null) day = BackendState.parseDate(BackendState.iso(System.currentTimeMillis()).substring(0, 10));
            List<Integer> chs = new ArrayList<>();
            int id = id(p[0]);
            if (st().channels.containsKey(id)) chs.add(id);
            else if (st().sections.containsKey(id)) st().sectionContentIds(st().sections.get(id)).stream().filter(st().channels::containsKey).forEach(chs::add);
            List<JsonObject> out = new ArrayList<>();
            for (int ch : chs) {
                for (JsonObject e : st().programmesByChannel.get(ch)) {
                    if (BackendState.start(e) >= day && BackendState.start(e) < day + 86_400_000L) out.add(st().programme(e, true));
                }
            }
            return data(array(out));
        });
        route("GET", "/api/v1/pages/launcher", (r, p) -> data(launcherImages(st().page(st().pagesBySlug.get("launcher"), true))));
        route("GET", "/api/v1/launcher/android-tv/recommendations", (r, p) ->
                data(launcherImages(array(st().contentsOf(st().sectionContentIds(st().sections.get(1901)))))));
        // ContentApi.getWatchNextContents(): the active profile's unfinished items, a bare list.
        route("GET", "/api/v1/launcher/android-tv/watch-next", (r, p) -> {
            Profile pr = st().activeProfile();
            List<Integer> ids = new ArrayList<>();
            if (pr != null) pr.watched.forEach((id, w) -> { if (w.seconds < w.totalSeconds) ids.add(id); });
            List<JsonObject> items = st().contentsOf(ids);
            for (JsonObject c : items) c.addProperty("watchNextType", "WATCH_NEXT_TYPE_CONTINUE");
            return launcherImages(array(items));
        });
        route("GET", "/api/v1/configs", (r, p) -> data(st().seed.getAsJsonArray("settings")));
        route("GET", "/api/v1/test/rate-limit", (r, p) -> ok());
        route("GET", "/api/v1/languages", (r, p) -> data(st().seed.getAsJsonArray("languages")));
        route("GET", "/api/v1/interests", (r, p) -> paged(r, interests(st().activeProfile()), 100));
        route("GET", "/api/v1/tv-packs", (r, p) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st().seed.getAsJsonArray("tvPacks")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                int id = o.get("id").getAsInt();
                o.add("images", st().images(id + 9000, "tv_pack_logo", "tv_pack_banner", "tv_pack_watermark"));
                a.add(o);
            }
            return data(a);
        });
        route("GET", "/api/v1/tv-channels", (r, p) -> {
            requireAcceptances(r);
            List<JsonObject> chs = new ArrayList<>();
            for (int id : st().channels.keySet()) chs.add(st().channel(id, true));
            return paged(r, chs, 200);
        });
        route("GET", "/api/v1/sections/{id}/contents", (r, p) -> {
            requireAcceptances(r);
            JsonObject s = st().sections.get(id(p[0]));
            if (s == null) throw new HttpError(404, "Section not found.", null, 4202);
            List<JsonObject> items = filter(st().contentsOf(st().sectionContentIds(s)), r.q("q"));
            return paged(r, items, BackendState.SECTION_PAGE_SIZE);
        });
        route("GET", "/api/v1/pages/search", (r, p) -> {
            String q = r.q("q") == null ? "" : r.q("q").toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<>();
            if (!q.isBlank()) {
                for (int id : st().channels.keySet()) if (matches(st().channels.get(id), q)) hits.add(st().channel(id, true));
                for (JsonObject c : st().contents.values()) {
                    String t = c.get("type").getAsString();
                    if (!t.equals("Season") && matches(c, q)) hits.add(st().content(c.get("id").getAsInt()));
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", "AlgorithmSection");
            section.addProperty("id", 2001);
            section.addProperty("title", "Results");
            section.addProperty("code", "searchResults");
            section.addProperty("showTitle", true);
            section.addProperty("layout", "VERTICAL");
            section.add("contents", array(hits));
            section.add("contents.meta", BackendState.contentsMeta(hits.size()));
            JsonObject res = new JsonObject();
            res.addProperty("title", "Search");
            JsonArray secs = new JsonArray();
            if (r.q("include") != null) secs.add(section);
            res.add("sections", secs);
            res.addProperty("searchResultCount", hits.size());
            JsonArray sugg = new JsonArray();
            int n = 1;
            for (JsonElement t : st().seed.getAsJsonArray("searchTerms")) {
                if (q.isBlank() || t.getAsString().startsWith(q)) {
                    JsonObject term = new JsonObject();
                    term.addProperty("id", n++);
                    term.addProperty("term", t.getAsString());
                    sugg.add(term);
                }
            }
            res.add("searchTermSuggestions", sugg);
            res.add("searchTermHistory", new JsonArray());
            res.add("audioLanguages", st().seed.getAsJsonArray("languages"));
            JsonObject o = data(res);
            JsonObject meta = new JsonObject();
            meta.addProperty("searchResultsCount", hits.size());
            o.add("meta", meta);
            return o;
        });
        route("GET", "/api/v1/pages/{page}", (r, p) -> {
            JsonObject page = st().findPage(p[0]);
            if (page == null) throw new HttpError(404, "Page not found.", null, 4202);
            requireAcceptances(r, page);
            return data(st().page(page, true));
        });
    }

    private static boolean matches(JsonObject c, String q) {
        return c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)
                || (c.has("description") && c.get("description").getAsString().toLowerCase(Locale.ROOT).contains(q));
    }

    /** q is either a comma list of content types ("Movie,Series") or a title search. */
    private static List<JsonObject> filter(List<JsonObject> items, String q) {
        if (q == null || q.isBlank()) return items;
        List<String> types = new ArrayList<>();
        for (String t : q.split(",")) types.add(t.trim().toLowerCase(Locale.ROOT));
        List<String> known = List.of("movie", "series", "season", "episode", "tvchannel", "epgitem", "playlist", "vod", "livestream");
        List<JsonObject> out = new ArrayList<>();
        boolean byType = known.containsAll(types);
        for (JsonObject c : items) {
            if (byType ? types.contains(c.get("type").getAsString().toLowerCase(Locale.ROOT)) : matches(c, q.toLowerCase(Locale.ROOT))) out.add(c);
        }
        return out;
    }

    private static List<JsonObject> interests(Profile pr) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st().seed.getAsJsonArray("interests")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int id = o.get("id").getAsInt();
            o.addProperty("selected", pr != null && pr.interests.contains(id));
            o.add("images", st().images(id + 6000, "interest_horizontal", "interest_vertical"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- content.ContentApiClient

    private static void contentClientRoutes() {
        // ApiResult<Content>: the bare content.
        route("GET", "/api/v1/contents/{id}", (r, p) -> {
            requireAcceptances(r);
            return content(p[0]);
        });
        route("GET", "/api/v1/streaming-sources", (r, p) -> {
            requireAcceptances(r);
            String id = r.q("contentId") != null ? r.q("contentId") : r.q("channelId");
            if (id == null) throw new HttpError(422, "contentId or channelId is needed.", null, 422);
            JsonObject c = content(id);
            return data(streamingSource(c, "stream-" + c.get("id").getAsInt()));
        });
        route("GET", "/api/v1/contents/{id}/live-dates", (r, p) -> {
            int id = id(p[0]);
            JsonObject e = st().programmes.get(id);
            if (e == null && st().channels.containsKey(id)) e = st().onAir(id, 0);
            JsonObject o = new JsonObject();
            JsonObject live = st().contents.get(id);
            if (e == null && live != null && live.has("liveFromHours")) {
                // A live stream's dates: from liveFromHours after the start, for liveHours.
                long from = st().startMillis + live.get("liveFromHours").getAsLong() * 3_600_000L;
                o.add("liveDateFrom", BackendState.date(from));
                o.add("liveDateTo", BackendState.date(from + live.get("liveHours").getAsLong() * 3_600_000L));
                return data(o);
            }
            if (e != null) {
                o.add("liveDateFrom", BackendState.date(BackendState.start(e)));
                o.add("liveDateTo", BackendState.date(BackendState.end(e)));
            } else {
                content(p[0]);
            }
            return data(o);
        });
        route("GET", "/api/v1/contents/{id}/next", (r, p) -> {
            JsonObject c = content(p[0]);
            String after = r.q("nextContentId");
            return data(next(c, after == null ? null : id(after)));
        });
        route("GET", "/api/v1/playlists/{id}", (r, p) -> {
            JsonObject c = content(p[0]);
            if (!c.get("type").getAsString().equals("Playlist")) throw new HttpError(404, "Playlist not found.", null, 4202);
            return data(c);
        });
        route("GET", "/api/v1/contents/{id}/recommendations", (r, p) -> {
            JsonObject c = content(p[0]);
            JsonElement cat = c.get("category");
            List<JsonObject> same = new ArrayList<>(), other = new ArrayList<>();
            for (JsonObject x : st().contents.values()) {
                String t = x.get("type").getAsString();
                if (!(t.equals("Movie") || t.equals("Series")) || x.get("id").getAsInt() == c.get("id").getAsInt()) continue;
                (cat != null && cat.equals(x.get("category")) ? same : other).add(st().content(x.get("id").getAsInt()));
            }
            same.addAll(other);
            return paged(r, same, 20);
        });
        route("GET", "/api/v1/contents/{id}/trailer", (r, p) -> {
            JsonObject c = content(p[0]);
            if (!c.has("hasTrailer") || !c.get("hasTrailer").getAsBoolean()) throw new HttpError(404, "No trailer.", null, 4202);
            return data(streamingSource(c, "trailer-" + c.get("id").getAsInt()));
        });
        route("POST", "/api/v1/contents/{id}/preferences", (r, p) -> {
            Profile pr = requireProfile(r);
            JsonObject b = r.json();
            JsonObject pref = new JsonObject();
            pref.addProperty("audioLanguage", str(b, "audioLanguage", "audio_language"));
            pref.addProperty("subtitleLanguage", str(b, "subtitleLanguage", "subtitle_language"));
            pr.languagePrefs.put(id(p[0]), pref);
            return null;
        });
        // WatchedContentStats body (snake_case members); also the source of the watched list.
        route("POST", "/api/v1/profile/watched", (r, p) -> {
            Profile pr = requireProfile(r);
            JsonObject b = r.json();
            int contentId = b.has("content_id") ? b.get("content_id").getAsInt() : -1;
            if (contentId < 0) throw new HttpError(422, "content_id is needed.", null, 422);
            Watched w = pr.watched.computeIfAbsent(contentId, k -> new Watched());
            if (b.has("content_progress_seconds") && !b.get("content_progress_seconds").isJsonNull()) w.seconds = b.get("content_progress_seconds").getAsLong();
            if (b.has("total_progress_seconds") && !b.get("total_progress_seconds").isJsonNull()) w.totalSeconds = b.get("total_progress_seconds").getAsLong();
            w.updatedAt = System.currentTimeMillis();
            return null;
        });
    }

    private static JsonObject streamingSource(JsonObject c, String stream) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "ContentStreamingSource");
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("title", c.get("title").getAsString());
        o.addProperty("source", base + "/streams/" + stream + "/index.m3u8");
        o.addProperty("hasDrm", false);
        o.addProperty("recordingTimeBufferBefore", 120);
        o.addProperty("recordingTimeBufferAfter", 300);
        o.addProperty("restriction", c.has("restriction") ? c.get("restriction").getAsString() : "");
        o.addProperty("sourceOrigin", "");
        Profile pr = st().activeProfile();
        int key = c.has("channelContentId") ? c.get("channelContentId").getAsInt() : c.get("id").getAsInt();
        JsonObject pref = pr == null ? null : pr.languagePrefs.get(key);
        if (pref != null) o.add("preferences", pref);
        return o;
    }

    /** The next playable item: the first (or the one after `after`) inside a container; the next episode after an episode. */
    private static JsonObject next(JsonObject c, Integer after) {
        List<Integer> order = new ArrayList<>();
        String type = c.get("type").getAsString();
        JsonObject series = switch (type) {
            case "Series" -> c;
            case "Season", "Episode" -> st().content(c.get("seriesContentId").getAsInt());
            default -> null;
        };
        if (series != null) {
            for (JsonElement s : series.getAsJsonArray("seasons")) {
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) order.add(e.getAsJsonObject().get("id").getAsInt());
            }
        } else if (type.equals("Playlist")) {
            for (JsonElement e : c.getAsJsonArray("contents")) order.add(e.getAsJsonObject().get("id").getAsInt());
        }
        Integer from = type.equals("Episode") ? Integer.valueOf(c.get("id").getAsInt()) : after;
        int i = from == null ? 0 : order.indexOf(from) + 1;
        return i < order.size() ? st().content(order.get(i)) : null;
    }

    // ---------------------------------------------------------------- epg.EpgApiClient

    private static void epgRoutes() {
        route("GET", "/api/v1/epg-items", (r, p) -> {
            requireAcceptances(r);
            return paged(r, programmes(null, r), 200);
        });
        route("GET", "/api/v1/tv-channels/{id}/epg-items", (r, p) -> {
            requireAcceptances(r);
            int ch = id(p[0]);
            if (!st().channels.containsKey(ch)) throw new HttpError(404, "Channel not found.", null, 4202);
            return paged(r, programmes(ch, r), 200);
        });
        route("GET", "/api/v1/epg-items/updated", (r, p) -> {
            Long after = BackendState.parseDate(r.q("updatedAfter"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st().programmes.values()) {
                if (after == null || e.get("_updated").getAsLong() > after) out.add(st().programme(e, false));
            }
            return paged(r, out, 200);
        });
        route("GET", "/api/v1/epg-items/on-air", (r, p) -> {
            List<JsonObject> out = new ArrayList<>();
            for (int ch : st().channels.keySet()) {
                JsonObject e = st().onAir(ch, 0);
                if (e != null) out.add(st().programme(e, true));
            }
            return paged(r, out, 50);
        });
        route("POST", "/api/v1/profile/npvr/{id}", (r, p) -> {
            Profile pr = requireProfile(r);
            int id = id(p[0]);
            JsonObject e = st().programmes.get(id);
            // A series' content id records the series: each of its episodes on a recording channel.
            boolean series = e == null && st().programmes.values().stream().anyMatch(x -> x.has("seriesContentId") && x.get("seriesContentId").getAsInt() == id && x.get("npvr").getAsBoolean());
            if (e == null && !series) throw new HttpError(404, "Programme not found.", null, 4202);
            if (!series && !e.get("npvr").getAsBoolean()) throw new HttpError(422, "This channel can't be recorded.", null, 422);
            Entry en = new Entry(id, System.currentTimeMillis());
            Map<Integer, Entry> to = series ? pr.seriesRecords : pr.records;
            to.put(id, en);
            push(r, pr.id, "EpgRecordCreated", record(pr, en, series ? "EpgSeries" : "EpgItem"));
            return data(record(pr, en, series ? "EpgSeries" : "EpgItem"));
        });
        route("DELETE", "/api/v1/profile/npvr/{id}", (r, p) -> {
            Profile pr = requireProfile(r);
            int id = id(p[0]);
            Map<Integer, Entry> from = pr.records.containsKey(id) || !pr.seriesRecords.containsKey(id) ? pr.records : pr.seriesRecords;
            removeEntry(from, id);
            push(r, pr.id, "EpgRecordDeleted", record(pr, from.get(id), from == pr.records ? "EpgItem" : "EpgSeries"));
            return null;
        });
    }

    /** Programmes that start before startsUntil and end after endsAfter (each bound optional), ordered by start. */
    private static List<JsonObject> programmes(Integer channel, Req r) {
        Long until = BackendState.parseDate(r.q("startsUntil"));
        Long after = BackendState.parseDate(r.q("endsAfter"));
        if (until != null && after != null && until < after) { Long t = until; until = after; after = t; }
        boolean withChannel = r.q("include") != null && r.q("include").contains("channel");
        List<JsonObject> out = new ArrayList<>();
        for (int ch : st().channels.keySet()) {
            if (channel != null && ch != channel) continue;
            for (JsonObject e : st().programmesByChannel.get(ch)) {
                if (until != null && BackendState.start(e) >= until) continue;
                if (after != null && BackendState.end(e) <= after) continue;
                out.add(e);
            }
        }
        out.sort(Comparator.comparingLong(BackendState::start));
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject e : out) res.add(st().programme(e, withChannel));
        return res;
    }

    private static Object removeEntry(Map<Integer, Entry> list, int id) {
        Entry en = list.get(id);
        if (en == null || en.deletedAt != null) throw new HttpError(404, "Not found.", null, 4202);
        en.deletedAt = en.updatedAt = System.currentTimeMillis();
        return null;
    }

    private static JsonObject record(Profile pr, Entry en, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("profileId", pr.id);
        o.addProperty("contentId", en.contentId);
        o.add("createdAt", BackendState.date(en.createdAt));
        if (en.deletedAt != null) o.add("deletedAt", BackendState.date(en.deletedAt));
        o.addProperty("contentType", type);
        return o;
    }

    // ---------------------------------------------------------------- api.ProfileApi

    /** Entries of a synced list: without updated_after the live ones, with it every one changed since (removals too). */
    private static List<Entry> changed(Map<Integer, Entry> list, Req r) {
        Long after = BackendState.parseDate(r.q("updated_after"));
        List<Entry> out = new ArrayList<>();
        for (Entry e : list.values()) {
            if (after == null ? e.deletedAt == null : e.updatedAt > after) out.add(e);
        }
        return out;
    }

    private static void profileRoutes() {
        route("GET", "/api/v1/profile", (r, p) -> data(st().profileJson(requireProfile(r))));
        route("POST", "/api/v1/profile", (r, p) -> {
            requireUser(r);
            if (st().profiles.size() >= 5) throw new HttpError(422, "At most 5 profiles.", null, 422);
            Profile pr = new Profile();
            pr.id = st().nextProfileId++;
            pr.createdAt = System.currentTimeMillis();
            pr.preferences = st().seed.getAsJsonObject("preferences").deepCopy();
            saveProfile(pr, r.json());
            st().profiles.put(pr.id, pr);
            push(r, null, "ProfileCreated", st().profileJson(pr));
            return data(st().profileJson(pr));
        });
        route("PUT", "/api/v1/profile/{id}", (r, p) -> {
            requireUser(r);
            Profile pr = st().profiles.get(id(p[0]));
            if (pr == null) throw new HttpError(404, "Profile not found.", null, 4202);
            saveProfile(pr, r.json());
            push(r, null, "ProfileUpdated", st().profileJson(pr));
            return data(st().profileJson(pr));
        });
        route("DELETE", "/api/v1/profile/{id}", (r, p) -> {
            requireUser(r);
            Profile pr = st().profiles.get(id(p[0]));
            if (pr == null) throw new HttpError(404, "Profile not found.", null, 4202);
            if (pr.isDefault) throw new HttpError(422, "The main profile can't be deleted.", null, 422);
            // Sent before the removal, so that the deleted profile's own channel gets it too.
            push(r, null, "ProfileDeleted", st().profileJson(pr));
            st().profiles.remove(pr.id);
            if (st().activeProfileId != null && st().activeProfileId == pr.id) st().activeProfileId = null;
            return null;
        });
        route("POST", "/api/v1/profile/set/{id}", (r, p) -> {
            requireUser(r);
            Profile pr = st().profiles.get(id(p[0]));
            if (pr == null) throw new HttpError(404, "Profile not found.", null, 4202);
            pr.firebaseToken = str(r.json(), "firebaseToken");
            st().activeProfileId = pr.id;
            return data(st().profileJson(pr));
        });
        route("GET", "/api/v1/profile/preferences", (r, p) -> data(requireProfile(r).preferences));
        route("POST", "/api/v1/profile/preferences", (r, p) -> {
            Profile pr = requireProfile(r);
            JsonObject b = r.json();
            for (String k : b.keySet()) pr.preferences.add(k, b.get(k));
            return data(pr.preferences);
        });
        route("POST", "/api/v1/profile/interests", (r, p) -> {
            Profile pr = requireProfile(r);
            JsonObject b = r.json();
            if (b.has("interestsNotifications")) pr.interestsNotifications = b.get("interestsNotifications").getAsBoolean();
            pr.interests.clear();
            if (b.has("interests")) b.getAsJsonArray("interests").forEach(e -> pr.interests.add(e.getAsInt()));
            return data(array(interests(pr)));
        });
        route("GET", "/api/v1/profile/favorites", (r, p) -> {
            Profile pr = requireProfile(r);
            List<JsonObject> out = new ArrayList<>();
            for (Entry e : changed(pr.favorites, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("contentId", e.contentId);
                if (e.deletedAt != null) o.add("deletedAt", BackendState.date(e.deletedAt));
                out.add(o);
            }
            return paged(r, out, 200);
        });
        route("POST", "/api/v1/profile/favorites/{id}", (r, p) -> {
            Profile pr = requireProfile(r);
            content(p[0]);
            int id = id(p[0]);
            Entry en = new Entry(id, System.currentTimeMillis());
            pr.favorites.put(id, en);
            JsonObject o = new JsonObject();
            o.addProperty("contentId", id);
            push(r, pr.id, "ProfileFavoriteCreated", o);
            return data(o);
        });
        route("DELETE", "/api/v1/profile/favorites/{id}", (r, p) -> {
            Profile pr = requireProfile(r);
            removeEntry(pr.favorites, id(p[0]));
            JsonObject o = new JsonObject();
            o.addProperty("contentId", id(p[0]));
            push(r, pr.id, "ProfileFavoriteDeleted", o);
            return null;
        });
        route("GET", "/api/v1/profile/watched", (r, p) -> {
            Profile pr = requireProfile(r);
            Long after = BackendState.parseDate(r.q("updated_after"));
            List<JsonObject> out = new ArrayList<>();
            pr.watched.forEach((id, w) -> {
                if (after != null && w.updatedAt <= after) return;
                JsonObject o = new JsonObject();
                o.addProperty("contentId", id);
                o.addProperty("seconds", w.seconds);
                o.addProperty("totalSeconds", w.totalSeconds);
                out.add(o);
            });
            return paged(r, out, 200);
        });
        route("GET", "/api/v1/profile/npvr", (r, p) -> {
            Profile pr = requireProfile(r);
            List<JsonObject> out = new ArrayList<>();
            for (Entry e : changed(pr.records, r)) out.add(record(pr, e, "EpgItem"));
            return paged(r, out, 200);
        });
        route("GET", "/api/v1/profile/npvr-series", (r, p) -> {
            Profile pr = requireProfile(r);
            List<JsonObject> out = new ArrayList<>();
            for (Entry e : changed(pr.seriesRecords, r)) out.add(record(pr, e, "EpgSeries"));
            return paged(r, out, 200);
        });
        route("GET", "/api/v1/profile/reminders", (r, p) -> {
            Profile pr = requireProfile(r);
            List<JsonObject> out = new ArrayList<>();
            for (Entry e : changed(pr.reminders, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", "Notifiable");
                o.addProperty("id", e.contentId);
                o.addProperty("notifiableSubjectId", e.contentId);
                JsonObject c = st().content(e.contentId);
                if (c != null) {
                    o.addProperty("title", c.get("title").getAsString());
                    o.add("content", c);
                }
                if (e.deletedAt != null) o.add("deletedAt", BackendState.date(e.deletedAt));
                out.add(o);
            }
            return paged(r, out, 200);
        });
        // Not in any interface yet (the app gets reminders from the list above); kept so tests can add them.
        route("POST", "/api/v1/profile/reminders/{id}", (r, p) -> {
            Profile pr = requireProfile(r);
            content(p[0]);
            pr.reminders.put(id(p[0]), new Entry(id(p[0]), System.currentTimeMillis()));
            return ok();
        });
        route("DELETE", "/api/v1/profile/reminders/{id}", (r, p) -> removeEntry(requireProfile(r).reminders, id(p[0])));
    }

    private static void saveProfile(Profile pr, JsonObject b) {
        String name = str(b, "name");
        if (name == null || name.isBlank()) {
            if (pr.name == null) throw new HttpError(422, "The name is needed.", null, 422);
        } else {
            pr.name = name;
        }
        if (b.has("imageId")) pr.imageId = b.get("imageId").getAsInt();
        if (b.has("isChild")) pr.child = b.get("isChild").getAsBoolean();
        String notif = str(b, "interestsNotifications");
        if (notif != null) pr.interestsNotifications = notif.equals("1") || notif.equalsIgnoreCase("true");
    }

    // ---------------------------------------------------------------- api.FavoriteChannelApi

    private static void favoriteChannelRoutes() {
        route("GET", "/api/v1/tv-channels/favorites", (r, p) -> {
            requireProfile(r);
            List<JsonObject> out = new ArrayList<>();
            st().favLists.values().stream().sorted(Comparator.comparingInt(f -> f.sortOrder)).forEach(f -> out.add(st().favListJson(f, false)));
            return data(array(out));
        });
        route("POST", "/api/v1/tv-channels/favorites", (r, p) -> {
            requireProfile(r);
            FavList f = new FavList();
            f.id = st().nextFavListId++;
            f.sortOrder = st().favLists.size() + 1;
            saveFavList(f, r.json());
            st().favLists.put(f.id, f);
            return data(st().favListJson(f, false));
        });
        route("PUT", "/api/v1/tv-channels/favorites/{id}", (r, p) -> {
            requireProfile(r);
            FavList f = st().favLists.get(id(p[0]));
            if (f == null) throw new HttpError(404, "List not found.", null, 4202);
            saveFavList(f, r.json());
            return data(st().favListJson(f, false));
        });
        route("DELETE", "/api/v1/tv-channels/favorites/{id}", (r, p) -> {
            requireProfile(r);
            if (st().favLists.remove(id(p[0])) == null) throw new HttpError(404, "List not found.", null, 4202);
            return null;
        });
        route("GET", "/api/v1/tv-channels/favorites/{id}/contents", (r, p) -> {
            requireProfile(r);
            FavList f = st().favLists.get(id(p[0]));
            if (f == null) throw new HttpError(404, "List not found.", null, 4202);
            List<JsonObject> out = new ArrayList<>();
            for (int ch : f.channelIds) if (st().channels.containsKey(ch)) out.add(st().channel(ch, true));
            return data(array(out));
        });
    }

    /** FavoriteTvChannelList body: name, imageId and contents [{content_id, content_order}] (or favoriteListContents [channel]). */
    private static void saveFavList(FavList f, JsonObject b) {
        String name = str(b, "name");
        if (name != null && !name.isBlank()) f.name = name;
        if (f.name == null) throw new HttpError(422, "The name is needed.", null, 422);
        if (b.has("imageId") && b.get("imageId").getAsInt() != 0) f.imageId = b.get("imageId").getAsInt();
        List<JsonObject> items = new ArrayList<>();
        if (b.has("contents") && b.get("contents").isJsonArray()) b.getAsJsonArray("contents").forEach(e -> items.add(e.getAsJsonObject()));
        if (items.isEmpty() && b.has("favoriteListContents") && b.get("favoriteListContents").isJsonArray()) {
            int n = 1;
            for (JsonElement e : b.getAsJsonArray("favoriteListContents")) {
                JsonObject o = new JsonObject();
                o.addProperty("content_id", e.getAsJsonObject().get("id").getAsInt());
                o.addProperty("content_order", n++);
                items.add(o);
            }
        }
        if (b.has("contents") || b.has("favoriteListContents")) {
            items.sort(Comparator.comparingInt(o -> o.has("content_order") ? o.get("content_order").getAsInt() : 0));
            f.channelIds.clear();
            for (JsonObject o : items) f.channelIds.add(o.get("content_id").getAsInt());
        }
    }

    // ---------------------------------------------------------------- app.user3.UserApi

    private static void userRoutes() {
        route("GET", "/api/v1/user", (r, p) -> {
            // A guest session gets a guest user: no account, no profiles, a guest's rights.
            if (r.session.guest) return st().guestUserJson(r.session);
            return st().userJson(r.session);
        });
        route("POST", "/api/v1/user", (r, p) -> {
            JsonObject b = r.json();
            String network = str(b, "network");
            if ("facebook".equals(network) || "google".equals(network)) {
                // A new user of an outside account (LoginUser: the network and its token): the
                // account is the user's from now on, as a link makes it.
                String token = str(b, "externalAuthToken");
                if (token == null || token.isEmpty()) throw new HttpError(422, "The account's token is needed.", null, 422);
                if (!st().linkedNetworks.contains(network)) st().linkedNetworks.add(network);
                return new Resp(201, "{}", "application/json");
            }
            String email = str(b, "email");
            String pass = str(b, "password");
            if (email == null || email.isBlank() || pass == null || pass.length() < 6) {
                throw new HttpError(422, "The email and a password of 6 or more characters are needed.", null, 422);
            }
            boolean taken = st().user.get("email").getAsString().equalsIgnoreCase(email)
                    || st().registeredUsers.stream().anyMatch(u -> u.get("email").getAsString().equalsIgnoreCase(email));
            if (taken) throw new HttpError(422, "The email has already been taken.", null, 422);
            JsonObject u = new JsonObject();
            u.addProperty("email", email);
            u.addProperty("password", pass);
            st().registeredUsers.add(u);
            return new Resp(201, "{}", "application/json");
        });
        route("GET", "/api/v1/user/access-rights", (r, p) -> {
            requireUser(r);
            return st().user.getAsJsonObject("accessRights");
        });
        route("GET", "/api/v1/user/devices", (r, p) -> {
            requireUser(r);
            List<JsonObject> out = new ArrayList<>();
            st().devices.values().forEach(d -> out.add(st().deviceJson(d)));
            return data(array(out));
        });
        route("DELETE", "/api/v1/user/devices/{id}", (r, p) -> {
            requireUser(r);
            if (st().devices.remove(id(p[0])) == null) throw new HttpError(404, "Device not found.", null, 4202);
            return null;
        });
        route("GET", "/api/v1/user/ip-address", (r, p) -> {
            JsonObject o = new JsonObject();
            o.addProperty("internal", r.remote);
            return o;
        });
        route("POST", "/api/v1/user/link", (r, p) -> {
            requireUser(r);
            String net = str(r.json(), "network");
            if (net == null) throw new HttpError(422, "The network is needed.", null, 422);
            if (!st().linkedNetworks.contains(net)) st().linkedNetworks.add(net);
            return new JsonObject();
        });
        route("GET", "/api/v1/user/tve-code", (r, p) -> {
            requireUser(r);
            JsonObject o = st().seed.getAsJsonObject("tveCode").deepCopy();
            o.addProperty("code", st().tveCode);
            // The API's Gson (ApiJson) reads every DateTime through DateObjectDeserializer, so
            // TveCode.expires goes as the {"rfc3339": ...} object too.
            o.add("expires", BackendState.date(System.currentTimeMillis() + 600_000L));
            return o;
        });
        // Unlinking the TV: the app names the account's TV link by its id (deviceId) and may
        // leave the code empty; a code given must be the user's.
        Handler unlinkTv = (r, p) -> {
            requireUser(r);
            String code = p.length > 0 ? p[0] : "";
            if (!code.isEmpty() && !code.equals(st().tveCode)) throw new HttpError(404, "Unknown code.", null, 4202);
            int link = r.qi("deviceId", 0) - 1;
            List<String> links = st().linkedNetworks;
            if (link < 0 || link >= links.size() || !links.get(link).equals("viedtv")) {
                throw new HttpError(404, "TV link not found.", null, 4202);
            }
            links.remove(link);
            st().user.addProperty("hasTveAuth", false);
            return new JsonObject();
        };
        route("DELETE", "/api/v1/user/tve-code/{code}", unlinkTv);
        route("DELETE", "/api/v1/user/tve-code/", unlinkTv);
        route("POST", "/api/v1/user/acceptances", (r, p) -> {
            requireUser(r);
            JsonObject b = r.json();
            if (b.has("acceptances")) {
                for (JsonElement e : b.getAsJsonArray("acceptances")) {
                    JsonObject a = e.getAsJsonObject();
                    st().userAcceptances.put(a.get("acceptanceId").getAsInt(), a.deepCopy());
                }
            }
            return data(array(new ArrayList<>(st().userAcceptances.values())));
        });
    }

    // ---------------------------------------------------------------- monitoring, logs, platform, files, test hooks

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static void otherRoutes() {
        route("GET", "/api/v1/monitoring/heartbeat", false, (r, p) -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", "ok");
            return new Resp(200, GSON.toJson(data(o)), "application/json").header("x-source-version", "stand-in-1");
        });
        route("POST", "/api/v1/logs", (r, p) -> {
            JsonObject b = r.json();
            b.addProperty("receivedAt", BackendState.iso(System.currentTimeMillis()));
            st().logs.add(b);
            return new Resp(201, "{}", "application/json");
        });
        // Stream platform (PlatformApiClient / RawUrlApi): manifest redirect, keepalive and teardown.
        route("GET", "/platform/{session}", false, (r, p) ->
                new Resp(302, "", "text/plain").header("Location", base + "/streams/" + p[0] + "/index.m3u8"));
        route("GET", "/platform/{session}/keepalive", false, (r, p) -> new Resp(200, "", "text/plain"));
        route("GET", "/platform/{session}/teardown", false, (r, p) -> new Resp(200, "", "text/plain"));
        route("GET", "/streams/{stream}/index.m3u8", false, (r, p) -> new Resp(200,
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n",
                "application/vnd.apple.mpegurl"));
        route("GET", "/images/{name}", false, (r, p) -> new RawResp(PNG, "image/png"));
        route("GET", "/static/{name}", false, (r, p) -> new Resp(200,
                "<!doctype html><title>" + p[0] + "</title><p>Test page " + p[0] + ".</p>", "text/html; charset=utf-8"));
        // The speed test's download (ServerSettings.speedTestUrl): a file of zeros, 10 MB as its name
        // says (on a busy machine the speed test library reports a write timeout when the download
        // ends before its request writer wakes, as it did with 1 MB).
        // A file server closes the connection after the file: the speed test reads until it closes.
        route("GET", "/files/{name}", false, (r, p) -> new RawResp(new byte[10 << 20], "application/octet-stream").header("Connection", "close"));
        // Pusher's private-channel authorisation (the client's channel authorizer): a user may
        // subscribe to the channels of its own profiles.
        route("POST", "/api/v1/pusher/auth", (r, p) -> {
            requireUser(r);
            JsonObject b = r.json();
            String channel = str(b, "channel_name"), socket = str(b, "socket_id");
            Matcher m = Pattern.compile("private-profile_(\\d+)").matcher(channel == null ? "" : channel);
            if (socket == null || !m.matches() || !st().profiles.containsKey(Integer.parseInt(m.group(1)))) {
                throw new HttpError(403, "Not allowed on " + channel + ".");
            }
            JsonObject o = new JsonObject();
            o.addProperty("auth", PusherServer.sign(socket, channel));
            return o;
        });
        route("POST", "/_test/fail", false, (r, p) -> {
            failNext(r.q("path"), r.qi("status", 500), r.q("errorKey"), r.qi("count", 1));
            return ok();
        });
        route("POST", "/_test/expire-tokens", false, (r, p) -> {
            st().tokens.values().forEach(s -> s.expiresAt = 0);
            return ok();
        });
        route("POST", "/_test/reset", false, (r, p) -> {
            reset();
            return ok();
        });
        route("GET", "/_test/logs", false, (r, p) -> data(array(st().logs)));
    }

    /**
     * Sends a real-time event through the Pusher stand-in (when it runs) on the channel of the
     * profile, or of every profile when profileId is null, leaving out the socket that made the
     * change (the request's X-Socket-ID).
     */
    static void push(Req r, Integer profileId, String event, JsonElement data) {
        String except = r.ex.getRequestHeaders().getFirst("X-Socket-ID");
        for (int id : profileId != null ? List.of(profileId) : List.copyOf(st().profiles.keySet())) {
            PusherServer.publish("private-profile_" + id, event, data, except);
        }
    }

    /** A binary body (images). */
    static final class RawResp extends Resp {
        final byte[] bytes;
        RawResp(byte[] bytes, String type) { super(200, null, type); this.bytes = bytes; }
    }

    /**
     * The launcher's answers: every content in [tree] (a page's sections, or a list) also carries
     * its launcher card image and focused image (layouts content_launcher_image and
     * content_focus_launcher_image, 16:9), as the launcher endpoints give them.
     */
    static <T extends JsonElement> T launcherImages(T tree) {
        if (tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) launcherImages(e);
        } else if (tree.isJsonObject()) {
            JsonObject o = tree.getAsJsonObject();
            if (o.has("sections")) launcherImages(o.get("sections"));
            if (o.has("contents")) launcherImages(o.get("contents"));
            if (o.has("images") && o.has("id") && !o.has("sections")) {
                JsonArray imgs = o.getAsJsonArray("images");
                int id = o.get("id").getAsInt();
                boolean has = false;
                for (JsonElement im : imgs) has |= im.getAsJsonObject().get("imageTypeId").getAsString().contains("launcher");
                if (!has) imgs.addAll(st().images(id, "content_launcher_image", "content_focus_launcher_image"));
            }
        }
        return tree;
    }
}
