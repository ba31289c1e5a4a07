/*
 * Injects the setup activity when its context becomes available. The activity's shared injected
 * flag makes repeated notifications do nothing, and the generated component is cast to
 * SetupActivityInjector to inject the activity as StraumeTVInputSetupActivity.
 */
package app.tvinput;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import lv.lmt.straume.tvinput.StraumeTVInputSetupActivity;

public class TvInputSetupContextListener implements OnContextAvailableListener {
    public final HiltSetupActivity activity;

    public TvInputSetupContextListener(HiltSetupActivity hiltSetupActivity) {
        this.activity = hiltSetupActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // The flag is set before injecting, so the same activity is never injected twice.
            this.activity.injected = true;
            ((SetupActivityInjector) this.activity.generatedComponent()).injectSetupActivity((StraumeTVInputSetupActivity) this.activity);
        }
    }
}
