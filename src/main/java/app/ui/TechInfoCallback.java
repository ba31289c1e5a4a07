/*
 * Lets an implementer receive a TechInfoCategoryFragment to bind itself to.
 */
package app.ui;

import lv.lmt.straume.fragment.TechInfoCategoryFragment;

public interface TechInfoCallback {
    void bindTechInfoCategoryFragment(TechInfoCategoryFragment techInfoCategoryFragment);
}
