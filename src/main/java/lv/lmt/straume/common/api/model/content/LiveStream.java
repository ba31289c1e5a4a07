/*
 * Playable with an archive-availability flag read from the JSON key avlArchive, plus a way to copy
 * its live window from a LiveDates.
 */
package lv.lmt.straume.common.api.model.content;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class LiveStream extends Playable {

    @SerializedName("avlArchive")
    private final boolean willBeAvailableInArchive;

    /**
     * Mask 1 forces the flag to false, so a no-arg instance starts with the flag false.
     */
    public LiveStream() {
        this(false, 1, null);
    }

    public final boolean getWillBeAvailableInArchive() {
        return this.willBeAvailableInArchive;
    }

    public LiveStream(boolean willBeAvailableInArchive) {
        this.willBeAvailableInArchive = willBeAvailableInArchive;
    }

    // Bit 0 of the mask selects the default value for the archive flag
    public LiveStream(boolean willBeAvailableInArchive, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : willBeAvailableInArchive);
    }

    /**
     * Overwrites both live dates, including with nulls; the Playable start and end getters then
     * see the new values.
     */
    public final void updateDates(LiveDates liveDates) {
        setLiveDateFrom(liveDates.getLiveDateFrom());
        setLiveDateTo(liveDates.getLiveDateTo());
    }
}
