/*
 * Runs literal API JSON through the app's Gson deserializers and checks which model class or value
 * comes out. One shared Gson serves every test, so nested content, sections and dates go through
 * the same readers as top-level ones. Besides the normal mappings, the tests pin the failure
 * results: null for an unknown type tag or a non-object, the default for a bad setting, and an
 * exception for a broken envelope.
 */
package lv.lmt.straume.common.api.model.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import lv.lmt.straume.common.api.model.KeyType;
import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.Movie;
import lv.lmt.straume.common.api.model.section.AlgorithmSection;
import lv.lmt.straume.common.api.model.section.MenuSection;
import lv.lmt.straume.common.api.model.section.Promotion;
import lv.lmt.straume.common.api.model.section.PromotionLink;
import lv.lmt.straume.common.api.model.section.Section;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The API's JSON through the app's deserializers, one case per branch they take. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeserializersTest {
    /**
     * Only Content, Section and Settings get adapters here; other types such as Promotion are read
     * by Gson's reflection, and their nested fields of these three types still go through the
     * adapters.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Content.class, new ContentDeserializer())
            .registerTypeAdapter(Section.class, new SectionDeserializer())
            .registerTypeAdapter(Settings.class, new SettingsDeserializer())
            .create();

    @Test
    public void contentTypeTagPicksTheClass() {
        // The "type" tag picks the subclass and the remaining fields fill it.
        Content movie = gson.fromJson("{\"type\":\"Movie\",\"id\":7,\"title\":\"Film\"}", Content.class);
        assertTrue(movie instanceof Movie);
        assertEquals(7, movie.getId());
        assertEquals("Film", movie.getTitle());
        // a tag that is not the class name
        assertEquals(4, gson.fromJson("{\"type\":\"YouTube\",\"id\":4}", Content.class).getId());
        // An unknown tag gives null rather than an exception, and so does a JSON array where an
        // object is expected.
        assertNull(gson.fromJson("{\"type\":\"Hologram\",\"id\":1}", Content.class));
        assertNull(gson.fromJson("[1]", Content.class));
    }

    @Test
    public void sectionTypeTagPicksTheClassAndParsesItsContents() {
        // Contents are read element by element with the Content adapter, so the unknown "Hologram"
        // entry becomes null at index 1 while the list keeps both slots.
        Section algorithm = gson.fromJson("{\"type\":\"AlgorithmSection\",\"id\":2,\"title\":\"New\",\"showTitle\":true,"
                + "\"layout\":\"WIDE\",\"contents\":[{\"type\":\"Movie\",\"id\":9},{\"type\":\"Hologram\",\"id\":1}]}", Section.class);
        AlgorithmSection a = (AlgorithmSection) algorithm;
        assertEquals(Section.Layout.WIDE, a.getLayout());
        assertTrue(a.getContents().get(0) instanceof Movie);
        assertNull(a.getContents().get(1));
        // The nested menu's pages come back as Page objects with their titles.
        Section menu = gson.fromJson("{\"type\":\"MenuSection\",\"id\":4,\"menuId\":11,\"showTitle\":false,"
                + "\"menu\":{\"pages\":[{\"id\":5,\"type\":\"Page\",\"title\":\"Sport\"}]}}", Section.class);
        assertEquals("Sport", ((MenuSection) menu).getMenu().getPageList().get(0).getTitle());
        // An unknown section tag and a bare string both give null.
        assertNull(gson.fromJson("{\"type\":\"FooSection\",\"id\":1}", Section.class));
        assertNull(gson.fromJson("\"x\"", Section.class));
    }

    @Test
    public void promotionCtaIsALinkAPageOrAContent() {
        // The prefix leaves the cta value open; each call closes it with a different tagged object
        // and the outer brace.
        String base = "{\"id\":1,\"title\":\"P\",\"ctaId\":2,\"cta\":";
        assertTrue(gson.fromJson(base + "{\"type\":\"PromotionLink\",\"url\":\"http://x\"}}", Promotion.class).getCta() instanceof PromotionLink);
        assertTrue(gson.fromJson(base + "{\"type\":\"Page\",\"id\":6}}", Promotion.class).getCta() instanceof Page);
        assertTrue(gson.fromJson(base + "{\"type\":\"Movie\",\"id\":6}}", Promotion.class).getCta() instanceof Movie);
        // a content the Gson has no deserializer for fails, and the failure is passed on
        Gson plain = new Gson();
        assertThrows(RuntimeException.class, () -> plain.fromJson(base + "{\"type\":\"Movie\",\"id\":6}}", Promotion.class));
    }

    @Test
    public void dateObjectReadsAndWritesRfc3339() {
        // Each date is an object wrapping an rfc3339 string; a null string inside it gives a null
        // DateTime.
        String json = "{\"id\":1,\"title\":\"P\",\"ctaId\":2,\"displayDateFrom\":{\"rfc3339\":\"2024-05-01T10:00:00+00:00\"},"
                + "\"displayDateTo\":{\"rfc3339\":null}}";
        Promotion p = gson.fromJson(json, Promotion.class);
        // Millis are compared because Joda's DateTime equality also compares the zone, which the
        // parsed value need not share.
        assertEquals(new DateTime(2024, 5, 1, 10, 0, DateTimeZone.UTC).getMillis(), p.getDisplayDateFrom().getMillis());
        assertNull(p.getDisplayDateTo());
        // An object with no rfc3339 key at all fails with NullPointerException, unlike the
        // explicit null above.
        assertThrows(NullPointerException.class, () -> gson.fromJson("{\"id\":1,\"displayDateFrom\":{}}", Promotion.class));
        DateObjectDeserializer adapter = new DateObjectDeserializer();
        // Serializing null writes the key with a JSON null, the same shape the reader accepts.
        assertEquals("{\"rfc3339\":null}", adapter.serialize(null, DateTime.class, null).toString());
        String written = adapter.serialize(new DateTime(0L, DateTimeZone.UTC), DateTime.class, null)
                .getAsJsonObject().get("rfc3339").getAsString();
        // Only the prefix is checked because the zone suffix written after the time is not fixed
        // here; epoch 0 in UTC gives 1970-01-01T00:00:00.
        assertTrue(written.startsWith("1970-01-01T00:00:00"));
    }

    @Test
    public void settingsMapScalarsListsAndSkipBadValues() {
        // Each entry pairs a code with a value array; most codes read the first element's "value",
        // while PROFILE_IMAGES reads the whole array of objects.
        String json = "{\"data\":["
                + "{\"code\":\"KEEP_ALIVE_TIMEOUT_SECONDS\",\"value\":[{\"value\":\"45\"}]},"
                + "{\"code\":\"FAVORITES_UPDATE_FREQUENCE\",\"value\":[{\"value\":600}]},"
                + "{\"code\":\"URL_FAQ\",\"value\":[{\"value\":\"http://faq\"}]},"
                + "{\"code\":\"SUPPORT_PHONE\",\"value\":[{\"value\":null}]},"
                + "{\"code\":\"STANDBY_TIMEOUT_LENGTH\",\"value\":[{\"value\":\"30s\"}]},"
                + "{\"code\":\"PROFILE_IMAGES\",\"value\":[{\"id\":1,\"fullPath\":\"a.png\"},{\"id\":2,\"fullPath\":\"b.png\"}]},"
                + "{\"code\":\"FEATURES\",\"value\":[{\"value\":[{\"key\":\"KEEP_ALIVE\",\"on\":true},{\"key\":\"NEW\",\"on\":false}]}]},"
                + "{\"code\":\"STARTUP_SLIDER\",\"value\":[{}]},"
                + "{\"code\":\"UNKNOWN\",\"value\":[]}]}";
        // A fresh Settings holds the defaults, used below to show that a rejected value leaves the
        // field unchanged.
        Settings fresh = new Settings();
        Settings s = gson.fromJson(json, Settings.class);
        // The string "45" becomes the int 45, and the number 600 becomes the long 600.
        assertEquals(45, s.getKeepaliveTimeoutSeconds());
        assertEquals(600L, s.getFavoritesUpdateFrequency());
        assertEquals("http://faq", s.getUrlFaq());
        // A null phone and the unparseable "30s" are both skipped, so the defaults remain.
        assertEquals(fresh.getTechnicalSupportPhoneNumber(), s.getTechnicalSupportPhoneNumber());
        assertEquals(fresh.getStandbyTimeoutLength(), s.getStandbyTimeoutLength());
        assertEquals("b.png", s.getProfileImages().get(1).getFullPath());
        assertEquals(KeyType.KEEP_ALIVE, s.getFeatureToggleList().get(0).getKey());
        // The unknown feature key "NEW" maps to a null key, and its on:false reads as disabled.
        assertNull(s.getFeatureToggleList().get(1).getKey());
        assertFalse(s.getFeatureToggleList().get(1).isEnabled());
        // A slider value of [{}] yields an empty list, not one empty entry.
        assertTrue(s.getStartupSliderList().isEmpty());
        // A "data" object instead of an array is the one case that throws JsonParseException.
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"data\":{}}", Settings.class));
        assertSame(Settings.class, s.getClass());
    }
}
