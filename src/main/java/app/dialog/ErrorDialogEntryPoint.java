/*
 * Entry point through which ErrorDialogFragmentBase has the component inject an
 * ErrorDialogFragment.
 */
package app.dialog;

public interface ErrorDialogEntryPoint {
    void inject(ErrorDialogFragment fragment);
}
