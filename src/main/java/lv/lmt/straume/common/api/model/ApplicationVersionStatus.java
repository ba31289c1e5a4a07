package lv.lmt.straume.common.api.model;

import ab.b_2;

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
        @b_2("updateMandatory")
        UPDATE_MANDATORY,

        @b_2("updateRecommended")
        UPDATE_RECOMMENDED,

        @b_2("updateAvailable")
        UPDATE_AVAILABLE,

        @b_2("mostRecent")
        MOST_RECENT
    }

    /**
     * Field notation of the current application update {@link Status}.
     */
    @b_2("value")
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
