/*
 * Stores configuration values in private fields behind getter and setter pairs, with no logic
 * linking one field to another. The setter of each non-null String or List field rejects null
 * before it assigns, so through the setters these fields always keep a value. Setters for the
 * nullable and primitive fields store whatever they receive. Lists are kept by reference in both
 * directions, without copying. Calls may come in any order, since no setter reads another field,
 * and nothing here synchronizes access across threads.
 */
package lv.lmt.straume.common.api.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

/**
 * Mutable holder of app settings. Non-null String and List fields start as "" or
 * EmptyList.INSTANCE, so their getters have a value before any setter runs. ApiImage, Integer
 * and the later String fields start as null. Numeric fields start at 0.
 */
public final class Settings {
    private String technicalSupportPhoneNumber = "";
    private String appUsageAgreementText = "";
    /**
     * This is a primitive int, so an unset version and an explicit 0 both read back as 0.
     */
    private int appUsageAgreementVersion;
    private String drmMerchant = "";
    /**
     * Shares the single EmptyList.INSTANCE default with the other list fields. That list is
     * read-only, so callers must replace the list through the setter rather than add to it.
     */
    private List<ApiImage> profileImages = EmptyList.INSTANCE;
    private List<ApiImage> favListImages = EmptyList.INSTANCE;
    private String manslmtBuyPackUrl = "";
    /**
     * The int values from here on carry no range or unit check, so zero and negative values are
     * stored as given.
     */
    private int defaultRecordingLifetime;
    private int defaultRecordingBufferLength;
    private int defaultVideoCreditsLength;
    private int standbyTimeoutLength;
    private int standbyCountdownLength;
    private int promotionAutorotateSeconds;
    private int wsPingPongIntervalSeconds;
    private int liveStreamUpdateFrequencySeconds;
    private int recordingBufferStart;
    private int recordingBufferEnd;
    /**
     * setAppLoadingBg takes null without a check, so callers of getAppLoadingBg must handle null
     * even after a value was set.
     */
    private ApiImage appLoadingBg;
    private List<StartupSlider> startupSliderList = EmptyList.INSTANCE;
    /**
     * This is boxed, unlike the primitive counters above, so null stays distinct from an interval
     * of 0.
     */
    private Integer tveBannerDisplayInterval;
    /**
     * The long frequency fields start at 0, and this class fixes no unit for them and does not
     * reject 0 or negative values.
     */
    private long configUpdateFrequency;
    private long accessRightsUpdateFrequency;
    private long favoritesUpdateFrequency;
    private long tvPacksUpdateFrequency;
    private long progressSendFrequency;
    private long npvrUpdateFrequency;
    private long watchedUpdateFrequency;
    private int keepaliveTimeoutSeconds;
    /**
     * Unlike the String fields at the top, this one is nullable and unchecked, so its getter may
     * return null.
     */
    private String smartTvSubscriptionAdditionalInfoUrl;
    private long remindersUpdateFrequency;
    private Integer maxSocialAuthLimit;
    /**
     * An empty list means no toggles are stored; finding a given toggle is left to callers, as
     * this class has no lookup.
     */
    private List<FeatureToggle> featureToggleList = EmptyList.INSTANCE;
    private List<ApiImage> placeholderImages = EmptyList.INSTANCE;
    /**
     * This is stored as an int rather than a boolean, and this class gives no meaning to
     * particular values.
     */
    private int showSidePanelsOverlay;
    private int sidePanelsOverlayRepeatIntervalMinutes;
    private int playerRewindOnResumeSec;
    private Integer freeContentPageId;
    /**
     * These URL and web-view strings are each nullable on their own, and setting one has no effect
     * on the others.
     */
    private String urlFaq;
    private String urlRoles;
    private String vtvPdfTutorialUrl;
    private String lmtAuthWebViewLv;
    private String lmtAuthWebViewEn;
    private String lmtAuthWebViewRu;

    public final String getTechnicalSupportPhoneNumber() {
        return this.technicalSupportPhoneNumber;
    }

    public final void setTechnicalSupportPhoneNumber(String str) {
        // Throws on null before the assignment, so the previous value stays; the same check guards
        // every setter of a non-null String or List field.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.technicalSupportPhoneNumber = str;
    }

    public final String getAppUsageAgreementText() {
        return this.appUsageAgreementText;
    }

