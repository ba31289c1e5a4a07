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

/**
 * Abstract holder for the channel info views; subclasses pass every view in and implement the two
 * list setters.
 */
public abstract class ChannelInfoBinding2 extends ViewDataBinding
{
    public final LinearLayout actionContainer;
    public final FrameLayout channelFrame;
    public final ChannelInfoView channelInfoView;
    public final LinearLayout detailsContainer;
    public final TextView titleText;
    public final FrameLayout logoFrame;
    public final MemoryLinearLayout programList;
    public final ImageView logoImage;
    public final FrameLayout favoriteFrame;
    public final ImageView favoriteIcon;
    public final MemoryLinearLayout scheduleList;
    public final TextView durationText;
    public final TrackButton primaryTrackButton;
    public final LinearLayout buttonRow;
    public final FrameLayout trackFrame;
    public final TrackButton secondaryTrackButton;
    public final FrameLayout secondaryTrackFrame;
    public final LinearLayout footer;
    public final LinearLayout bottomBar;
    /**
     * Model fields are not final, unlike the views, because they are set after construction.
     */
    public androidx.databinding.ObservableField<PlayerControlUiModel> trackList;
    public final TextView priceText;
    public final TextView subtitleText;
    public androidx.databinding.ObservableField<ChannelInfoUiModel> channelInfoList;
    public final LinearLayout infoContainer;
    /**
     * Views are assigned by position, so the caller's argument order must match this list exactly.
     * Many parameters share a type (LinearLayout, FrameLayout, TextView, TrackButton,
     * MemoryLinearLayout), so swapped arguments still compile.
     */
    public ChannelInfoBinding2( Object obj, View root, int i, LinearLayout infoContainer,
    LinearLayout actionContainer, FrameLayout channelFrame, TextView label,
    ChannelInfoView channelInfoView, LinearLayout detailsContainer, TextView titleText,
    FrameLayout logoFrame, MemoryLinearLayout programList, ImageView logoImage,
    FrameLayout favoriteFrame, ImageView favoriteIcon, MemoryLinearLayout scheduleList,
    Space space, TextView durationText, TrackButton primaryTrackButton,
    LinearLayout buttonRow, FrameLayout trackFrame, TrackButton secondaryTrackButton,
    FrameLayout secondaryTrackFrame, LinearLayout footer, LinearLayout bottomBar,
    LinearLayout container, TextView priceText, TextView subtitleText )
    {
        // i is the count of local observable fields handed to ViewDataBinding.
        super( obj, root, i );
        this.infoContainer = infoContainer;
        this.actionContainer = actionContainer;
        this.channelFrame = channelFrame;
        this.channelInfoView = channelInfoView;
        this.detailsContainer = detailsContainer;
        this.titleText = titleText;
        this.logoFrame = logoFrame;
        this.programList = programList;
        this.logoImage = logoImage;
        this.favoriteFrame = favoriteFrame;
        this.favoriteIcon = favoriteIcon;
        this.scheduleList = scheduleList;
        this.durationText = durationText;
        this.primaryTrackButton = primaryTrackButton;
        this.buttonRow = buttonRow;
        this.trackFrame = trackFrame;
        this.secondaryTrackButton = secondaryTrackButton;
        this.secondaryTrackFrame = secondaryTrackFrame;
        this.footer = footer;
        this.bottomBar = bottomBar;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
    }
    public abstract void setTracks( androidx.databinding.ObservableField<PlayerControlUiModel> tracks );
    public abstract void setChannelInfos( androidx.databinding.ObservableField<ChannelInfoUiModel> channelInfos );
}
