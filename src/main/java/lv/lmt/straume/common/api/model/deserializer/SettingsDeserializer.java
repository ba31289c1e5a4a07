/*
 * Builds one Settings object from a server configuration response whose root holds a "data" array
 * of {code, value} entries. deserialize walks that array and passes each entry to two overloads of
 * mapConfigToSettings, both of which write into the same Settings instance through its setters.
 * The JsonPrimitive overload handles scalar settings taken from value[0].value, and the JsonArray
 * overload handles image lists, the loading background, the startup slider and feature toggles.
 * Because entries are applied in array order, a code that appears twice ends with the later
 * entry's value. Unknown codes match no case in either switch and are ignored.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.FeatureToggle;
import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.StartupSlider;

import timber.log.Timber;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * deserialize never uses typeOfT or context. Nested objects are parsed with a fresh default Gson,
 * so they do not get any adapters registered on the Gson that invoked this deserializer.
 */
public final class SettingsDeserializer implements JsonDeserializer<Settings> {

    /**
     * Each constant holds the literal "code" string sent by the server. The switch statements
     * compare against the string value, not the constant's name, so the value is what must match
     * the server.
     */
    private static final String FREE_CONTENT_PAGE_ID = "FREE_CONTENT_PAGE";
    private static final String ACCESS_RIGHTS_UPDATE_FREQUENCE = "ACCESS_RIGHTS_UPDATE_FREQUENCE";
    private static final String EXTERNAL_AUTH_LMT_WEBVIEW_LV = "EXTERNAL_AUTH_LMT_WEBVIEW_LV";
    private static final String EXTERNAL_AUTH_LMT_WEBVIEW_RU = "EXTERNAL_AUTH_LMT_WEBVIEW_RU";
    private static final String EXTERNAL_AUTH_LMT_WEBVIEW_EN = "EXTERNAL_AUTH_LMT_WEBVIEW_EN";
    private static final String LIVESTREAM_UPDATE_FREQUENCE = "LIVESTREAM_UPDATE_FREQUENCE";
    private static final String URL_RULES = "URL_RULES";
    private static final String DRM_MERCHANT = "DRM_MERCHANT";
    private static final String DEFAULT_RECORDING_LIFETIME = "DEFAULT_RECORDING_LIFETIME";
    private static final String URL_FAQ = "URL_FAQ";
    private static final String DEFAULT_RECORDING_BUFFER_LENGTH = "DEFAULT_RECORDING_BUFFER_LENGTH";
    private static final String STANDBY_TIMEOUT_LENGTH = "STANDBY_TIMEOUT_LENGTH";
    private static final String RECORDING_TIME_BUFFER_BEFORE = "RECORDING_TIME_BUFFER_BEFORE";
    private static final String RECORDING_TIME_BUFFER_AFTER = "RECORDING_TIME_BUFFER_AFTER";
    private static final String REMINDERS_UPDATE_FREQUENCE = "REMINDERS_UPDATE_FREQUENCE";
    private static final String PROGRESS_SEND_FREQUENCE = "PROGRESS_SEND_FREQUENCE";
    private static final String PROMOTION_AUTOROTATE_SECONDS = "PROMOTION_AUTOROTATE_SECONDS";
    private static final String DEFAULT_VIDEO_CREDITS_LENGTH = "DEFAULT_VIDEO_CREDITS_LENGTH";
    private static final String CONFIG_UPDATE_FREQUENCE = "CONFIG_UPDATE_FREQUENCE";
    private static final String PLAYER_REWIND_ON_RESUME = "PLAYER_REWIND_ON_RESUME";
    private static final String TV_PACKS_UPDATE_FREQUENCE = "TV_PACKS_UPDATE_FREQUENCE";
    private static final String FAVORITES_UPDATE_FREQUENCE = "FAVORITES_UPDATE_FREQUENCE";
    private static final String WATCHED_UPDATE_FREQUENCE = "WATCHED_UPDATE_FREQUENCE";
    private static final String SUPPORT_PHONE = "SUPPORT_PHONE";
    private static final String VTV_PDF_TUTORIAL_URL = "VTV_PDF_TUTORIAL";
    private static final String SHOW_SIDE_PANELS_OVERLAY = "SHOW_SIDE_PANELS_OVERLAY";
    private static final String SIDE_PANELS_OVERLAY_REPEAT_INTERVAL_MINUTES = "SIDE_PANELS_OVERLAY_REPEAT_INTERVAL_MINUTES";
    private static final String SMART_TV_SUBSCRIPTION_ADDITIONAL_INFO_URL = "SMART_TV_SUBSCRIPTION_ADDITIONAL_INFO_URL";
    private static final String NPVR_UPDATE_FREQUENCE = "NPVR_UPDATE_FREQUENCE";
    private static final String MANSLMT_BUY_PACK_URL = "MANSLMT_BUY_PACK_URL";
    private static final String FAV_LIST_IMAGES = "FAV_LIST_IMAGES";
    private static final String APP_LOADING_BG = "APP_LOADING_BG";
    private static final String MOBILE_PLACEHOLDER = "MOBILE_PLACEHOLDER";
    private static final String PROFILE_IMAGES = "PROFILE_IMAGES";
    private static final String STARTUP_SLIDER = "STARTUP_SLIDER";
    private static final String FEATURES = "FEATURES";
    private static final String WS_KEEPALIVE_SECONDS = "WS_KEEPALIVE_SECONDS";
    private static final String KEEP_ALIVE_TIMEOUT_SECONDS = "KEEP_ALIVE_TIMEOUT_SECONDS";
    private static final String STANDBY_COUNTDOWN_LENGTH = "STANDBY_COUNTDOWN_LENGTH";
    private static final String USAGE_AGREEMENT_TEXT = "USAGE_AGREEMENT_TEXT";
    private static final String USAGE_AGREEMENT_VERSION = "USAGE_AGREEMENT_VERSION";
    private static final String TVE_BANNER_DISPLAY_INTERVAL = "TVE_BANNER_DISPLAY_INTERVAL";
    /**
     * This is one of the constants whose name and value differ. Matching uses the value
     * "MAX_NETWORK_AUTH_LIMIT".
     */
    private static final String MAX_SOCIAL_AUTH_LIMIT = "MAX_NETWORK_AUTH_LIMIT";

