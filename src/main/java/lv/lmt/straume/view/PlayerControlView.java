/*
 * Player overlay that turns key presses and clicks into PlayerEvent values. Each event is wrapped
 * in a OneShot and posted to a private MutableLiveData. A screen receives them by calling
 * addPlayerEventSourceToLiveData with its MediatorLiveData, and detaches with
 * removePlayerEventSourceFromLiveData. Audio and subtitle choices are rebuilt as TrackButton rows
 * from the PlayerSettings in a PlayerControlUiModel field: setUiModelObservableField draws the
 * current value and registers a callback for later changes, which stopObservingField removes.
 * Progress updates and focus requests arrive through LiveData observed against a caller's
 * LifecycleOwner.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.databinding.ChannelInfoBinding2;

import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;
import tracks.SubtitleTrack;

import player.PlayerEvent;

import app.playerui.ArchiveAction;
import app.playerui.PlayerControlUiModel;

import app.util2.OneShot;

import java.util.List;
import java.util.Locale;

import lv.lmt.straume.R;
import lv.lmt.straume.model.PlayerSettings;
import lv.lmt.straume.model.ProgressInfo;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;

/**
 * View that shows user contextual menu to set up parameters of the current playback stream
 */
public final class PlayerControlView extends FrameLayout {
    /**
     * Outgoing event stream. Only postPlayerEvent writes to it, and outside code reaches it only
     * as a source added to a MediatorLiveData.
     */
    private final MutableLiveData<OneShot<PlayerEvent>> _playerEventLiveData;
    final ChannelInfoBinding2 binding;
    private ObservableField<ChannelInfoUiModel> epgUiModelObservableField;
    /**
     * One instance, shared so that setUiModelObservableField and stopObservingField add and remove
     * the same callback.
     */
    private final Observable.OnPropertyChangedCallback propertyChangeCallback;
    private ObservableField<PlayerControlUiModel> uiModelObservableField;

    public PlayerControlView(Context context) {
        this(context, null, 0);
    }

