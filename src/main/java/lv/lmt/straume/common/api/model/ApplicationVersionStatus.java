package lv.lmt.straume.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Application version status.
 */
public final class ApplicationVersionStatus {

    /**
     * Current version status notation.
     */
    public enum Status {
        /**
         * Constants run from most to least urgent. Reordering them changes ordinal() and compareTo
         * results.
         */
        @SerializedName("updateMandatory")
        UPDATE_MANDATORY,

        @SerializedName("updateRecommended")
        UPDATE_RECOMMENDED,

        @SerializedName("updateAvailable")
        UPDATE_AVAILABLE,

        @SerializedName("mostRecent")
        MOST_RECENT
    }

    /**
     * Field notation of the current application update {@link Status}.
     */
    @SerializedName("value")
    private Status currentApplicationUpdateStatus;

    /**
     * Get the current application version {@link Status}.
     *
     * @return The status.
     */
    public final Status getCurrentApplicationUpdateStatus() {
        // Nothing in this class assigns the field, so it stays null until it is populated from
        // outside.
        return currentApplicationUpdateStatus;
    }
}
