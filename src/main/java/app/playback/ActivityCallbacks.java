/*
 * Base for lifecycle observers that need only a few events; it leaves onActivityStarted and
 * onActivityStopped unimplemented, so each concrete subclass must supply those two.
 */
package app.playback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Empty lifecycle callbacks, so subclasses only override what they need
public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
