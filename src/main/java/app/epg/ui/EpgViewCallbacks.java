/*
 * Declares callbacks for implementers when an EPG view is shown or hidden.
 */
package app.epg.ui;

public interface EpgViewCallbacks {
    void onShow();
    void onHide();
}
