/*
 * Callback contract that receives a ProfileFragment to act on.
 */
package app.ui;

import lv.lmt.straume.fragment.ProfileFragment;

public interface ProfileVisitor {
    void visit(ProfileFragment profileFragment);
}
