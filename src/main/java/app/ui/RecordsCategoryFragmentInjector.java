/*
 * Declares one method that receives a RecordsCategoryFragment instance for injection.
 */
package app.ui;

import lv.lmt.straume.fragment.RecordsCategoryFragment;

public interface RecordsCategoryFragmentInjector {
    void inject(RecordsCategoryFragment recordsCategoryFragment);
}