    /**
     * This field holds the only Companion instance, since the Companion constructor is private.
     */
    public static final Companion Companion = new Companion();

    @Override
    public Settings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The root must be an object with a "data" array. Only the mapping calls below are inside
        // try blocks, so a missing or non-array "data" makes deserialize itself throw.
        final JsonArray settingsJsonArray = json.getAsJsonObject().get("data").getAsJsonArray();
        final Settings settings = new Settings();

        for (JsonElement configValueElement : settingsJsonArray) {
            JsonObject configObject = configValueElement.getAsJsonObject();
            // "code" and "value" are read outside the try blocks. An entry lacking either one, or
            // with a "value" that is not an array, aborts the whole deserialization instead of
            // skipping just that entry.
            String code = configObject.getAsJsonObject().get("code").getAsString();
            final JsonArray valueArrayJson = configObject.get("value").getAsJsonArray();

            // Map to appropriate variable in settings object
            if (valueArrayJson.size() > 0 &&               // Check if value has a value with this index
                valueArrayJson.get(0).getAsJsonObject().has("value") &&  // Check if value object has field called "value"
                !(valueArrayJson.get(0).getAsJsonObject().get("value") instanceof JsonNull)  && // Check if "value" field has meaningful data
                !Arrays.asList(STARTUP_SLIDER, FEATURES).contains(code)) {    // List settings are mapped from the array below
                // The scalar path runs only when value[0] has a non-null "value". STARTUP_SLIDER
                // and FEATURES are kept out because their value[0].value is an array, which
                // getAsJsonPrimitive would reject. Example:
                // {"code":"PROMOTION_AUTOROTATE_SECONDS","value":[{"value":5}]} reaches the
                // primitive overload and sets promotionAutorotateSeconds to 5.
                try {
                    mapConfigToSettings(settings, code, valueArrayJson.get(0).getAsJsonObject().getAsJsonPrimitive("value"));
                } catch (Exception ex) {
                    // Logging and continuing lets one malformed setting fail alone. The array path
                    // below and the remaining entries still run.
                    Timber.e(ex, "Failed mapping settings with code: " + code + " from API");
                }
            }
            // This runs for every non-empty entry, including scalar ones already handled above.
            // The array overload only has cases for list and image codes, so scalar codes pass
            // through it with no effect. In the same way, list codes that reach the primitive
            // overload match no case there.
            if (valueArrayJson.size() > 0) {
                try {
                    mapConfigToSettings(settings, code, valueArrayJson);
                } catch (Exception ex) {
                    Timber.e(ex, "Failed mapping settings with code: " + code + " from API");
                }
            }
        }

