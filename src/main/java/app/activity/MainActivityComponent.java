/*
 * Dependency-injection entry point that fills in a main activity's injected members.
 */
package app.activity;

import lv.lmt.straume.activity.MainActivity;

public interface MainActivityComponent {
    void inject(MainActivity activity);
}
