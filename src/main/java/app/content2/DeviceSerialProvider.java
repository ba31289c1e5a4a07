/*
 * Returns a serial number, preferring a "serialNumber" string saved in user preferences and
 * falling back to the platform's Build.SERIAL when none is stored.
 */
package app.content2;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;
import preferences.UserPreferences;

public final class DeviceSerialProvider {
    public final UserPreferences userPreferences;

    public DeviceSerialProvider(UserPreferences sharedPreferenceManager) {
        Intrinsics.checkNotNullParameter(sharedPreferenceManager, "sharedPreferenceManager");
        this.userPreferences = sharedPreferenceManager;
    }

    public final String getSerialNumber() {
        // A missing key deserializes to null, which is what triggers the fallback.
        String str = (String) this.userPreferences.store.get("serialNumber", String.class);
        if (str == null) {
            str = Build.SERIAL;
            Intrinsics.checkNotNullExpressionValue(str, "SERIAL");
        }
        return str;
    }
}
