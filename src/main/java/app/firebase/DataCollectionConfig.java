/*
 * Decides once, at construction, whether data collection is enabled. A value saved in a per-key
 * SharedPreferences file wins first. Failing that, a boolean in the app manifest meta-data is
 * used, and otherwise the result is true. From API 24 the preferences are opened through a
 * device-protected storage context, so they can be read before the user unlocks the device.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import app.events.CollectionCallback;

public class DataCollectionConfig {

  public boolean dataCollectionEnabled;
  
  public final Context context;
  public final SharedPreferences prefs;
  public final CollectionCallback callback;

  public DataCollectionConfig(Context context, String persistenceKey,
      CollectionCallback callback) {
    // On API 24+ the preferences live in device protected storage.
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 24) {
      if (sdkInt >= 24) {
        context = ContextCompat.createDeviceProtectedStorageContext(context);
      } else {
        context = null;
      }
    }
    this.context = context;
    // Appending persistenceKey to the fixed prefix gives each key its own preferences file.
    this.prefs =
        this.context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.callback = callback;
    // This must run last, because initializeEnabledState reads prefs and context, which are
    // assigned just above.
    this.dataCollectionEnabled = initializeEnabledState();
  }

  /** Retrieves whether or not data collection has been enabled. */
  private boolean initializeEnabledState() {

    if (this.prefs.contains("firebase_data_collection_default_enabled")) {
      // The fallback true never applies here, because contains has already confirmed the key
      // exists.
      return this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // Check the manifest.
      try {

        PackageManager packageManager = this.context.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey(
                  "firebase_data_collection_default_enabled")) {
            return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }

      } catch (PackageManager.NameNotFoundException e) {
        // Something went wrong retrieving the app config. Return enabled by default.
        return true;
      }
      // Return the default.
      return true;
    }
  }
}
