/*
 * Component contract that SearchFragmentHiltBase uses to inject a SearchFragment.
 */
package app.ui;

import lv.lmt.straume.fragment.SearchFragment;

public interface SearchFragmentEntryPoint {
    void injectSearchFragment(SearchFragment searchFragment);
}
