/*
 * Declares four callbacks: an item selection plus start, stop and release.
 */
package app.ui.presenter;

public interface ProgramListCallback {
    void onItemSelected(Object item);
    void onStart();
    void onStop();
    void onRelease();
}
