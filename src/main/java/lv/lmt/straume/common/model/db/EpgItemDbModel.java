/*
 * Mutable holder for the fields of one EPG item, with a getter and a setter for each field and no
 * other logic. Strings such as ageRestriction, contentType and drmKey default to empty, apiId and
 * supplierId default to -1, images defaults to an empty list, and durationSeconds defaults to 0.
 * Boxed Boolean flags, dates and the remaining strings start as null. No setter validates or
 * copies its argument.
 */
package lv.lmt.straume.common.model.db;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiImage;

import org.joda.time.DateTime;

import kotlin.collections.EmptyList;

public final class EpgItemDbModel {
    /**
     * Starts empty rather than null, but setAgeRestriction can still store null.
     */
    private String ageRestriction = "";
    private String audioLanguage;
    /**
     * The boxed Booleans canPause, canStartOver, hasCatchUp and hasNpvr can be null, meaning
     * unknown. The primitive hasBlackout and shouldShowReminderOptions default to false instead.
     */
    private Boolean canPause;
    private Boolean canStartOver;
    /**
     * Null until set, so readers must handle an item that was never marked deleted.
     */
    private DateTime deletedAt;
    private String description;
    private boolean hasBlackout;
    private Boolean hasCatchUp;
    private Boolean hasNpvr;
    /**
     * liveDateFrom and liveDateTo start as null, and nothing checks that the start comes before
     * the end.
     */
    private DateTime liveDateFrom;
    private DateTime liveDateTo;
    private String recordingBufferLength;
    private String recordingLifetime;
    private String shortDescription;
    private boolean shouldShowReminderOptions;
    private String title;
    private String titleOriginal;
    /**
     * -1 stays in place until setApiId is called, so a reader can tell an unset id from a real one
     * only if real ids are never -1.
     */
    private int apiId = -1;
    private String contentType = "";
    private String drmKey = "";
    /**
     * channelContentId and seriesContentId have no initialiser, so they start at 0, unlike apiId
     * and supplierId, which start at -1.
     */
    private int channelContentId;
    private int seriesContentId;
    private int supplierId = -1;
    /**
     * Kotlin's shared EmptyList is read-only, so adding to the default list throws
     * UnsupportedOperationException. Replace it through setImages instead.
     */
    private List<ApiImage> images = EmptyList.INSTANCE;
    /**
     * Boxed Integer starting at 0; setDurationSeconds accepts null, and a caller unboxing the
     * getter's result would then throw NullPointerException.
     */
    private Integer durationSeconds = 0;

    public final String getAgeRestriction() {
        return this.ageRestriction;
    }

    public final int getApiId() {
        return this.apiId;
    }

    public final String getAudioLanguage() {
        return this.audioLanguage;
    }

    public final Boolean getCanPause() {
        return this.canPause;
    }

    public final Boolean getCanStartOver() {
        return this.canStartOver;
    }

    public final int getChannelContentId() {
        return this.channelContentId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final DateTime getDeletedAt() {
        return this.deletedAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDrmKey() {
        return this.drmKey;
    }

    public final Integer getDurationSeconds() {
        return this.durationSeconds;
    }

    public final boolean getHasBlackout() {
        return this.hasBlackout;
    }

    public final Boolean getHasCatchUp() {
        return this.hasCatchUp;
    }

    public final Boolean getHasNpvr() {
        return this.hasNpvr;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this object.
     */
    public final List<ApiImage> getImages() {
        return this.images;
    }

    public final DateTime getLiveDateFrom() {
        return this.liveDateFrom;
    }

    public final DateTime getLiveDateTo() {
        return this.liveDateTo;
    }

    public final String getRecordingBufferLength() {
        return this.recordingBufferLength;
    }

    public final String getRecordingLifetime() {
        return this.recordingLifetime;
    }

    public final int getSeriesContentId() {
        return this.seriesContentId;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final boolean getShouldShowReminderOptions() {
        return this.shouldShowReminderOptions;
    }

    public final int getSupplierId() {
        return this.supplierId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleOriginal() {
        return this.titleOriginal;
    }

    /**
     * Like every setter here, this assigns directly, accepting null or any other value without
     * checks.
     */
    public final void setAgeRestriction(String ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public final void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public final void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public final void setCanPause(Boolean canPause) {
        this.canPause = canPause;
    }

    public final void setCanStartOver(Boolean canStartOver) {
        this.canStartOver = canStartOver;
    }

    public final void setChannelContentId(int channelContentId) {
        this.channelContentId = channelContentId;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    /**
     * Passing null replaces the 0 default and makes getDurationSeconds return null.
     */
    public final void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public final void setHasBlackout(boolean hasBlackout) {
        this.hasBlackout = hasBlackout;
    }

    public final void setHasCatchUp(Boolean hasCatchUp) {
        this.hasCatchUp = hasCatchUp;
    }

    public final void setHasNpvr(Boolean hasNpvr) {
        this.hasNpvr = hasNpvr;
    }

    public final void setImages(List<ApiImage> images) {
        // Stores the caller's list reference, so later changes to that list show through
        // getImages.
        this.images = images;
    }

    public final void setLiveDateFrom(DateTime liveDateFrom) {
        this.liveDateFrom = liveDateFrom;
    }

    public final void setLiveDateTo(DateTime liveDateTo) {
        this.liveDateTo = liveDateTo;
    }

    public final void setRecordingBufferLength(String recordingBufferLength) {
        this.recordingBufferLength = recordingBufferLength;
    }

    public final void setRecordingLifetime(String recordingLifetime) {
        this.recordingLifetime = recordingLifetime;
    }

    public final void setSeriesContentId(int seriesContentId) {
        this.seriesContentId = seriesContentId;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final void setShouldShowReminderOptions(boolean shouldShowReminderOptions) {
        this.shouldShowReminderOptions = shouldShowReminderOptions;
    }

    public final void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTitleOriginal(String titleOriginal) {
        this.titleOriginal = titleOriginal;
    }
}
