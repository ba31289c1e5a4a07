/*
 * Binds the player control overlay to two observable fields: one holds the PlayerControlUiModel
 * for the current programme, the other the channel info model. Local ids and dirty bits pair up:
 * tracks 0/bit 1, channel infos 1/bit 2, and the model's play-pause icon, archive text,
 * can-restart and archive-action fields 2 to 5 with bits 4, 8, 16 and 32. Bit 64 marks a full
 * invalidation. Setters and onFieldChange only set bits and request a rebind. executeBindings
 * snapshots the bits, re-registers the current model's nested fields, and updates each group of
 * views only when a bit in its mask is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.playerui.ArchiveAction;
import app.playerui.PlayerControlUiModel;
import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.MemoryLinearLayout;
import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import lv.lmt.straume.view.ChannelInfoView;
import lv.lmt.straume.view.TrackButton;

public class PlayerControlsBinding extends ChannelInfoBinding2 {

    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // Slots 12 to 26 are found by id and slot 0 is the root. The constructor clears the marker
        // tags of the lower slots it writes to.
        viewIndexMap.put(R.id.title_layout, 12);
        viewIndexMap.put(R.id.category_tv, 13);
        viewIndexMap.put(R.id.playback_space, 14);
        viewIndexMap.put(R.id.progress_container_view, 15);
        viewIndexMap.put(R.id.progress_view, 16);
        viewIndexMap.put(R.id.buffer_view, 17);
        viewIndexMap.put(R.id.playback_main_controls, 18);
        viewIndexMap.put(R.id.played_time_tv, 19);
        viewIndexMap.put(R.id.play_pause_btn_fl, 20);
        viewIndexMap.put(R.id.total_time_tv, 21);
        viewIndexMap.put(R.id.language_select_mll, 22);
        viewIndexMap.put(R.id.audio_container_view, 23);
        viewIndexMap.put(R.id.audio_switches_ll, 24);
        viewIndexMap.put(R.id.subtitle_container_view, 25);
        viewIndexMap.put(R.id.subtitle_switches_ll, 26);
    }

    /**
     * Slot 6. It is shown or hidden by the model's channel-name flag but never given text here.
     */
    public final TextView channelNameView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 64, so the
     * first pass takes every branch.
     */
    public long dirtyFlags = -1L;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, viewIndexMap));
    }
    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, which are ids 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6, (LinearLayout) bindings[23], (LinearLayout) bindings[24], (FrameLayout) bindings[17], (TextView) bindings[13], (ChannelInfoView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[4], (FrameLayout) bindings[10], (MemoryLinearLayout) bindings[22], (ImageView) bindings[5], (FrameLayout) bindings[20], (ImageView) bindings[9], (MemoryLinearLayout) bindings[18], (Space) bindings[14], (TextView) bindings[19], (TrackButton) bindings[11], (LinearLayout) bindings[15], (FrameLayout) bindings[16], (TrackButton) bindings[7], (FrameLayout) bindings[8], (LinearLayout) bindings[25], (LinearLayout) bindings[26], (LinearLayout) bindings[12], (TextView) bindings[3], (TextView) bindings[21]);
        this.channelInfoView.setTag(null);
        this.descriptionContainer.setTag(null);
        this.titleTv.setTag(null);
        this.startButtonFl.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.channelNameView = (TextView) bindings[6];
        this.channelNameView.setTag(null);
        this.imageIv.setTag(null);
        this.playPauseIv.setTag(null);
        this.archiveButton.setTag(null);
        this.restartButton.setTag(null);
        this.endButtonFl.setTag(null);
        this.descriptionTv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings (0x41, 0x42, 0x45, 0x49, 0x51, 0x61,
            // 0x40 and 0x7d), so this forces every view to be rewritten.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are registered by the two setters. Ids 2 to 5 are registered by
        // executeBindings on the nested fields of whichever model is current.
        switch (localFieldId) {
            case 0:
                return onChangeTracks((ObservableField<PlayerControlUiModel>) object, fieldId);
            case 1:
                return onChangeChannelInfos((ObservableField<ChannelInfoUiModel>) object, fieldId);
            case 2:
                return onChangeTracksPlayPauseIcon((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeTracksArchiveText((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeTracksCanRestart((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeTracksArchiveAction((ObservableField<ArchiveAction>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole observed object changed
    private boolean onChangeTracks(ObservableField<PlayerControlUiModel> tracks, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            // Returning true asks the base binding to schedule a rebind.
            return true;
        }
        return false;
    }

    private boolean onChangeChannelInfos(ObservableField<ChannelInfoUiModel> channelInfos, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTracksPlayPauseIcon(ObservableField<Integer> tracksPlayPauseIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Each nested-field handler sets only its own bit. For example, a new play-pause
                // icon rewrites just the play-pause image on the next pass.
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTracksArchiveText(ObservableField<Integer> tracksArchiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTracksCanRestart(ObservableField<Boolean> tracksCanRestart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTracksArchiveAction(ObservableField<ArchiveAction> tracksArchiveAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTracks(ObservableField<PlayerControlUiModel> tracks) {
        // Registering under id 0 moves the change listener onto this field, so later set calls on
        // it reach onChangeTracks.
        updateRegistration(0, tracks);
        this.trackList = tracks;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setChannelInfos(ObservableField<ChannelInfoUiModel> channelInfos) {
        // Registering under id 1 lets a set on the channel field reach onChangeChannelInfos.
        updateRegistration(1, channelInfos);
        this.channelInfoList = channelInfos;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A bit that a listener sets during
            // the rest of the pass therefore starts a new rebind instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<PlayerControlUiModel> tracks = this.trackList;
        // Both fields are read into locals once, so the whole pass works on the same pair even if
        // a setter replaces one meanwhile.
        ObservableField<ChannelInfoUiModel> channelInfos = this.channelInfoList;
        String tracksTitle;
        boolean tracksChannelNameVisible;
        String tracksDescription;
        String tracksImageUrl;
        // Visibility values: 0 = VISIBLE, 4 = INVISIBLE, 8 = GONE
        int startButtonVisibility;
        int endButtonVisibility;
        int descriptionVisibility;
        int tracksPlayPauseIcon;
        Integer tracksArchiveText;
        int restartVisibility;
        int archiveVisibility;
        // 0x7d covers every bit except channel infos (2). Any model-related change enters this
        // block, while a channel-only change skips it.
        if ((dirtyFlags & 0x7dL) != 0L) {
            PlayerControlUiModel trackItem;
            if (tracks != null) {
                // The model is read once here and shared by every sub-block below.
                trackItem = tracks.get();
            } else {
                trackItem = null;
            }
            // Bits 1 and 64. The plain model values (title, description, image and the button and
            // channel-name flags) are reread only when the tracks field is replaced or everything
            // is invalidated.
            long modelFlags = dirtyFlags & 0x41L;
            // GONE by default, so the archive button stays hidden unless the archive-action block
            // below finds an action other than NONE.
            archiveVisibility = 8;
            if (modelFlags != 0L) {
                boolean startButtonShown;
                boolean endButtonShown;
                if (trackItem != null) {
                    tracksTitle = trackItem.title;
                    tracksChannelNameVisible = trackItem.channelNameVisible;
                    tracksDescription = trackItem.description;
                    startButtonShown = trackItem.startButtonVisible;
                    endButtonShown = trackItem.endButtonVisible;
                    tracksImageUrl = trackItem.imageUrl;
                } else {
                    tracksDescription = null;
                    startButtonShown = false;
                    endButtonShown = false;
                    tracksTitle = null;
                    tracksChannelNameVisible = false;
                    tracksImageUrl = null;
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= startButtonShown ? 256L : 128L;
                }
                if ((dirtyFlags & 0x41L) != 0L) {
                    dirtyFlags |= endButtonShown ? 1024L : 512L;
                }
                boolean descriptionEmpty;
                // A null description is not treated as empty, so the container stays visible with
                // no text. Only an empty string hides it (GONE).
                if (tracksDescription != null) {
                    descriptionEmpty = tracksDescription.isEmpty();
                } else {
                    descriptionEmpty = false;
                }
                if ((dirtyFlags & 0x41L) != 0L) {
                    dirtyFlags |= descriptionEmpty ? 4096L : 2048L;
                }
                // The start and end buttons use INVISIBLE rather than GONE, so they keep their
                // space in the layout.
                startButtonVisibility = startButtonShown ? 0 : 4;
                endButtonVisibility = endButtonShown ? 0 : 4;
                descriptionVisibility = descriptionEmpty ? 8 : 0;
            } else {
                // These values are never shown, because the view writes that read them below are
                // gated by the same 0x41 mask.
                descriptionVisibility = 0;
                tracksDescription = null;
                startButtonVisibility = 0;
                endButtonVisibility = 0;
                tracksTitle = null;
                tracksChannelNameVisible = false;
                tracksImageUrl = null;
            }
            // Bits 1, 4 and 64: a new model, a change of its play-pause field, or a full
            // invalidation.
            if ((dirtyFlags & 0x45L) != 0L) {
                ObservableField<Integer> playPauseIconField;
                if (trackItem != null) {
                    playPauseIconField = trackItem.playPauseIconResId;
                } else {
                    playPauseIconField = null;
                }
                // Re-registers id 2 on the current model's field, so only icon changes on that
                // model reach onChangeTracksPlayPauseIcon.
                updateRegistration(2, playPauseIconField);
                Integer playPauseIconValue;
                if (playPauseIconField != null) {
                    playPauseIconValue = playPauseIconField.get();
                } else {
                    playPauseIconValue = null;
                }
                // A missing field or value becomes resource 0.
                if (playPauseIconValue != null) {
                    tracksPlayPauseIcon = playPauseIconValue;
                } else {
                    tracksPlayPauseIcon = 0;
                }
            } else {
                tracksPlayPauseIcon = 0;
            }
            if ((dirtyFlags & 0x49L) != 0L) {
                ObservableField<Integer> archiveTextField;
                if (trackItem != null) {
                    archiveTextField = trackItem.archiveActionButtonTextResId;
                } else {
                    archiveTextField = null;
                }
                // Id 3 now follows the current model's archive text field.
                updateRegistration(3, archiveTextField);
                if (archiveTextField != null) {
                    tracksArchiveText = archiveTextField.get();
                } else {
                    tracksArchiveText = null;
                }
            } else {
                tracksArchiveText = null;
            }
            // Bits 1, 16 and 64.
            long restartFlags = dirtyFlags & 0x51L;
            if (restartFlags != 0L) {
                ObservableField<Boolean> canRestartField;
                if (trackItem != null) {
                    canRestartField = trackItem.canRestart;
                } else {
                    canRestartField = null;
                }
                // INVISIBLE by default. Only a true canRestart shows the restart button.
                restartVisibility = 4;
                updateRegistration(4, canRestartField);
                // safeUnbox turns a null Boolean into false, so a null field or value leaves the
                // button invisible.
                boolean tracksCanRestart = ViewDataBinding.safeUnbox(canRestartField != null ? canRestartField.get() : null);
                if (restartFlags != 0L) {
                    dirtyFlags |= tracksCanRestart ? 65536L : 32768L;
                }
                if (tracksCanRestart) {
                    restartVisibility = 0;
                }
            } else {
                restartVisibility = 0;
            }
            // Bits 1, 32 and 64.
            long archiveActionFlags = dirtyFlags & 0x61L;
            if (archiveActionFlags != 0L) {
                ObservableField<ArchiveAction> archiveActionField;
                if (trackItem != null) {
                    archiveActionField = trackItem.archiveActionButtonType;
                } else {
                    archiveActionField = null;
                }
                updateRegistration(5, archiveActionField);
                // Only the NONE action keeps the archive button GONE. A null field or value
                // compares unequal to NONE and so shows the button.
                boolean noArchiveAction = (archiveActionField != null ? archiveActionField.get() : null) == ArchiveAction.NONE;
                if (archiveActionFlags != 0L) {
                    dirtyFlags |= noArchiveAction ? 16384L : 8192L;
                }
                if (!noArchiveAction) {
                    archiveVisibility = 0;
                }
            } else {
                archiveVisibility = 0;
            }
        } else {
            // No model bit is set, so only channel infos changed. These values go unused, because
            // every write that reads them is gated by a mask this pass lacks.
            archiveVisibility = 0;
            restartVisibility = 0;
            descriptionVisibility = 0;
            tracksPlayPauseIcon = 0;
            tracksDescription = null;
            startButtonVisibility = 0;
            endButtonVisibility = 0;
            tracksTitle = null;
            tracksChannelNameVisible = false;
            tracksImageUrl = null;
            tracksArchiveText = null;
        }
        // Bits 2 and 64. The channel model is reread only when its field is replaced or everything
        // is invalidated.
        long channelFlags = dirtyFlags & 0x42L;
        ChannelInfoUiModel channelItem;
        boolean hasChannelItem;
        if (channelFlags != 0L) {
            if (channelInfos != null) {
                channelItem = channelInfos.get();
            } else {
                channelItem = null;
            }
            hasChannelItem = channelItem != null;
        } else {
            channelItem = null;
            hasChannelItem = false;
        }
        // Bit 64 alone. Outline clipping is fixed, so it is set only on a full invalidation, such
        // as the first pass from the constructor.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewBindingsKt.setClipToOutlineEnabled(this.channelInfoView, true);
            ViewBindingsKt.setClipToOutlineEnabled(this.descriptionContainer, true);
        }
        if (channelFlags != 0L) {
            this.channelInfoView.setUiModel(channelItem);
            // The channel view is hidden whenever the field holds no model.
            ViewBindingsKt.setVisible(this.channelInfoView, hasChannelItem);
        }
        // The writes below share one mask each with the reads above, so a view is touched only
        // when its own inputs were recomputed in this pass.
        if ((dirtyFlags & 0x41L) != 0L) {
            this.descriptionContainer.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, tracksTitle);
            this.startButtonFl.setVisibility(startButtonVisibility);
            ViewBindingsKt.setVisible(this.channelNameView, tracksChannelNameVisible);
            ViewBindingsKt.loadImage(this.imageIv, tracksImageUrl, null, null, null);
            this.endButtonFl.setVisibility(endButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTv, tracksDescription);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            this.playPauseIv.setImageResource(tracksPlayPauseIcon);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.archiveButton.setVisibility(archiveVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0L) {
            // A null text resource skips the call and leaves the button's previous text in place.
            if (tracksArchiveText != null) {
                this.archiveButton.setText(tracksArchiveText.intValue());
            }
        }
        // For example, a pass with only bit 16 set (canRestart changed) skips every earlier write
        // and updates just the restart button's visibility.
        if ((dirtyFlags & 0x51L) != 0L) {
            this.restartButton.setVisibility(restartVisibility);
        }
    }
}
