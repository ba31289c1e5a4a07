package app.ui;

import lv.lmt.straume.fragment.MenuNavFragment;

/**
 * Implementers receive the MenuNavFragment they are bound to.
 */
public interface MenuNavCallback {
    void bindMenuNavFragment(MenuNavFragment menuNavFragment);
}
