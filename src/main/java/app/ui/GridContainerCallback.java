/*
 * Lets an implementer receive a GridContainerFragment to bind itself to.
 */
package app.ui;

import lv.lmt.straume.fragment.GridContainerFragment;

public interface GridContainerCallback {
    void bindGridContainerFragment(GridContainerFragment gridContainerFragment);
}
