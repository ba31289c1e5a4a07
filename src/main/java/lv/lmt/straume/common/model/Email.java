/*
 * Wraps one email string as a Kotlin inline value class. The static *_impl methods work on the raw
 * string, and box_impl and unbox_impl convert between that string and an Email object. Equality
 * and hashing depend only on the string.
 */
package lv.lmt.straume.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class Email {
    private final String email;

    public static boolean equals_impl(String str, Object obj) {
        if (!(obj instanceof Email)) {
            return false;
        }
        // areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(str, ((Email) obj).unbox_impl())) {
            return false;
        }
        return true;
    }

    public static final boolean equals_impl0(String str, String other) {
        return Intrinsics.areEqual(str, other);
    }

    public static int hashCode_impl(String str) {
        // Throws NullPointerException when the wrapped string is null.
        return str.hashCode();
    }

    public static String toString_impl(String str) {
        return "Email(email=" + str + ')';
    }

    public boolean equals(Object obj) {
        return equals_impl(this.email, obj);
    }

    public final String getEmail() {
        return this.email;
    }

    public int hashCode() {
        return hashCode_impl(this.email);
    }

    public String toString() {
        return toString_impl(this.email);
    }

    private Email(String email) {
        this.email = email;
    }

    public static final Email box_impl(String str) {
        return new Email(str);
    }

    /**
     * Returns its argument unchanged and performs no format check.
     */
    public static String constructor_impl(String email) {
        return email;
    }

    public final String unbox_impl() {
        return this.email;
    }
}
