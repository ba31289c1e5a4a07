package lv.lmt.straume.common.api.model;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * LMT API authentication token model.
 */
public final class LmtAuthToken {

    /**
     * {@link LmtAuthToken} identification.
     */
    private int id;

    /**
     * {@link LmtAuthToken} type.
     */
    private String type;

    /**
     * {@link LmtAuthToken} unique resource identification.
     */
    private String uid;

    /**
     * {@link LmtAuthToken} expiration date and time.
     */
    private DateTime expires;

    /**
     * Get the expiration date and time.
     *
     * @return The date and time.
     */
    public final org.joda.time.DateTime getExpires() {
        return this.expires;
    }

    /**
     * Get the unique id.
     *
     * @return The unique id.
     */
    public final int getId() {
        // The value -1 comes from the no-argument constructor and the mask default.
        return this.id;
    }

    /**
     * Get the type id.
     *
     * @return The type id.
     */
    public final String getType() {
        return this.type;
    }

    /**
     * Get the UUID.
     *
     * @return The UUID.
     */
    public final String getUid() {
        return this.uid;
    }

    /**
     * Set the expiration date and time.
     *
     * @param value Value.
     */
    public final void setExpires(@NotNull final org.joda.time.DateTime value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.expires = value;
    }

    /**
     * Set the unique id.
     *
     * @param value Value.
     */
    public final void setId(final int value) {
        this.id = value;
    }

    /**
     * Set the type id.
     *
     * @param value Value.
     */
    public final void setType(@NotNull final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.type = value;
    }

    /**
     * Set the UUID.
     *
     * @param value Value.
     */
    public final void setUid(@NotNull final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.uid = value;
    }

    /**
     * Initialize with id, type, uid, and expiration, date, and time.
     *
     * @param id Identification.
     * @param type Type.
     * @param uid Unique id.
     * @param expires Expiration date and time.
     */
    public LmtAuthToken(final int id, @NotNull final String type, @NotNull final String uid,
                        @NotNull final DateTime expires) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(expires, "expires");
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.expires = expires;
    }

    /**
     * Initialize default values.
     */
    public LmtAuthToken() {
        // Defaults are id -1, type "LmtAuthToken", empty uid, and an expiry equal to the current
        // time at construction, so a default token is already due.
        this(-1, "LmtAuthToken", "", new DateTime());
    }

    /**
     * Initialize, using default values for the arguments flagged in the mask.
     *
     * @param id Identification.
     * @param type Type.
     * @param uid Unique id.
     * @param expires Expiration date and time.
     * @param mask Mask values.
     * @param constructorMarker Constructor marker.
     */
    public LmtAuthToken(int id, String type, String uid, DateTime expires, int mask,
                        DefaultConstructorMarker constructorMarker) {
        // Each set bit in mask swaps one argument for its default: 1 id, 2 type, 4 uid, 8 expires.
        // For example, mask 5 (1|4) gives id -1 and an empty uid while keeping type and expires.
        // The marker is ignored.
        this((mask & 1) != 0 ? -1 : id, (mask & 2) != 0 ? "LmtAuthToken" : type,
                (mask & 4) != 0 ? "" : uid, (mask & 8) != 0 ? new DateTime() : expires);
    }
}
