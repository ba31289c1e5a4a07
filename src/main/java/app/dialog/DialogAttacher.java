/*
 * Contract for handing a StraumeBaseDialog to something that attaches to it.
 */
package app.dialog;

public interface DialogAttacher {
    void attachTo(StraumeBaseDialog dialog);
}
