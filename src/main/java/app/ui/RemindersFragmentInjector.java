/*
 * Declares one method that receives a RemindersFragment instance for injection.
 */
package app.ui;

import lv.lmt.straume.fragment.RemindersFragment;

public interface RemindersFragmentInjector {
    void inject(RemindersFragment remindersFragment);
}
