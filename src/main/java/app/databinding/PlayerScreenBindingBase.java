package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branovex.android.player.PlayerView;

import lv.lmt.straume.view.PlayerPanelTutorialView;

public abstract class PlayerScreenBindingBase extends ViewDataBinding {

    public final TextView ageRestrictionView;
    public final TextView channelSwitcher;
    public final PlayerPanelTutorialView tutorialView;
    public final FrameLayout loadingContainer;
    public final FrameLayout playerShutter;
    public final PlayerView playerView;
    /** The screen's first text, the age restriction view, as the player's observers name it. */
    public final TextView titleText;
    /** The screen's second text, the channel switcher (shown for a while), as the observers name it. */
    public final TextView subtitleText;
    /** The side panels' tutorial view, as the player's observers name it. */
    public final PlayerPanelTutorialView controlsView;

    /**
     * PlayerScreenBindingImpl passes views by slot number. The two TextViews and the three
     * FrameLayouts can be swapped without a compile error, so keep names and order aligned.
     */
    public PlayerScreenBindingBase(
        Object bindingComponent,
        View root,
        int localFieldCount,
        TextView ageRestrictionView,
        TextView channelSwitcher,
        PlayerPanelTutorialView tutorialView,
        FrameLayout loadingContainer,
        FrameLayout nextPlaybackContainer,
        FrameLayout shutter,
        PlayerView playerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ageRestrictionView = ageRestrictionView;
        this.channelSwitcher = channelSwitcher;
        this.tutorialView = tutorialView;
        this.loadingContainer = loadingContainer;
        this.playerShutter = shutter;
        this.playerView = playerView;
        this.titleText = ageRestrictionView;
        this.subtitleText = channelSwitcher;
        this.controlsView = tutorialView;
    }
}
