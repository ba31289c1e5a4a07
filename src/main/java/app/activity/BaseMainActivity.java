/*
 * Main-activity base that registers a context-ready listener on construction and injects itself
 * through its generated component.
 */
package app.activity;

import lv.lmt.straume.activity.MainActivity;

public abstract class BaseMainActivity extends BaseActivity {
    public boolean injected = false;

    public BaseMainActivity() {
        addOnContextAvailableListener(new ContextReadyListener(this));
    }

    // Injects the activity's dependencies only once
    @Override
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the inject call, so any later call returns without injecting
            // again.
            injected = true;
            ((MainActivityComponent) generatedComponent()).inject(
                    (MainActivity) this);
        }
    }
}
