/*
 * Lets an implementer receive a TechInfoConfirmFragment to bind itself to.
 */
package app.ui;

import lv.lmt.straume.fragment.TechInfoConfirmFragment;

public interface TechInfoConfirmCallback {
    void bind(TechInfoConfirmFragment techInfoConfirmFragment);
}
