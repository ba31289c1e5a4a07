/*
 * Activity base that writes a Timber debug line for each lifecycle, window, key,
 * voice-interaction, state-saving and intent callback it overrides, then hands the call to the
 * superclass. The log line comes before the superclass call, so it appears even if that call
 * throws. Several overrides reject a null argument first and throw before anything is logged. A
 * subclass keeps this logging only if its own overrides call super.
 */
package app.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public abstract class LoggingActivity extends androidx.appcompat.app.AppCompatActivity {
    public LoggingActivity() {
        // Logs the concrete subclass's canonical name; for a class without one, such as an
        // anonymous class, the log shows null.
        timber.log.Timber.d("%s constructor()", getClass().getCanonicalName());
    }

    @Override
    public void onAttachedToWindow() {
        // Each log line passes the activity itself, so its toString identifies the instance in the
        // output.
        timber.log.Timber.d("%s onAttachedToWindow", this);
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        timber.log.Timber.d("%s onBackPressed", this);
        // Routes back presses through the back-pressed dispatcher, so registered callbacks handle
        // them first and the activity's default behaviour runs only when no enabled callback does.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Throws on a null configuration before logging it or passing it on.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "newConfig");
        timber.log.Timber.d("%s onConfigurationChanged newConfig = %s", this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The bundle is null on a fresh start and non-null on recreation, which the log line
        // shows.
        timber.log.Timber.d("%s onCreate savedInstanceState = %s", this, bundle);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.d("%s onDestroy", this);
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        timber.log.Timber.d("%s onDetachedFromWindow", this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyEvent, "event");
        // The key code is logged as a number, and the superclass result is returned, so key
        // handling is unchanged.
        timber.log.Timber.d("%s onKeyDown keyCode = %s, event = %s", this, keyCode, keyEvent);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyEvent, "event");
        timber.log.Timber.d("%s onKeyUp keyCode = %s, event = %s", this, keyCode, keyEvent);
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onLocalVoiceInteractionStarted() {
        timber.log.Timber.d("%s onLocalVoiceInteractionStarted", this);
        super.onLocalVoiceInteractionStarted();
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        timber.log.Timber.d("%s onLocalVoiceInteractionStopped", this);
        super.onLocalVoiceInteractionStopped();
    }

    @Override
    public void onLowMemory() {
        timber.log.Timber.d("%s onLowMemory", this);
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        timber.log.Timber.d("%s onNewIntent intent = %s", this, intent);
        // Logs the incoming intent before the superclass sees it; getIntent keeps returning the
        // old intent unless setIntent is called.
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        timber.log.Timber.d("%s onPause", this);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        timber.log.Timber.d("%s onPostCreate savedInstanceState = %s", this, bundle);
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostCreate(Bundle bundle, PersistableBundle persistableBundle) {
        // Logs both bundles and forwards them unchanged to the matching superclass overload.
        timber.log.Timber.d("%s onPostCreate savedInstanceState = %s, persistentState = %s", this, bundle, persistableBundle);
        super.onPostCreate(bundle, persistableBundle);
    }

    @Override
    public void onPostResume() {
        timber.log.Timber.d("%s onPostResume", this);
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        timber.log.Timber.d("%s onRestart", this);
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // Throws on a null saved state, because the one-argument restore callback expects a
        // bundle.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        timber.log.Timber.d("%s onRestoreInstanceState savedInstanceState = %s", this, bundle);
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        timber.log.Timber.d("%s onRestoreInstanceState savedInstanceState = %s, persistentState = %s", this, bundle, persistableBundle);
        super.onRestoreInstanceState(bundle, persistableBundle);
    }

    @Override
    public void onResume() {
        timber.log.Timber.d("%s onResume", this);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
        // Logs the outgoing bundle before the superclass adds the view and fragment state to it.
        timber.log.Timber.d("%s onSaveInstanceState outState = %s", this, bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
        // Both bundles are checked for null, so a missing one throws before anything is logged or
        // saved.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(persistableBundle, "outPersistentState");
        timber.log.Timber.d("%s onSaveInstanceState outState = %s, outPersistentState = %s", this, bundle, persistableBundle);
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    public void onStart() {
        timber.log.Timber.d("%s onStart", this);
        super.onStart();
    }

    @Override
    public void onStop() {
        timber.log.Timber.d("%s onStop", this);
        super.onStop();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Unlike the other overrides, this one ends after logging and makes no superclass call.
        timber.log.Timber.d("%s onAttachFragment fragment = %s", this, fragment);
    }
}
