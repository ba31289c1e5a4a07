/*
 * Callbacks for toggling a favorite, clicking play and showing a toast with a duration.
 */
package app.di2;

public interface ContentEventListener {
    void onFavoriteToggle();

    void onPlayClick();

    void onShowToast(String message, int duration);
}
