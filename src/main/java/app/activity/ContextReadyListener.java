/*
 * Gives BaseMainActivity the same hook: when its context becomes available, the host's
 * injectIfNeeded is called.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextReadyListener implements OnContextAvailableListener {
  public final BaseMainActivity host;

  public ContextReadyListener(BaseMainActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(Context context) {
    host.injectIfNeeded();
  }
}
