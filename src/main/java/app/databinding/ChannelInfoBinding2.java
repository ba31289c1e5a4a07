/*
 * Holds typed references to the views of a channel info panel, so callers reach them as fields
 * instead of looking them up by id. A subclass supplies each view through the constructor, which
 * stores them once in final fields. The subclass also implements the two abstract setters, which
 * take observable models for the track controls and for channel details. ViewDataBinding receives
 * the binding component, the root view and the observed-field count unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.playerui.PlayerControlUiModel;
import lv.lmt.straume.MemoryLinearLayout;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import lv.lmt.straume.view.ChannelInfoView;
import lv.lmt.straume.view.TrackButton;

public abstract class ChannelInfoBinding2 extends ViewDataBinding
{
    public final LinearLayout actionContainer;
    public final FrameLayout channelFrame;
    public final ChannelInfoView channelInfoView;
    public final LinearLayout descriptionContainer;
    public final TextView descriptionTv;
    public final FrameLayout endButtonFl;
    public final MemoryLinearLayout programList;
    public final ImageView imageIv;
    public final FrameLayout favoriteFrame;
    public final ImageView playPauseIv;
    public final MemoryLinearLayout scheduleList;
    public final TextView durationText;
    public final TrackButton archiveButton;
    public final LinearLayout buttonRow;
    public final FrameLayout trackFrame;
    public final TrackButton restartButton;
    public final FrameLayout startButtonFl;
    public final LinearLayout footer;
    public final LinearLayout bottomBar;
    /**
     * Observable holder for the player control model. It is not final and is not assigned in this
     * class, so it stays null until other code sets it.
     */
    public androidx.databinding.ObservableField<PlayerControlUiModel> trackList;
    public final TextView titleTv;
    public final TextView subtitleText;
    /**
     * Observable holder for the channel info model. Like trackList, the constructor leaves it
     * null.
     */
    public androidx.databinding.ObservableField<ChannelInfoUiModel> channelInfoList;
    public final LinearLayout infoContainer;
    /**
     * The third argument is the count of locally observed fields handed to ViewDataBinding. Each
     * view argument must already be the matching view from the inflated layout, because it is
     * stored without any check.
     */
    public ChannelInfoBinding2( Object obj, View root, int i, LinearLayout infoContainer,
    LinearLayout actionContainer, FrameLayout channelFrame, TextView label,
    ChannelInfoView channelInfoView, LinearLayout descriptionContainer, TextView descriptionTv,
    FrameLayout endButtonFl, MemoryLinearLayout programList, ImageView imageIv,
    FrameLayout favoriteFrame, ImageView playPauseIv, MemoryLinearLayout scheduleList,
    Space space, TextView durationText, TrackButton archiveButton,
    LinearLayout buttonRow, FrameLayout trackFrame, TrackButton restartButton,
    FrameLayout startButtonFl, LinearLayout footer, LinearLayout bottomBar,
    LinearLayout container, TextView titleTv, TextView subtitleText )
    {
        super( obj, root, i );
        this.infoContainer = infoContainer;
        this.actionContainer = actionContainer;
        this.channelFrame = channelFrame;
        this.channelInfoView = channelInfoView;
        this.descriptionContainer = descriptionContainer;
        this.descriptionTv = descriptionTv;
        this.endButtonFl = endButtonFl;
        this.programList = programList;
        this.imageIv = imageIv;
        this.favoriteFrame = favoriteFrame;
        this.playPauseIv = playPauseIv;
        this.scheduleList = scheduleList;
        this.durationText = durationText;
        this.archiveButton = archiveButton;
        this.buttonRow = buttonRow;
        this.trackFrame = trackFrame;
        this.restartButton = restartButton;
        this.startButtonFl = startButtonFl;
        this.footer = footer;
        this.bottomBar = bottomBar;
        this.titleTv = titleTv;
        this.subtitleText = subtitleText;
    }
    /**
     * Implemented by the subclass to accept the observable track-control model.
     */
    public abstract void setTracks( androidx.databinding.ObservableField<PlayerControlUiModel> tracks );
    /**
     * Implemented by the subclass to accept the observable channel info model.
     */
    public abstract void setChannelInfos( androidx.databinding.ObservableField<ChannelInfoUiModel> channelInfos );
}
