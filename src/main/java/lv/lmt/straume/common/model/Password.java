/*
 * Wraps one password string as a Kotlin inline value class. The static *_impl methods work on the
 * raw string, and box_impl and unbox_impl move between the raw string and a Password object.
 * Equality and hashing use the string alone.
 */
package lv.lmt.straume.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class Password {
    private final String password;

    public static boolean equals_impl(String str, Object obj) {
        if (!(obj instanceof Password)) {
            return false;
        }
        // areEqual is null-tolerant and returns true when both strings are null.
        if (!Intrinsics.areEqual(str, ((Password) obj).unbox_impl())) {
            return false;
        }
        return true;
    }

    public static final boolean equals_impl0(String str, String other) {
        return Intrinsics.areEqual(str, other);
    }

    public static int hashCode_impl(String str) {
        // A null wrapped string makes this throw NullPointerException.
        return str.hashCode();
    }

    public static String toString_impl(String str) {
        // The raw string appears in the returned text.
        return "Password(password=" + str + ')';
    }

    public boolean equals(Object obj) {
        return equals_impl(this.password, obj);
    }

    public final String getPassword() {
        return this.password;
    }

    public int hashCode() {
        return hashCode_impl(this.password);
    }

    public String toString() {
        return toString_impl(this.password);
    }

    private Password(String password) {
        this.password = password;
    }

    public final String unbox_impl() {
        return this.password;
    }

    /**
     * Returns the input unchanged; no rule is applied to the value.
     */
    public static String constructor_impl(String str) {
        return str;
    }

    public static final Password box_impl(String str) {
        return new Password(str);
    }
}
