package lv.lmt.straume.common.api.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Model values used for a persons.
 */
public final class Person {

    /**
     * Unique identifier.
     */
    private int id = -1;

    /**
     * Persons name.
     */
    @NotNull
    private String name = "";

    /**
     * Persons position.
     */
    @NotNull
    private String position = "ACTOR";

    /**
     * Get a string representing the person.
     *
     * @return The string value.
     */
    @Override
    @NotNull
    public String toString() {
        // Only the name is shown, so an unnamed person prints as an empty string.
        return this.name;
    }

    /**
     * Get the person id.
     *
     * @return The person id.
     */
    public final int getId() {
        // The id stays -1 until it is set.
        return this.id;
    }

    /**
     * Get the person name.
     *
     * @return The person name.
     */
    @NotNull
    public final String getName() {
        return this.name;
    }

    /**
     * Get the person position.
     *
     * @return The person position.
     */
    @NotNull
    public final String getPosition() {
        // The default is ACTOR. Any string is kept, and nothing limits the value to ACTOR or
        // DIRECTOR.
        return this.position;
    }

    /**
     * Set the person id.
     *
     * @param value Value.
     */
    public final void setId(final int value) {
        this.id = value;
    }

    /**
     * Set the person name.
     *
     * @param value Value.
     */
    public final void setName(@NotNull final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    /**
     * Set the person position.
     *
     * @param value Value.
     */
    public final void setPosition(@NotNull final String value) {
        // The value is stored as given, with no check against the ACTOR or DIRECTOR constants.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.position = value;
    }

    /**
     * Notation of the Actor position.
     */
    public static final String ACTOR = "ACTOR";

    /**
     * Notation of the Director position.
     */
    public static final String DIRECTOR = "DIRECTOR";

    /**
     * {@link Person} static {@link Companion} class.
     */
    public static final class Companion {

        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Companion holds no state, and its marker argument is ignored.
     */
    public static final Companion Companion = new Companion(null);
}
