/*
 * Declares a callback that receives a PageFragment in a single action method.
 */
package app.ui;

import lv.lmt.straume.fragment.PageFragment;

public interface PageFragmentListener {

  void onPageAction(PageFragment fragment);
}
