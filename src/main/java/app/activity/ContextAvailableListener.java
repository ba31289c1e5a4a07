/*
 * Forwards the activity's context-available callback to the host's injectIfNeeded, which is how
 * BaseInjectableActivity gets injected once a context exists.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
  public final BaseInjectableActivity host;

  public ContextAvailableListener(BaseInjectableActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(Context context) {
    host.injectIfNeeded();
  }
}