        // Any setting whose code was absent, had an empty value array, or failed to map keeps
        // whatever value Settings already had after construction.
        return settings;
    }

    /**
     * Java picks this overload because the static argument type is JsonPrimitive. Gson's getAsInt
     * and getAsLong also accept numeric strings, so "30" becomes 30. A non-numeric string throws
     * NumberFormatException, which deserialize catches and logs. Codes ending in UPDATE_FREQUENCE,
     * except LIVESTREAM_UPDATE_FREQUENCE, plus PROGRESS_SEND_FREQUENCE, are read as long. The
     * other numeric settings are read as int.
     */
    private void mapConfigToSettings(Settings settings, String code, JsonPrimitive value) {
        switch (code) {
            case KEEP_ALIVE_TIMEOUT_SECONDS:
                settings.setKeepaliveTimeoutSeconds(value.getAsInt());
                break;
            case DEFAULT_RECORDING_LIFETIME:
                settings.setDefaultRecordingLifetime(value.getAsInt());
                break;
            case FREE_CONTENT_PAGE_ID:
                settings.setFreeContentPageId(value.getAsInt());
                break;
            case STANDBY_TIMEOUT_LENGTH:
                settings.setStandbyTimeoutLength(value.getAsInt());
                break;
            case STANDBY_COUNTDOWN_LENGTH:
                settings.setStandbyCountdownLength(value.getAsInt());
                break;
            case DEFAULT_RECORDING_BUFFER_LENGTH:
                settings.setDefaultRecordingBufferLength(value.getAsInt());
                break;
            case RECORDING_TIME_BUFFER_BEFORE:
                settings.setRecordingBufferStart(value.getAsInt());
                break;
            case RECORDING_TIME_BUFFER_AFTER:
                settings.setRecordingBufferEnd(value.getAsInt());
                break;
            case DEFAULT_VIDEO_CREDITS_LENGTH:
                settings.setDefaultVideoCreditsLength(value.getAsInt());
                break;
            case FAVORITES_UPDATE_FREQUENCE:
                settings.setFavoritesUpdateFrequency(value.getAsLong());
                break;
            case TV_PACKS_UPDATE_FREQUENCE:
                settings.setTvPacksUpdateFrequency(value.getAsLong());
                break;
            case REMINDERS_UPDATE_FREQUENCE:
                settings.setRemindersUpdateFrequency(value.getAsLong());
                break;
            case NPVR_UPDATE_FREQUENCE:
                settings.setNpvrUpdateFrequency(value.getAsLong());
                break;
            case WATCHED_UPDATE_FREQUENCE:
                settings.setWatchedUpdateFrequency(value.getAsLong());
                break;
            case PROGRESS_SEND_FREQUENCE:
                settings.setProgressSendFrequency(value.getAsLong());
                break;
            case CONFIG_UPDATE_FREQUENCE:
                settings.setConfigUpdateFrequency(value.getAsLong());
                break;
            case URL_FAQ:
                settings.setUrlFaq(value.getAsString());
                break;
            case URL_RULES:
                settings.setUrlRoles(value.getAsString());
                break;
            case SUPPORT_PHONE:
                settings.setTechnicalSupportPhoneNumber(value.getAsString());
                break;
            case PROMOTION_AUTOROTATE_SECONDS:
                settings.setPromotionAutorotateSeconds(value.getAsInt());
                break;
            case PLAYER_REWIND_ON_RESUME:
                settings.setPlayerRewindOnResumeSec(value.getAsInt());
                break;
            case VTV_PDF_TUTORIAL_URL:
                settings.setVtvPdfTutorialUrl(value.getAsString());
                break;
            case SHOW_SIDE_PANELS_OVERLAY:
                // SHOW_SIDE_PANELS_OVERLAY is read as an int, not a boolean. A JSON true here
                // would make getAsInt throw, and the entry would be logged and skipped.
                settings.setShowSidePanelsOverlay(value.getAsInt());
                break;
            case SIDE_PANELS_OVERLAY_REPEAT_INTERVAL_MINUTES:
                settings.setSidePanelsOverlayRepeatIntervalMinutes(value.getAsInt());
                break;
            case SMART_TV_SUBSCRIPTION_ADDITIONAL_INFO_URL:
                settings.setSmartTvSubscriptionAdditionalInfoUrl(value.getAsString());
                break;
            case MANSLMT_BUY_PACK_URL:
                settings.setManslmtBuyPackUrl(value.getAsString());
                break;
            case ACCESS_RIGHTS_UPDATE_FREQUENCE:
                settings.setAccessRightsUpdateFrequency(value.getAsLong());
                break;
            case LIVESTREAM_UPDATE_FREQUENCE:
                settings.setLiveStreamUpdateFrequencySeconds(value.getAsInt());
                break;
            case EXTERNAL_AUTH_LMT_WEBVIEW_EN:
                settings.setLmtAuthWebViewEn(value.getAsString());
                break;
            case EXTERNAL_AUTH_LMT_WEBVIEW_LV:
                settings.setLmtAuthWebViewLv(value.getAsString());
                break;
            case EXTERNAL_AUTH_LMT_WEBVIEW_RU:
                settings.setLmtAuthWebViewRu(value.getAsString());
                break;
            case DRM_MERCHANT:
                settings.setDrmMerchant(value.getAsString());
                break;
            case WS_KEEPALIVE_SECONDS:
                settings.setWsPingPongIntervalSeconds(value.getAsInt());
                break;
            case USAGE_AGREEMENT_VERSION:
                settings.setAppUsageAgreementVersion(value.getAsInt());
                break;
            case USAGE_AGREEMENT_TEXT:
                settings.setAppUsageAgreementText(value.getAsString());
                break;
            case TVE_BANNER_DISPLAY_INTERVAL:
                settings.setTveBannerDisplayInterval(value.getAsInt());
                break;
            case MAX_SOCIAL_AUTH_LIMIT:
                settings.setMaxSocialAuthLimit(value.getAsInt());
                break;
        }
    }
    /**
     * Java picks this overload because valueArray is the entry's whole "value" array. deserialize
     * calls it only when that array is non-empty, so get(0) cannot go out of range here.
     */
    private void mapConfigToSettings(Settings settings, String code, JsonArray valueArray) {
        switch (code) {
            case FAV_LIST_IMAGES:
                // Each element of the value array is itself one image object. For example, a value
                // array of three objects yields a list of three ApiImage instances in the same
                // order.
                List<ApiImage> favListImageUrls = new ArrayList<>();
                for (JsonElement imageUrlElement : valueArray.getAsJsonArray()) {
                    favListImageUrls.add(new GsonBuilder().create().fromJson(imageUrlElement, ApiImage.class));
                }
                settings.setFavListImages(favListImageUrls);
                break;
            case APP_LOADING_BG:
                // Only the first element is used. Any further elements in the value array are
                // ignored.
                ApiImage appLoadingBg = new GsonBuilder().create().fromJson(valueArray.getAsJsonArray().get(0), ApiImage.class);
                settings.setAppLoadingBg(appLoadingBg);
                break;
            case PROFILE_IMAGES:
                List<ApiImage> profileImageList = new ArrayList<>();
                for (JsonElement imageUrlElement : valueArray.getAsJsonArray()) {
                    profileImageList.add(new GsonBuilder().create().fromJson(imageUrlElement, ApiImage.class));
                }
                settings.setProfileImages(profileImageList);
                break;
            case MOBILE_PLACEHOLDER:
                List<ApiImage> mobilePlaceholderList = new ArrayList<>();
                for (JsonElement imageUrlElement : valueArray.getAsJsonArray()) {
                    mobilePlaceholderList.add(new GsonBuilder().create().fromJson(imageUrlElement, ApiImage.class));
                }
                settings.setPlaceholderImages(mobilePlaceholderList);
                break;
            case STARTUP_SLIDER:
                final List<StartupSlider> startupSliderList;
                // For the startup slider, the list sits one level deeper: value[0].value holds the
                // array of slider objects. If value[0] has no "value" key, an empty list is
                // stored, so the setting is still overwritten rather than left untouched.
                if (valueArray.size() > 0 && valueArray.get(0) != null && valueArray.get(0).getAsJsonObject().get("value") != null) {
                    final JsonArray startupSliderArray = valueArray.get(0).getAsJsonObject().get("value").getAsJsonArray();
                    startupSliderList = new ArrayList<>();
                    for (JsonElement startupSliderJsonElement : startupSliderArray) {
                        final StartupSlider startupSlider = new GsonBuilder().create().fromJson(startupSliderJsonElement, StartupSlider.class);
                        startupSliderList.add(startupSlider);
                    }
                } else {
                    // Collections.emptyList() is immutable, so code that later tries to add to
                    // this list will get UnsupportedOperationException.
                    startupSliderList = Collections.emptyList();
                }
                settings.setStartupSliderList(startupSliderList);
                break;
            case FEATURES:
                final List<FeatureToggle> featureToggleList;
                if (valueArray.size() > 0 && valueArray.get(0) != null && valueArray.get(0).getAsJsonObject().get("value") != null) {
                    // Feature toggles use the same nesting as the slider. For example,
                    // {"code":"FEATURES","value":[{"value":[{...},{...}]}]} yields two
                    // FeatureToggle objects.
                    final JsonArray startupSliderArray = valueArray.get(0).getAsJsonObject().get("value").getAsJsonArray();
                    featureToggleList = new ArrayList<>();
                    for (JsonElement startupSliderJsonElement : startupSliderArray) {
                        final FeatureToggle featureToggle = new GsonBuilder().create().fromJson(startupSliderJsonElement, FeatureToggle.class);
                        featureToggleList.add(featureToggle);
                    }
                } else {
                    // As with the slider, a missing value[0].value still replaces the toggle list,
                    // here with an empty immutable list.
                    featureToggleList = Collections.emptyList();
                }
                settings.setFeatureToggleList(featureToggleList);
                break;
        }
    }

    /**
     * Companion has no members apart from its private constructor, so code outside this class
     * cannot create another instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
