/*
 * Callback for a main menu item being chosen or gaining focus.
 */
package app.ui2;

import lv.lmt.straume.model.MainMenuItem;

public interface MainMenuListener {

    void onMenuItemSelected(final MainMenuItem action);

    void onMenuItemFocused(final MainMenuItem action);
}
