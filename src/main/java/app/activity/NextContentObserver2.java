/*
 * Observer that reacts to the next content to play. It computes the seconds left in the current
 * stream and either plays the next item at once or shows an up-next panel that counts down those
 * seconds. Before the panel is shown, the controls-hide and inactivity timers are cancelled and
 * any earlier panel is removed, so each update leaves a single up-next panel. The new panel is
 * stored on the activity and added to its active panels.
 */
package app.activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.launch.HideTimer;

import app.dialog.UpNextDialog;

import lv.lmt.straume.R;
import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.NextContent;

public final class NextContentObserver2<T> implements Observer<T> {

    public final PlayerActivity activity;

    public NextContentObserver2(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            NextContent nextContent = (NextContent) t;
            Content content = nextContent.getContent();
            if (content != null) {
                // Integer division in whole seconds: a duration of 95000 ms at position 90500 ms
                // gives 4 (4.5 truncated), and a position within the last second gives 0.
                long remaining = (this.activity.getLoadingHost().getPlayerController().getDuration() - this.activity.getLoadingHost().getPlayerController().getCurrentPosition()) / 1000;
                PlayerActivity playerActivity = this.activity;
                // Stored on the activity first, then read back below as the countdown.
                playerActivity.autoplayCountdown = remaining;
                // No time left, or a negative gap once the position passes the duration, skips the
                // panel and plays the next item at once.
                if (remaining <= 0) {
                    // Re-reads the latest next content from the view model instead of using the
                    // observed value.
                    NextContent next = playerActivity.getLoadingHost().nextContentLiveData.getValue();
                    if (next != null) {
                        PlayerActivity playerActivity2 = this.activity;
                        playerActivity2.playNextContent(next);
                    }
                } else {
                    HideTimer controlsHideTimer = playerActivity.controlsHideTimer;
                    if (controlsHideTimer != null) {
                        // Both timers are cancelled so that neither fires while the countdown
                        // panel is on screen.
                        controlsHideTimer.cancel();
                    }
                    HideTimer inactivityTimer = this.activity.inactivityTimer;
                    if (inactivityTimer != null) {
                        inactivityTimer.cancel();
                    }
                    long countdown = this.activity.autoplayCountdown;
                    FragmentManager manager = this.activity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                    PlayerActivity playerActivity3 = this.activity;
                    UpNextDialog upNextDialog = playerActivity3.upNextDialog;
                    if (upNextDialog != null) {
                        // Any previous panel is removed first, so repeated updates replace it
                        // instead of stacking panels.
                        androidx.fragment.app.FragmentTransaction removal = manager.beginTransaction();
                        removal.remove(upNextDialog);
                        removal.commit();
                    }
                    int id = content.getId();
                    UpNextDialog upNextDialog2 = new UpNextDialog();
                    // The countdown is handed to the panel in milliseconds: 4 seconds becomes
                    // 4000.
                    upNextDialog2.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{
                            new kotlin.Pair<>("content_id", Integer.valueOf(id)),
                            new kotlin.Pair<>("countdown_millis", Long.valueOf(countdown * 1000L))
                    }));
                    playerActivity3.upNextDialog = upNextDialog2;
                    androidx.fragment.app.FragmentTransaction addition = manager.beginTransaction();
                    UpNextDialog upNextDialog3 = this.activity.upNextDialog;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(upNextDialog3);
                    addition.add(R.id.next_playback_container, upNextDialog3, null);
                    addition.commit();
                    // Runs the add at once, so the panel is attached before it is recorded as an
                    // active panel.
                    manager.executePendingTransactions();
                    this.activity.activePanels.add(this.activity.upNextDialog);
                }
            }
        }
    }
}
