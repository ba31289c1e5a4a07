/*
 * Declares a single hook, attachTo, that receives a BaseDialog.
 */
package app.dialog;

public interface DialogCallback {
    void attachTo(BaseDialog dialog);
}