    public final void setAppUsageAgreementText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.appUsageAgreementText = str;
    }

    public final int getAppUsageAgreementVersion() {
        return this.appUsageAgreementVersion;
    }

    public final void setAppUsageAgreementVersion(int i) {
        this.appUsageAgreementVersion = i;
    }

    public final String getDrmMerchant() {
        return this.drmMerchant;
    }

    public final void setDrmMerchant(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.drmMerchant = str;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through a mutable list passed to
     * the setter appear here.
     */
    public final List<ApiImage> getProfileImages() {
        return this.profileImages;
    }

    public final void setProfileImages(List<ApiImage> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // Keeps the caller's list itself, so a caller that mutates it later changes these settings
        // too.
        this.profileImages = list;
    }

    public final List<ApiImage> getFavListImages() {
        return this.favListImages;
    }

    public final void setFavListImages(List<ApiImage> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.favListImages = list;
    }

    public final String getManslmtBuyPackUrl() {
        return this.manslmtBuyPackUrl;
    }

    public final void setManslmtBuyPackUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.manslmtBuyPackUrl = str;
    }

    public final int getDefaultRecordingLifetime() {
        return this.defaultRecordingLifetime;
    }

    public final void setDefaultRecordingLifetime(int i) {
        this.defaultRecordingLifetime = i;
    }

    public final int getDefaultRecordingBufferLength() {
        return this.defaultRecordingBufferLength;
    }

    public final void setDefaultRecordingBufferLength(int i) {
        this.defaultRecordingBufferLength = i;
    }

    public final int getDefaultVideoCreditsLength() {
        return this.defaultVideoCreditsLength;
    }

    public final void setDefaultVideoCreditsLength(int i) {
        this.defaultVideoCreditsLength = i;
    }

    public final int getStandbyTimeoutLength() {
        return this.standbyTimeoutLength;
    }

    /**
     * No rule relates the standby timeout to the countdown; each setter stores only its own value.
     */
    public final void setStandbyTimeoutLength(int i) {
        this.standbyTimeoutLength = i;
    }

    public final int getStandbyCountdownLength() {
        return this.standbyCountdownLength;
    }

    public final void setStandbyCountdownLength(int i) {
        this.standbyCountdownLength = i;
    }

    public final int getPromotionAutorotateSeconds() {
        return this.promotionAutorotateSeconds;
    }

    public final void setPromotionAutorotateSeconds(int i) {
        this.promotionAutorotateSeconds = i;
    }

    public final int getWsPingPongIntervalSeconds() {
        return this.wsPingPongIntervalSeconds;
    }

    public final void setWsPingPongIntervalSeconds(int i) {
        this.wsPingPongIntervalSeconds = i;
    }

    public final int getLiveStreamUpdateFrequencySeconds() {
        return this.liveStreamUpdateFrequencySeconds;
    }

    public final void setLiveStreamUpdateFrequencySeconds(int i) {
        this.liveStreamUpdateFrequencySeconds = i;
    }

    public final int getRecordingBufferStart() {
        return this.recordingBufferStart;
    }

    /**
     * This can be set before or after the buffer end, because no order is required and no check
     * compares the two.
     */
    public final void setRecordingBufferStart(int i) {
        this.recordingBufferStart = i;
    }

    public final int getRecordingBufferEnd() {
        return this.recordingBufferEnd;
    }

    public final void setRecordingBufferEnd(int i) {
        this.recordingBufferEnd = i;
    }

    public final ApiImage getAppLoadingBg() {
        return this.appLoadingBg;
    }

    /**
     * Passing null clears the background image.
     */
    public final void setAppLoadingBg(ApiImage apiImage) {
        this.appLoadingBg = apiImage;
    }

    public final List<StartupSlider> getStartupSliderList() {
        return this.startupSliderList;
    }

    /**
     * Follows the same null rule as the other list setters, so an empty list, not null, clears the
     * sliders.
     */
    public final void setStartupSliderList(List<StartupSlider> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.startupSliderList = list;
    }

    /**
     * May return null, and auto-unboxing the result into an int without a null check throws
     * NullPointerException.
     */
    public final Integer getTveBannerDisplayInterval() {
        return this.tveBannerDisplayInterval;
    }

    public final void setTveBannerDisplayInterval(Integer num) {
        this.tveBannerDisplayInterval = num;
    }

    public final long getConfigUpdateFrequency() {
        return this.configUpdateFrequency;
    }

    /**
     * Stores any long, including 0 or negative values, so code that uses it as an interval has to
     * handle those values itself.
     */
    public final void setConfigUpdateFrequency(long j) {
        this.configUpdateFrequency = j;
    }

    public final long getAccessRightsUpdateFrequency() {
        return this.accessRightsUpdateFrequency;
    }

    public final void setAccessRightsUpdateFrequency(long j) {
        this.accessRightsUpdateFrequency = j;
    }

    public final long getFavoritesUpdateFrequency() {
        return this.favoritesUpdateFrequency;
    }

    public final void setFavoritesUpdateFrequency(long j) {
        this.favoritesUpdateFrequency = j;
    }

    public final long getTvPacksUpdateFrequency() {
        return this.tvPacksUpdateFrequency;
    }

    public final void setTvPacksUpdateFrequency(long j) {
        this.tvPacksUpdateFrequency = j;
    }

    public final long getProgressSendFrequency() {
        return this.progressSendFrequency;
    }

    public final void setProgressSendFrequency(long j) {
        this.progressSendFrequency = j;
    }

    public final long getNpvrUpdateFrequency() {
        return this.npvrUpdateFrequency;
    }

    public final void setNpvrUpdateFrequency(long j) {
        this.npvrUpdateFrequency = j;
    }

    public final long getWatchedUpdateFrequency() {
        return this.watchedUpdateFrequency;
    }

    public final void setWatchedUpdateFrequency(long j) {
        this.watchedUpdateFrequency = j;
    }

    public final int getKeepaliveTimeoutSeconds() {
        return this.keepaliveTimeoutSeconds;
    }

    public final void setKeepaliveTimeoutSeconds(int i) {
        this.keepaliveTimeoutSeconds = i;
    }

    public final String getSmartTvSubscriptionAdditionalInfoUrl() {
        return this.smartTvSubscriptionAdditionalInfoUrl;
    }

    /**
     * Unlike the checked String setters, this one accepts null and stores it.
     */
    public final void setSmartTvSubscriptionAdditionalInfoUrl(String str) {
        this.smartTvSubscriptionAdditionalInfoUrl = str;
    }

    public final long getRemindersUpdateFrequency() {
        return this.remindersUpdateFrequency;
    }

    public final void setRemindersUpdateFrequency(long j) {
        this.remindersUpdateFrequency = j;
    }

    /**
     * Returns null until a value is set, so the same unboxing care as for
     * getTveBannerDisplayInterval applies.
     */
    public final Integer getMaxSocialAuthLimit() {
        return this.maxSocialAuthLimit;
    }

    public final void setMaxSocialAuthLimit(Integer num) {
        this.maxSocialAuthLimit = num;
    }

    public final List<FeatureToggle> getFeatureToggleList() {
        return this.featureToggleList;
    }

    public final void setFeatureToggleList(List<FeatureToggle> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // Replacing the list swaps the whole set of toggles at once, and individual entries are
        // not merged.
        this.featureToggleList = list;
    }

    public final List<ApiImage> getPlaceholderImages() {
        return this.placeholderImages;
    }

    public final void setPlaceholderImages(List<ApiImage> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.placeholderImages = list;
    }

    public final int getShowSidePanelsOverlay() {
        return this.showSidePanelsOverlay;
    }

    public final void setShowSidePanelsOverlay(int i) {
        this.showSidePanelsOverlay = i;
    }

    public final int getSidePanelsOverlayRepeatIntervalMinutes() {
        return this.sidePanelsOverlayRepeatIntervalMinutes;
    }

    public final void setSidePanelsOverlayRepeatIntervalMinutes(int i) {
        this.sidePanelsOverlayRepeatIntervalMinutes = i;
    }

    public final int getPlayerRewindOnResumeSec() {
        return this.playerRewindOnResumeSec;
    }

    /**
     * Any int is kept, including negatives, and nothing is clamped here.
     */
    public final void setPlayerRewindOnResumeSec(int i) {
        this.playerRewindOnResumeSec = i;
    }

    /**
     * Returns null until set, and 0 is a storable page id that stays distinct from null.
     */
    public final Integer getFreeContentPageId() {
        return this.freeContentPageId;
    }

    public final void setFreeContentPageId(Integer num) {
        this.freeContentPageId = num;
    }

    public final String getUrlFaq() {
        return this.urlFaq;
    }

    /**
     * Stores null or any string as given, with no URL format check.
     */
    public final void setUrlFaq(String str) {
        this.urlFaq = str;
    }

    public final String getUrlRoles() {
        return this.urlRoles;
    }

    public final void setUrlRoles(String str) {
        this.urlRoles = str;
    }

    public final String getVtvPdfTutorialUrl() {
        return this.vtvPdfTutorialUrl;
    }

    public final void setVtvPdfTutorialUrl(String str) {
        this.vtvPdfTutorialUrl = str;
    }

    public final String getLmtAuthWebViewLv() {
        return this.lmtAuthWebViewLv;
    }

    /**
     * Each of the three web-view setters is independent, so setting one leaves the other two
     * unchanged.
     */
    public final void setLmtAuthWebViewLv(String str) {
        this.lmtAuthWebViewLv = str;
    }

    public final String getLmtAuthWebViewEn() {
        return this.lmtAuthWebViewEn;
    }

    public final void setLmtAuthWebViewEn(String str) {
        this.lmtAuthWebViewEn = str;
    }

    public final String getLmtAuthWebViewRu() {
        return this.lmtAuthWebViewRu;
    }

    public final void setLmtAuthWebViewRu(String str) {
        this.lmtAuthWebViewRu = str;
    }
}
