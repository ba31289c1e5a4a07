/*
 * Holds the consent screen's one navigation argument, hasMissingAcceptances. It can be built
 * directly or from a Bundle, and equality compares only that flag.
 */
package app.ui;

import android.os.Bundle;

public final class ConsentFragmentArgs implements androidx.navigation.NavArgs {
    public final boolean hasMissingAcceptances;

    public ConsentFragmentArgs(boolean z) {
        this.hasMissingAcceptances = z;
    }

    public static final ConsentFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ConsentFragmentArgs.class.getClassLoader());
        // A missing key falls back to true, the same as the no-argument constructor, so an empty
        // Bundle gives hasMissingAcceptances=true.
        if (bundle.containsKey("hasMissingAcceptances")) {
            z = bundle.getBoolean("hasMissingAcceptances");
        } else {
            z = true;
        }
        return new ConsentFragmentArgs(z);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsentFragmentArgs)) {
            return false;
        }
        if (this.hasMissingAcceptances == ((ConsentFragmentArgs) obj).hasMissingAcceptances) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 for true and 0 for false, which agrees with equals comparing only this flag.
     */
    public int hashCode() {
        boolean z = this.hasMissingAcceptances;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return new StringBuilder("ConsentFragmentArgs(hasMissingAcceptances=").append(this.hasMissingAcceptances).append(')').toString();
    }

    public ConsentFragmentArgs() {
        this(true);
    }
}
