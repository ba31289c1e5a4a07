/*
 * Stand-in for the app's back end, which can't be had here: the in-memory data of the local test
 * server (BackendServer). It loads the seed file, generates TV-guide programmes around the start
 * time, keeps the state the app changes (tokens, profiles, favourites, records, reminders,
 * preferences, devices, acceptances) and builds the JSON the app's models read.
 */
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class BackendState {

    /** Where the seed is looked for: -Dbackend.seed, then this path from the working directory, then the class path. */
    static final String SEED_PATH = "stubs/backend/seed.json";

    /** The page size of a section's contents: the app asks for pages without a perPage (ContentApi.getSectionContents). */
    static final int SECTION_PAGE_SIZE = 20;

    final long startMillis = System.currentTimeMillis();
    final String base;
    final JsonObject seed;

    // ---- content catalogue (read-only after load) ----
    final Map<Integer, JsonObject> contents = new LinkedHashMap<>();   // movies, series, seasons, episodes, playlists
    final Map<Integer, JsonObject> channels = new LinkedHashMap<>();
    final Map<Integer, JsonObject> programmes = new LinkedHashMap<>(); // EpgItem by id, ordered by channel then start
    final Map<Integer, List<JsonObject>> programmesByChannel = new HashMap<>();
    final Map<String, JsonObject> pagesBySlug = new LinkedHashMap<>();
    final Map<Integer, JsonObject> pagesById = new LinkedHashMap<>();
    final Map<Integer, JsonObject> sections = new HashMap<>();
    final Map<Integer, JsonObject> categories = new HashMap<>();

    // ---- mutable state ----
    final JsonObject user;
    final Map<Integer, Profile> profiles = new LinkedHashMap<>();
    Integer activeProfileId;
    int nextProfileId = 100;
    final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    final Map<Integer, JsonObject> userAcceptances = new LinkedHashMap<>();
    final Map<Integer, FavList> favLists = new LinkedHashMap<>();
    int nextFavListId = 100;
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> registeredUsers = new ArrayList<>();
    /** The user's sign-ins (those naming the device), in order: the grant, with ":" and the network for an external one. */
    final List<String> signIns = new ArrayList<>();
    final List<String> linkedNetworks = new ArrayList<>();
    String tveCode;
    final SecureRandom random = new SecureRandom();

    static final class Session {
        String access, refresh, grant, network, deviceUid, scope;
        boolean guest;
        long expiresAt;
    }

    /** One entry of a synced list: a favourite, a record or a reminder, kept after removal as a tombstone. */
    static final class Entry {
        final int contentId;
        long createdAt, updatedAt;
        Long deletedAt;
        Entry(int contentId, long now) { this.contentId = contentId; this.createdAt = now; this.updatedAt = now; }
    }

    static final class Watched {
        long seconds, totalSeconds, updatedAt;
    }

    static final class Profile {
        int id;
        String name;
        int imageId;
        boolean child, isDefault;
        Integer lastChannelContentId;
        long createdAt;
        String firebaseToken;
        boolean interestsNotifications = true;
        JsonObject preferences;
        final List<Integer> interests = new ArrayList<>();
        final Map<Integer, Entry> favorites = new LinkedHashMap<>();
        final Map<Integer, Entry> records = new LinkedHashMap<>();
        final Map<Integer, Entry> seriesRecords = new LinkedHashMap<>();
        final Map<Integer, Entry> reminders = new LinkedHashMap<>();
        final Map<Integer, Watched> watched = new LinkedHashMap<>();
        final Map<Integer, JsonObject> languagePrefs = new HashMap<>();
    }

    static final class FavList {
        int id, imageId, sortOrder;
        String name;
        final List<Integer> channelIds = new ArrayList<>();
    }

    BackendState(String base) {
        this.base = base;
        this.seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        user = seed.getAsJsonObject("user").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("contents")) {
            addContent(e.getAsJsonObject(), null);
        }
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int id = c.get("id").getAsInt();
            c.addProperty("title", c.get("title").getAsString());
            if (!c.has("images")) {
                c.add("images", images(id, "content_tv_channel_logo", "content_landscape_cover"));
            }
            channels.put(id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            pagesBySlug.put(p.get("slug").getAsString(), p);
            pagesById.put(p.get("id").getAsInt(), p);
            for (JsonElement s : p.getAsJsonArray("sections")) {
                sections.put(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject());
            }
        }
        generateProgrammes();
        loadProfiles();
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            devices.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("userAcceptances")) {
            userAcceptances.put(e.getAsJsonObject().get("acceptanceId").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("favoriteChannelLists")) {
            JsonObject o = e.getAsJsonObject();
            FavList f = new FavList();
            f.id = o.get("id").getAsInt();
            f.name = o.get("name").getAsString();
            f.imageId = o.get("imageId").getAsInt();
            f.sortOrder = o.get("sortOrder").getAsInt();
            for (JsonElement c : o.getAsJsonArray("channelIds")) f.channelIds.add(c.getAsInt());
            favLists.put(f.id, f);
        }
        tveCode = seed.getAsJsonObject("tveCode").get("code").getAsString();
    }

    private static String readSeed() {
        String prop = System.getProperty("backend.seed");
        try {
            if (prop != null) return Files.readString(Path.of(prop));
            Path p = Path.of(SEED_PATH);
            if (Files.exists(p)) return Files.readString(p);
            try (InputStream in = BackendState.class.getResourceAsStream("/" + SEED_PATH)) {
                if (in == null) throw new IllegalStateException("seed file not found: " + SEED_PATH
                        + " (run from the project root or set -Dbackend.seed)");
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed: " + e, e);
        }
    }

    private void addContent(JsonObject c, JsonObject parent) {
        int id = c.get("id").getAsInt();
        String type = c.get("type").getAsString();
        if (!c.has("images")) {
            c.add("images", images(id, "content_landscape_cover", "content_portrait_cover"));
        }
        if (c.has("categoryId") && categories.containsKey(c.get("categoryId").getAsInt())) {
            c.add("category", categories.get(c.get("categoryId").getAsInt()));
        }
        if (!c.has("shareUrl")) c.addProperty("shareUrl", base + "/share/" + id);
        contents.put(id, c);
        if (type.equals("Series") && c.has("seasons")) {
            for (JsonElement s : c.getAsJsonArray("seasons")) addContent(s.getAsJsonObject(), c);
        }
        if (type.equals("Season") && c.has("episodes")) {
            for (JsonElement ep : c.getAsJsonArray("episodes")) addContent(ep.getAsJsonObject(), c);
        }
    }

    JsonArray images(int id, String... layouts) {
        JsonArray a = new JsonArray();
        int n = 0;
        for (String layout : layouts) {
            JsonObject img = new JsonObject();
            img.addProperty("id", id * 10 + n++);
            img.addProperty("fullPath", base + "/images/" + id + "-" + layout + ".png");
            img.addProperty("imageTypeId", layout);
            img.addProperty("aspectRatio", layout.contains("portrait") ? "2:3" : layout.contains("logo") ? "1:1" : "16:9");
            a.add(img);
        }
        return a;
    }

    // ---------------------------------------------------------------- programmes

    /** Programmes for each channel from daysBefore days before the start hour to daysAfter days after it. */
    private void generateProgrammes() {
        JsonObject epg = seed.getAsJsonObject("epg");
        long hour = Instant.ofEpochMilli(startMillis).truncatedTo(ChronoUnit.HOURS).toEpochMilli();
        long from = hour - epg.get("daysBefore").getAsLong() * 86_400_000L;
        long to = hour + epg.get("daysAfter").getAsLong() * 86_400_000L;
        JsonObject lists = epg.getAsJsonObject("programmes");
        for (int channelId : channels.keySet()) {
            JsonArray list = lists.getAsJsonArray(String.valueOf(channelId));
            List<JsonObject> out = new ArrayList<>();
            long t = from;
            int i = 0;
            while (t < to) {
                JsonArray p = list.get(i % list.size()).getAsJsonArray();
                long end = t + p.get(1).getAsLong() * 60_000L;
                int id = channelId * 100_000 + i;
                JsonObject e = new JsonObject();
                e.addProperty("type", "EpgItem");
                e.addProperty("id", id);
                e.addProperty("title", p.get(0).getAsString());
                e.addProperty("description", p.get(0).getAsString() + " on " + channels.get(channelId).get("title").getAsString() + ".");
                e.addProperty("channelContentId", channelId);
                if (p.size() > 2) e.addProperty("seriesContentId", p.get(2).getAsInt());
                e.add("liveDateFrom", date(t));
                e.add("liveDateTo", date(end));
                e.addProperty("duration", (end - t) / 1000);
                JsonObject ch = channels.get(channelId);
                e.addProperty("catchUp", bool(ch, "catchUp"));
                e.addProperty("npvr", bool(ch, "npvr"));
                e.addProperty("startOver", bool(ch, "startOver"));
                e.addProperty("pause", bool(ch, "pause"));
                e.addProperty("showReminderOptions", true);
                e.addProperty("availableNpvr", bool(ch, "npvr"));
                e.addProperty("availableStartOver", bool(ch, "startOver"));
                e.addProperty("streamType", "epg");
                e.add("images", images(id, "content_epg_image", "content_epg_image_large"));
                e.addProperty("_start", t);
                e.addProperty("_end", end);
                e.addProperty("_updated", startMillis);
                programmes.put(id, e);
                out.add(e);
                t = end;
                i++;
            }
            programmesByChannel.put(channelId, out);
        }
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    /** A programme as the app sees it: archive flag by the current time, internal members dropped. */
    JsonObject programme(JsonObject e, boolean withChannel) {
        JsonObject o = e.deepCopy();
        long start = o.remove("_start").getAsLong();
        long end = o.remove("_end").getAsLong();
        o.remove("_updated");
        long now = System.currentTimeMillis();
        o.addProperty("availableArchive", end < now && o.get("catchUp").getAsBoolean());
        if (o.has("_deleted")) o.add("deletedAt", date(o.remove("_deleted").getAsLong()));
        if (withChannel) o.add("channel", channel(o.get("channelContentId").getAsInt(), false));
        return o;
    }

    static long start(JsonObject e) { return e.get("_start").getAsLong(); }
    static long end(JsonObject e) { return e.get("_end").getAsLong(); }

    JsonObject onAir(int channelId, int offset) {
        List<JsonObject> list = programmesByChannel.getOrDefault(channelId, List.of());
        long now = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            if (start(list.get(i)) <= now && now < end(list.get(i))) {
                int j = i + offset;
                return j < list.size() ? list.get(j) : null;
            }
        }
        return null;
    }

    JsonObject channel(int id, boolean withOnAir) {
        JsonObject c = channels.get(id);
        if (c == null) return null;
        JsonObject o = c.deepCopy();
        if (withOnAir) {
            JsonObject now = onAir(id, 0), next = onAir(id, 1);
            if (now != null) o.add("onAir", programme(now, false));
            if (next != null) o.add("nextOnAir", programme(next, false));
        }
        return o;
    }

    // ---------------------------------------------------------------- contents and pages

    /** Any content by id: channel, programme, movie, series, season, episode or playlist; null when unknown. */
    JsonObject content(int id) {
        if (channels.containsKey(id)) return channel(id, true);
        if (programmes.containsKey(id)) return programme(programmes.get(id), true);
        JsonObject c = contents.get(id);
        if (c == null) return null;
        JsonObject o = c.deepCopy();
        if (o.has("contentIds")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : o.remove("contentIds").getAsJsonArray()) {
                JsonObject item = content(e.getAsInt());
                if (item != null) items.add(item);
            }
            o.add("contents", items);
            o.addProperty("contentsCount", items.size());
        }
        o.remove("categoryId");
        return o;
    }

    /** The content ids of a section: a fixed list, or one of the profile lists ("watched", "favorites", "records"). */
    List<Integer> sectionContentIds(JsonObject section) {
        List<Integer> ids = new ArrayList<>();
        JsonElement e = section.get("contentIds");
        if (e == null) return ids;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) ids.add(i.getAsInt());
            return ids;
        }
        Profile p = activeProfile();
        if (p == null) return ids;
        switch (e.getAsString()) {
            case "watched" -> ids.addAll(p.watched.keySet());
            case "favorites" -> p.favorites.values().stream().filter(x -> x.deletedAt == null).forEach(x -> ids.add(x.contentId));
            case "records" -> p.records.values().stream().filter(x -> x.deletedAt == null).forEach(x -> ids.add(x.contentId));
            default -> { }
        }
        return ids;
    }

    List<JsonObject> contentsOf(List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject c = content(id);
            if (c != null) out.add(c);
        }
        return out;
    }

    JsonObject section(JsonObject s, boolean withContents) {
        JsonObject o = s.deepCopy();
        o.remove("contentIds");
        if (o.get("type").getAsString().equals("AlgorithmSection")) {
            // The first page of contents, as GET /api/v1/sections/{id}/contents pages them; the
            // meta counts them all, so the app adds its "more" card when a section has more.
            List<JsonObject> items = contentsOf(sectionContentIds(s));
            JsonArray a = new JsonArray();
            if (withContents) items.stream().limit(SECTION_PAGE_SIZE).forEach(a::add);
            o.add("contents", a);
            o.add("contents.meta", contentsMeta(items.size()));
        }
        if (o.has("menu") && o.getAsJsonObject("menu").has("pageIds")) {
            JsonObject menu = o.getAsJsonObject("menu");
            JsonArray pages = new JsonArray();
            for (JsonElement id : menu.remove("pageIds").getAsJsonArray()) {
                JsonObject p = pagesById.get(id.getAsInt());
                if (p != null) pages.add(page(p, false));
            }
            menu.add("pages", pages);
        }
        if (o.get("type").getAsString().equals("CalendarSection") && o.has("channelIds")) {
            // A calendar per channel: its days in the programme guide, today first.
            long today = Instant.ofEpochMilli(startMillis).truncatedTo(ChronoUnit.DAYS).toEpochMilli();
            long daysAfter = seed.getAsJsonObject("epg").get("daysAfter").getAsLong();
            JsonArray calendars = new JsonArray();
            for (JsonElement ch : o.remove("channelIds").getAsJsonArray()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", ch.getAsInt());
                c.add("date", date(today));
                JsonArray days = new JsonArray();
                for (long d = 0; d < daysAfter; d++) days.add(date(today + d * 86_400_000L));
                c.add("liveDates", days);
                calendars.add(c);
            }
            o.add("pageCalendars", calendars);
        }
        if (o.has("promotion")) {
            for (JsonElement pe : o.getAsJsonArray("promotion")) {
                JsonObject promo = pe.getAsJsonObject();
                if (!promo.has("images")) promo.add("images", images(promo.get("id").getAsInt() + 7000, "promotion"));
                JsonElement ctaId = promo.remove("ctaContentId");
                if (ctaId != null) {
                    JsonObject cta = content(ctaId.getAsInt());
                    if (cta != null) promo.add("cta", cta);
                }
            }
        }
        return o;
    }

    /** The meta of a section's first page of contents, of total in all. */
    static JsonObject contentsMeta(int total) {
        JsonObject meta = new JsonObject();
        meta.addProperty("currentPage", 1);
        meta.addProperty("lastPage", Math.max(1, (total + SECTION_PAGE_SIZE - 1) / SECTION_PAGE_SIZE));
        meta.addProperty("perPage", SECTION_PAGE_SIZE);
        meta.addProperty("total", total);
        return meta;
    }

    JsonObject page(JsonObject p, boolean withSections) {
        JsonObject o = p.deepCopy();
        o.remove("slug");
        JsonArray secs = new JsonArray();
        if (withSections) {
            for (JsonElement s : p.getAsJsonArray("sections")) secs.add(section(s.getAsJsonObject(), true));
        }
        o.add("sections", secs);
        if (!o.has("images")) o.add("images", images(o.get("id").getAsInt() + 8000, "page_16x9"));
        return o;
    }

    JsonObject findPage(String idOrSlug) {
        JsonObject p = pagesBySlug.get(idOrSlug);
        if (p == null && idOrSlug.matches("-?\\d+")) p = pagesById.get(Integer.parseInt(idOrSlug));
        return p;
    }

    // ---------------------------------------------------------------- profiles and user

    private void loadProfiles() {
        JsonObject prefs = seed.getAsJsonObject("preferences");
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            JsonObject o = e.getAsJsonObject();
            Profile p = new Profile();
            p.id = o.get("id").getAsInt();
            p.name = o.get("name").getAsString();
            p.imageId = o.get("imageId").getAsInt();
            p.child = bool(o, "isChild");
            p.isDefault = bool(o, "isDefault");
            p.lastChannelContentId = o.has("lastChannelContentId") ? o.get("lastChannelContentId").getAsInt() : null;
            p.createdAt = startMillis - 30L * 86_400_000L;
            p.preferences = prefs.deepCopy();
            if (bool(o, "active")) activeProfileId = p.id;
            profiles.put(p.id, p);
        }
        // The seed's lists go to the first profile; the others start empty.
        Profile first = profiles.values().iterator().next();
        long then = startMillis - 86_400_000L;
        for (JsonElement e : seed.getAsJsonArray("favorites")) {
            Entry en = new Entry(e.getAsInt(), then);
            first.favorites.put(en.contentId, en);
        }
        for (JsonElement e : seed.getAsJsonArray("watched")) {
            JsonObject o = e.getAsJsonObject();
            Watched w = new Watched();
            w.seconds = o.get("seconds").getAsLong();
            w.totalSeconds = o.get("totalSeconds").getAsLong();
            w.updatedAt = then;
            first.watched.put(o.get("contentId").getAsInt(), w);
        }
        for (JsonElement e : seed.getAsJsonArray("interests")) {
            JsonObject o = e.getAsJsonObject();
            if (bool(o, "selected")) first.interests.add(o.get("id").getAsInt());
        }
        // One record of a finished programme and one reminder of a coming one, on the first channel.
        int ch = channels.keySet().iterator().next();
        long now = System.currentTimeMillis();
        JsonObject recorded = null;
        for (JsonObject e : programmesByChannel.get(ch)) {
            if (end(e) < now - 1_800_000L) recorded = e;
            if (first.reminders.isEmpty() && start(e) > now + 3_600_000L) {
                Entry r = new Entry(e.get("id").getAsInt(), then);
                first.reminders.put(r.contentId, r);
            }
        }
        if (recorded != null) {
            Entry r = new Entry(recorded.get("id").getAsInt(), then);
            first.records.put(r.contentId, r);
        }
    }

    Profile activeProfile() {
        return activeProfileId == null ? null : profiles.get(activeProfileId);
    }

    JsonObject imageById(String code, int id) {
        for (JsonElement s : seed.getAsJsonArray("settings")) {
            JsonObject o = s.getAsJsonObject();
            if (!o.get("code").getAsString().equals(code)) continue;
            for (JsonElement img : o.getAsJsonArray("value")) {
                if (img.getAsJsonObject().has("id") && img.getAsJsonObject().get("id").getAsInt() == id) return img.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject profileJson(Profile p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        JsonObject img = imageById("PROFILE_IMAGES", p.imageId);
        if (img != null) o.add("image", img);
        o.addProperty("isChild", p.child);
        o.addProperty("active", activeProfileId != null && activeProfileId == p.id);
        o.addProperty("isDefault", p.isDefault);
        if (p.lastChannelContentId != null) o.addProperty("lastChannelContentId", p.lastChannelContentId);
        o.add("createdAt", date(p.createdAt));
        return o;
    }

    JsonObject userJson(Session s) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.addProperty("id", user.get("id").getAsString());
        JsonArray ps = new JsonArray();
        profiles.values().forEach(p -> ps.add(profileJson(p)));
        o.add("profiles", ps);
        JsonArray acc = new JsonArray();
        userAcceptances.values().forEach(acc::add);
        o.add("acceptances", acc);
        o.addProperty("acceptanceRequired", !acceptancesMet());
        o.add("createdAt", date(startMillis - 90L * 86_400_000L));
        o.add("updatedAt", date(startMillis - 86_400_000L));
        o.add("emailVerifiedAt", date(startMillis - 89L * 86_400_000L));
        JsonArray links = new JsonArray();
        int n = 1;
        for (String net : linkedNetworks) {
            JsonObject l = new JsonObject();
            l.addProperty("id", n++);
            l.addProperty("network", net);
            l.addProperty("name", user.get("name").getAsString());
            l.add("createdAt", date(startMillis));
            links.add(l);
        }
        o.add("externalAuthLinks", links);
        JsonObject device = currentDevice(s);
        if (device != null) {
            o.addProperty("currentDeviceId", device.get("id").getAsInt());
            o.add("currentProfileDevice", deviceJson(device));
        }
        return o;
    }

    /** The user a guest session reads: no id, name, email or profiles; rights only for its scope. */
    JsonObject guestUserJson(Session s) {
        JsonObject o = new JsonObject();
        JsonObject rights = new JsonObject();
        JsonArray scopes = new JsonArray();
        if (s.scope != null) scopes.add(s.scope);
        rights.add("scopes", scopes);
        o.add("accessRights", rights);
        o.add("profiles", new JsonArray());
        o.addProperty("acceptanceRequired", false);
        return o;
    }

    JsonObject currentDevice(Session s) {
        for (JsonObject d : devices.values()) {
            if (s != null && s.deviceUid != null && s.deviceUid.equals(d.get("deviceUid").getAsString())) return d;
        }
        return devices.isEmpty() ? null : devices.values().iterator().next();
    }

    JsonObject deviceJson(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.add("lastLogin", date(startMillis - 3_600_000L));
        return o;
    }

    /** True when every mandatory acceptance is agreed at its current version. */
    boolean acceptancesMet() {
        for (JsonElement e : seed.getAsJsonArray("acceptances")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("mandatory").getAsBoolean()) continue;
            JsonObject u = userAcceptances.get(a.get("id").getAsInt());
            if (u == null || !u.get("agreed").getAsBoolean() || u.get("version").getAsInt() < a.get("version").getAsInt()) return false;
        }
        return true;
    }

    JsonObject favListJson(FavList f, boolean withChannels) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("imageId", f.imageId);
        JsonObject img = imageById("FAV_LIST_IMAGES", f.imageId);
        if (img != null) o.add("image", img);
        o.addProperty("sortOrder", f.sortOrder);
        JsonArray cs = new JsonArray();
        int order = 1;
        for (int id : f.channelIds) {
            JsonObject c = new JsonObject();
            c.addProperty("content_id", id);
            c.addProperty("content_order", order++);
            cs.add(c);
        }
        o.add("contents", cs);
        if (withChannels) {
            JsonArray chs = new JsonArray();
            for (int id : f.channelIds) {
                JsonObject c = channel(id, true);
                if (c != null) chs.add(c);
            }
            o.add("favoriteListContents", chs);
        }
        return o;
    }

    // ---------------------------------------------------------------- tokens

    Session newSession(String grant, boolean guest, String network, String deviceUid, String scope, long ttlSeconds) {
        Session s = new Session();
        s.access = token();
        s.refresh = token();
        s.grant = grant;
        s.guest = guest;
        s.network = network;
        s.deviceUid = deviceUid;
        s.scope = scope;
        s.expiresAt = System.currentTimeMillis() + ttlSeconds * 1000L;
        tokens.put(s.access, s);
        refreshTokens.put(s.refresh, s);
        return s;
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---------------------------------------------------------------- dates

    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    static String iso(long millis) {
        return RFC3339.format(Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC));
    }

    /** The {"rfc3339": "..."} object that DateObjectDeserializer reads. */
    static JsonObject date(long millis) {
        JsonObject o = new JsonObject();
        o.addProperty("rfc3339", iso(millis));
        return o;
    }

    /** Reads a date the app sent: ISO 8601 with or without offset (UTC assumed), "yyyy-MM-dd HH:mm:ss", a date, or epoch seconds/millis. */
    static Long parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{12,}")) return Long.parseLong(s);
            if (s.matches("\\d{9,11}")) return Long.parseLong(s) * 1000L;
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            String t = s.replace(' ', 'T');
            if (t.matches(".*([+-]\\d{2}:?\\d{2}|Z)$")) {
                if (t.matches(".*[+-]\\d{4}$")) t = t.substring(0, t.length() - 2) + ":" + t.substring(t.length() - 2);
                return OffsetDateTime.parse(t).toInstant().toEpochMilli();
            }
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    static JsonElement parse(InputStream in) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
