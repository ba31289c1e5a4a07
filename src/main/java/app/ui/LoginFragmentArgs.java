/*
 * Navigation arguments holding one optional Uri, stored in a Bundle under the key "uriData".
 * Equality and hash code depend only on that Uri, and fromBundle rebuilds an instance from a
 * Bundle.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class LoginFragmentArgs implements androidx.navigation.NavArgs {
    public final Uri uri;

    public LoginFragmentArgs() {
        this(null);
    }

    public LoginFragmentArgs(Uri uri2) {
        this.uri = uri2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFragmentArgs)) {
            return false;
        }
        // areEqual treats two null Uris as equal, which matches hashCode returning 0 for a null
        // Uri.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, ((LoginFragmentArgs) obj).uri);
    }

    public int hashCode() {
        Uri uri2 = this.uri;
        if (uri2 == null) {
            return 0;
        }
        return uri2.hashCode();
    }

    public String toString() {
        return "DefaultLoginFragmentArgs(uriData=" + this.uri + ')';
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        Uri uri2;
        // Setting the class loader lets the Bundle unparcel the Uri. A null bundle throws
        // NullPointerException here.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("uriData")) {
            if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
                // Uri implements Parcelable, so the stored value is read and cast; a value of
                // another type under this key throws ClassCastException.
                uri2 = (Uri) bundle.get("uriData");
            } else {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key gives arguments with a null Uri rather than an error.
            uri2 = null;
        }
        return new LoginFragmentArgs(uri2);
    }
}
