/*
 * Completion callback for the splash video that reports the end of playback to the splash
 * activity's view model once the media player completes.
 */
package app.activity;

import android.media.MediaPlayer;

import lv.lmt.straume.activity.SplashActivity;

public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Throws if no activity was supplied.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.getLoadingHost().onSplashVideoFinished();
    }

    public SplashCompletionListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