    public PlayerControlView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlayerControlView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ChannelInfoBinding2 inflate = (ChannelInfoBinding2) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_player_control, this, true);
        this.binding = inflate;
        this._playerEventLiveData = new MutableLiveData<>();
        this.propertyChangeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Senders that are not an ObservableField give null and are ignored. A
                // PlayerControlUiModel with non-null settings rebuilds both track rows from
                // scratch.
                Object value = sender instanceof ObservableField ? ((ObservableField<?>) sender).get() : null;
                if (value instanceof PlayerControlUiModel) {
                    PlayerSettings playerSettings = ((PlayerControlUiModel) value).playerSettings;
                    if (playerSettings != null) {
                        PlayerControlView.this.setAvailableAudioTracks(playerSettings.getAudioTrackList(), playerSettings.getSelectedAudioTrack());
                        PlayerControlView.this.setAvailableSubtitleTracks(playerSettings.getSubtitleTrackList(), playerSettings.getSelectedSubtitleTrack());
                    }
                }
            }
        };
        setFocusable(true);
        // Children get focus first; the container takes it only when no descendant wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        inflate.startButtonFl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only DPAD_CENTER and ENTER are handled; other keys return false so normal focus
                // navigation still receives them.
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keyCode != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                // Action 0 is ACTION_DOWN and posts Command(8); action 1 is ACTION_UP and posts
                // Command(9). Any other action is left unhandled. Returning true for both stops
                // the view's own key handling from also running.
                int action = event.getAction();
                if (action != 0) {
                    if (action != 1) {
                        return false;
                    }
                    PlayerControlView.this.postPlayerEvent(new PlayerEvent.Command(9));
                    return true;
                }
                PlayerControlView.this.postPlayerEvent(new PlayerEvent.Command(8));
                return true;
            }
        });
        // A click on favoriteFrame posts Command(3).
        inflate.favoriteFrame.setOnClickListener(view -> onBackButtonClick(this, view));
        inflate.endButtonFl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keyCode != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                // Same scheme as the start button: ACTION_DOWN posts Command(10), ACTION_UP posts
                // Command(11).
                int action = event.getAction();
                if (action != 0) {
                    if (action != 1) {
                        return false;
                    }
                    PlayerControlView.this.postPlayerEvent(new PlayerEvent.Command(11));
                    return true;
                }
                PlayerControlView.this.postPlayerEvent(new PlayerEvent.Command(10));
                return true;
            }
        });
        // restartButton posts Command(12). What archiveButton posts depends on the archive action
        // held in the UI model.
        inflate.restartButton.setOnClickListener(view -> onSkipButtonClick(this, view));
        inflate.archiveButton.setOnClickListener(view -> onSettingsButtonClick(this, view));
        // Initial focus goes to favoriteFrame.
        inflate.favoriteFrame.requestFocus();
    }

    /**
     * Re-posts each event unchanged onto the mediator. postValue hands the value to the main
     * thread, and several posts made before delivery leave only the last one for observers.
     */
    private static void forwardPlayerEvent(MediatorLiveData<OneShot<PlayerEvent>> mediatorLiveData, OneShot<PlayerEvent> oneShot) {
        mediatorLiveData.postValue(oneShot);
    }

    /** forwardPlayerEvent, as the player screen's observers call it. */
    public static void forwardEvent(MediatorLiveData<OneShot<PlayerEvent>> mediatorLiveData, OneShot<PlayerEvent> oneShot) {
        forwardPlayerEvent(mediatorLiveData, oneShot);
    }

    /**
     * Each event gets a fresh OneShot. Delivery is deferred to the main loop even when this is
     * called from the main thread.
     */
    private final void postPlayerEvent(PlayerEvent playerEvent) {
        this._playerEventLiveData.postValue(new OneShot<>(playerEvent));
    }

    public final void setAvailableAudioTracks(List<? extends MediaFormat2> list, MediaFormat2 mediaFormat2) {
        final ChannelInfoBinding2 channelInfoBinding2 = this.binding;
        // Old buttons are cleared before the size check, so a null list, or one with zero or one
        // track, leaves the row empty as well as hidden.
        channelInfoBinding2.actionContainer.removeAllViews();
        if (list == null || list.size() <= 1) {
            channelInfoBinding2.infoContainer.setVisibility(View.GONE);
            return;
        }
        channelInfoBinding2.programList.setVisibility(View.VISIBLE);
        channelInfoBinding2.infoContainer.setVisibility(View.VISIBLE);
        // Example: tracks with trackId 1, 2 and 3 and a selected format with trackId 2 give three
        // buttons, with only the second selected. A null language is shown as ??.
        for (final MediaFormat2 mediaFormat22 : list) {
            TrackButton trackButton = new TrackButton(getContext());
            trackButton.setFocusable(true);
            String str = mediaFormat22.language;
            if (str == null) {
                str = "??";
            } else {
                str = str.toUpperCase(Locale.getDefault());
            }
            trackButton.setText(str);
            if (mediaFormat2 != null && mediaFormat2.trackId == mediaFormat22.trackId) {
                trackButton.setSelected(true);
            }
            trackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PlayerControlView.this.postPlayerEvent(new PlayerEvent.AudioTrackSelected(mediaFormat22));
                    // Walks the row from the last child to the first and leaves only the clicked
                    // button selected; the event is posted before the row is updated.
                    for (int i = channelInfoBinding2.actionContainer.getChildCount() - 1; -1 < i; i--) {
                        View childAt = channelInfoBinding2.actionContainer.getChildAt(i);
                        childAt.setSelected(childAt == view);
                    }
                }
            });
            channelInfoBinding2.actionContainer.addView(trackButton);
        }
    }

    public final void setAvailableSubtitleTracks(List<? extends LanguageTrack> list, LanguageTrack languageTrack) {
        final ChannelInfoBinding2 channelInfoBinding2 = this.binding;
        // Unlike the audio row, the bottom bar is cleared only after this check, so with one track
        // or none the footer is hidden but keeps its earlier buttons.
        if (list == null || list.size() <= 1) {
            channelInfoBinding2.footer.setVisibility(View.GONE);
            return;
        }
        channelInfoBinding2.programList.setVisibility(View.VISIBLE);
        channelInfoBinding2.footer.setVisibility(View.VISIBLE);
        channelInfoBinding2.bottomBar.removeAllViews();
        final LanguageTrack languageTrack2 = languageTrack;
        for (final LanguageTrack languageTrack3 : list) {
            boolean z = true;
            // A button is selected when its index equals the selected track's index. When no track
            // is selected, the button whose own index is -1 is selected instead; for example, a
            // null selection marks only the entry with index -1.
            boolean z2 = languageTrack2 == null && languageTrack3.index == -1;
            if (languageTrack2 == null || languageTrack2.index != languageTrack3.index) {
                z = false;
            }
            TrackButton trackButton = new TrackButton(getContext());
            if (z2 || z) {
                trackButton.setSelected(true);
            }
            // The label is the uppercased language. Without a language it falls back to the label
            // for a SubtitleTrack and to the description for other track types.
            String str = languageTrack3.language;
            if (str != null) {
                str = str.toUpperCase(Locale.getDefault());
            } else {
                str = languageTrack3 instanceof SubtitleTrack ? ((SubtitleTrack) languageTrack3).label : languageTrack3.description;
            }
            trackButton.setText(str);
            trackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PlayerControlView.onSubtitleTrackClick(PlayerControlView.this, languageTrack3, channelInfoBinding2, view);
                }
            });
            channelInfoBinding2.bottomBar.addView(trackButton);
        }
    }

    /**
     * Posts the selection first, then marks only the clicked child of the bottom bar as selected.
     */
    private static void onSubtitleTrackClick(PlayerControlView playerControlView, LanguageTrack languageTrack, ChannelInfoBinding2 channelInfoBinding2, View view) {
        playerControlView.postPlayerEvent(new PlayerEvent.SubtitleTrackSelected(languageTrack));
        for (int i = channelInfoBinding2.bottomBar.getChildCount() - 1; -1 < i; i--) {
            View childAt = channelInfoBinding2.bottomBar.getChildAt(i);
            childAt.setSelected(childAt == view);
        }
    }

    public final void setUiModelObservableField(ObservableField<PlayerControlUiModel> field) {
        this.uiModelObservableField = field;
        ChannelInfoBinding2 channelInfoBinding2 = this.binding;
        // The binding is set and flushed at once, so layout expressions reflect the new field
        // before this method returns. A null field is bound and then ends the method.
        channelInfoBinding2.setTracks(field);
        channelInfoBinding2.executePendingBindings();
        if (field == null) {
            return;
        }
        // The callback fires only on later changes, so the current value is drawn directly below.
        field.addOnPropertyChangedCallback(this.propertyChangeCallback);
        PlayerControlUiModel playerControlUiModel = field.get();
        if (playerControlUiModel == null) {
            return;
        }
        PlayerSettings playerSettings = playerControlUiModel.playerSettings;
        if (playerSettings != null) {
            setAvailableAudioTracks(playerSettings.getAudioTrackList(), playerSettings.getSelectedAudioTrack());
            setAvailableSubtitleTracks(playerSettings.getSubtitleTrackList(), playerSettings.getSelectedSubtitleTrack());
        }
    }

    private static void onSkipButtonClick(PlayerControlView playerControlView, View view) {
        playerControlView.postPlayerEvent(new PlayerEvent.Command(12));
    }

    private static void onBackButtonClick(PlayerControlView playerControlView, View view) {
        playerControlView.postPlayerEvent(new PlayerEvent.Command(3));
    }

    private static void onSettingsButtonClick(PlayerControlView playerControlView, View view) {
        // Reads the value of archiveActionButtonType and maps its ordinal through WhenMappings. A
        // null anywhere in this chain gives -1, and no event is posted.
        ObservableField<PlayerControlUiModel> observableField = playerControlView.uiModelObservableField;
        PlayerControlUiModel playerControlUiModel;
        ObservableField<?> archiveActionField;
        ArchiveAction archiveAction;
        if (observableField != null && (playerControlUiModel = observableField.get()) != null
                && (archiveActionField = playerControlUiModel.archiveActionButtonType) != null) {
            archiveAction = (ArchiveAction) archiveActionField.get();
        } else {
            archiveAction = null;
        }
        int i = archiveAction == null ? -1 : WhenMappings.$EnumSwitchMapping$0[archiveAction.ordinal()];
        PlayerEvent playerEvent;
        // A mapped 1 (ordinal 2) posts Command(14). A mapped 2 or 3 (ordinals 0 and 1) posts
        // ArchiveActionClick.INSTANCE. Any other ordinal reads 0 from the table and posts nothing.
        if (i != 1) {
            if (i != 2 && i != 3) {
                return;
            }
            playerEvent = PlayerEvent.ArchiveActionClick.INSTANCE;
        } else {
            playerEvent = new PlayerEvent.Command(14);
        }
        playerControlView.postPlayerEvent(playerEvent);
    }

    public final void addPlayerEventSourceToLiveData(MediatorLiveData<OneShot<PlayerEvent>> mediatorLiveData) {
        // Every value set on the private stream is re-posted onto the mediator. A MediatorLiveData
        // observes its sources only while it has active observers.
        mediatorLiveData.addSource(this._playerEventLiveData, oneShot -> forwardPlayerEvent(mediatorLiveData, oneShot));
    }

    public final ObservableField<ChannelInfoUiModel> getEpgUiModelObservableField() {
        return this.epgUiModelObservableField;
    }

    public final ObservableField<PlayerControlUiModel> getUiModelObservableField() {
        return this.uiModelObservableField;
    }

    public final void removePlayerEventSourceFromLiveData(MediatorLiveData<OneShot<PlayerEvent>> mediatorLiveData) {
        mediatorLiveData.removeSource(this._playerEventLiveData);
    }

    public final void setEpgUiModelObservableField(ObservableField<ChannelInfoUiModel> field) {
        this.epgUiModelObservableField = field;
        // The field is handed straight to the binding and flushed. Within this class only the
        // binding and the getter use it.
        this.binding.setChannelInfos(field);
        this.binding.executePendingBindings();
    }

    public final void setFocusRequestLiveData(LifecycleOwner lifecycleOwner, LiveData<OneShot<Boolean>> liveData) {
        liveData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object obj) {
                OneShot oneShot = (OneShot) obj;
                if (oneShot != null) {
                    // Only a non-null result of consume() triggers the focus change. The Boolean
                    // inside is read but does not choose between behaviours.
                    Object content = oneShot.consume();
                    if (content != null) {
                        ((Boolean) content).booleanValue();
                        // Posting defers the focus moves to a later message on the view's queue,
                        // after the current observer call. The schedule list is focused first and
                        // its lastFocusedView cleared, then focus moves on to favoriteFrame.
                        PlayerControlView.this.post(new Runnable() {
                            @Override
                            public final void run() {
                                ChannelInfoBinding2 channelInfoBinding2 = PlayerControlView.this.binding;
                                channelInfoBinding2.scheduleList.requestFocus();
                                channelInfoBinding2.scheduleList.lastFocusedView = null;
                                channelInfoBinding2.favoriteFrame.requestFocus();
                            }
                        });
                    }
                }
            }
        });
    }

    public final void setProgressInfoLiveData(LifecycleOwner lifecycleOwner, LiveData<ProgressInfo> liveData) {
        liveData.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ProgressInfo progressInfo = (ProgressInfo) obj;
                // Null values are dropped here, so the hiding branch of updateProgress runs only
                // when that method is called directly with null.
                if (progressInfo != null) {
                    PlayerControlView.this.updateProgress(progressInfo);
                }
            }
        });
    }

    /**
     * Removes the shared callback from the current field. The field reference is kept, so
     * getUiModelObservableField still returns it.
     */
    public final void stopObservingField() {
        ObservableField<PlayerControlUiModel> observableField = this.uiModelObservableField;
        if (observableField != null) {
            observableField.removeOnPropertyChangedCallback(this.propertyChangeCallback);
        }
    }

    public final void updateProgress(ProgressInfo progressInfo) {
        if (progressInfo == null) {
            this.binding.buttonRow.setVisibility(View.GONE);
            return;
        }
        this.binding.buttonRow.setVisibility(View.VISIBLE);
        this.binding.durationText.setText(progressInfo.getCurrentPosition());
        this.binding.subtitleText.setText(progressInfo.getEndPosition());
        ViewGroup.LayoutParams layoutParams = this.binding.trackFrame.getLayoutParams();
        // The new LinearLayout params keep width and height but not margins or gravity, and take
        // the percentage as their weight. A percentage of 40, for example, gives weight 40, and
        // the frame's share of spare row space then depends on its siblings' weights.
        this.binding.trackFrame.setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height, progressInfo.getCurrentPositionPercentage()));
        ViewGroup.LayoutParams layoutParams2 = this.binding.channelFrame.getLayoutParams();
        // The buffer frame gets the buffer percentage as its weight in the same way.
        this.binding.channelFrame.setLayoutParams(new LinearLayout.LayoutParams(layoutParams2.width, layoutParams2.height, progressInfo.getBufferPercentage()));
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to the number of enum constants. Ordinal 2 maps to 1, ordinal 0 to 2 and
            // ordinal 1 to 3; any further ordinal keeps the default 0.
            int[] iArr = new int[ArchiveAction.values().length];
            iArr[2] = 1;
            iArr[0] = 2;
            iArr[1] = 3;
            $EnumSwitchMapping$0 = iArr;
        }
    }
}
