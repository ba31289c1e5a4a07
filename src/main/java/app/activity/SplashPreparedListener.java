/*
 * Shared prepared-callback for the splash video that seeks to 1 ms, waits half a second on the
 * calling thread, then starts playback; any failure is rethrown unchecked.
 */
package app.activity;

import android.media.MediaPlayer;

import lv.lmt.straume.activity.SplashActivity;

public final class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final SplashPreparedListener INSTANCE = new SplashPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.seekTo(1);
            Thread.sleep(500);
            mediaPlayer.start();
        } catch (Throwable throwable) {
            // An InterruptedException from the sleep is rethrown here like any other throwable.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
