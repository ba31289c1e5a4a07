/*
 * Holds what the player control overlay shows and can do: texts, icon and button state, and
 * playback permissions. Icon, restart and archive-button values are ObservableFields that a
 * binding can watch and update after construction, while the rest is fixed. The constructor takes
 * a bit mask that swaps chosen arguments for defaults, then null-checks the result and derives the
 * overlay's visibility and image values. equals, hashCode and toString cover the twelve stored
 * inputs but not the derived values, which follow from them.
 */
package app.playerui;

import androidx.databinding.ObservableField;

import lv.lmt.straume.model.PlayerSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlUiModel {
    public final String title;
    public final String description;
    public final ObservableField<Integer> playPauseIconResId;
    public final boolean canPause;
    public final boolean canRewind;
    public final boolean canFastForward;
    public final ObservableField<Boolean> canRestart;
    public final ObservableField<ArchiveAction> archiveActionButtonType;
    public final ObservableField<Integer> archiveActionButtonTextResId;
    public final String tvPackLogoUrl;
    public final PlayerSettings playerSettings;
    public final boolean willBeAvailableInArchive;
    /**
     * The names the player controls' binding reads: the start and end buttons show when the
     * content can be rewound and fast-forwarded, the image is the TV pack's logo, and nothing asks
     * for the channel name there.
     */
    public final boolean startButtonVisible;
    public final boolean endButtonVisible;
    public final String imageUrl;
    public final boolean channelNameVisible = false;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public PlayerControlUiModel(String title, String description, ObservableField playPauseIconResId, boolean canPause, boolean canBeRewinded, boolean canBeFastForwarded, ObservableField canRestart, ObservableField archiveActionButtonType, ObservableField archiveActionButtonTextResId, String str, PlayerSettings playerSettings, boolean willBeAvailable, int defaultsMask) {
        String tvPackLogoUrl2;
        String description2;
        boolean canBeFastForwarded2;
        boolean canBeRewinded2;
        // Mask bits in argument order: 1 title, 2 description, 4 icon, 8 canPause, 0x10 rewind,
        // 0x20 fast-forward, 0x40 restart, 128 archive type, 256 archive text, 512 logo URL, 2048
        // archive availability; for example 0x188 gives canPause false, archive type NONE and an
        // empty text field.
        String title2 = (defaultsMask & 1) != 0 ? "" : title;
        if ((defaultsMask & 2) != 0) {
            description2 = "";
        } else {
            description2 = description;
        }
        // The default icon field starts at -1 rather than a real resource id.
        ObservableField playPauseButtonIconResId = (defaultsMask & 4) != 0 ? new ObservableField(-1) : playPauseIconResId;
        boolean canBePaused = false;
        // Despite the local's name, this holds the canPause argument, which is stored in canPause.
        boolean canBeRewinded3 = (defaultsMask & 8) != 0 ? false : canPause;
        if ((defaultsMask & 0x10) != 0) {
            canBeRewinded2 = false;
        } else {
            canBeRewinded2 = canBeRewinded;
        }
        if ((defaultsMask & 0x20) != 0) {
            canBeFastForwarded2 = false;
        } else {
            canBeFastForwarded2 = canBeFastForwarded;
        }
        // canBePaused is always false here, so a defaulted restart field starts at false.
        ObservableField canBeRestarted = (defaultsMask & 0x40) != 0 ? new ObservableField(Boolean.valueOf(canBePaused)) : canRestart;
        ObservableField archiveActionButtonType2 = (defaultsMask & 128) != 0 ? new ObservableField(ArchiveAction.NONE) : archiveActionButtonType;
        // The defaulted text field starts with no value, so observers first read null.
        ObservableField archiveActionButtonTextResId2 = (defaultsMask & 256) != 0 ? new ObservableField() : archiveActionButtonTextResId;
        if ((defaultsMask & 512) != 0) {
            tvPackLogoUrl2 = "";
        } else {
            tvPackLogoUrl2 = str;
        }
        // playerSettings has no default bit and is always taken as passed.
        if ((defaultsMask & 2048) != 0) {
            willBeAvailable = false;
        }
        // These checks run after defaulting, so a null argument only passes when its bit supplies
        // a value; playerSettings has no bit, so a null there always throws.
        Intrinsics.checkNotNullParameter(title2, "title");
        Intrinsics.checkNotNullParameter(description2, "description");
        Intrinsics.checkNotNullParameter(playPauseButtonIconResId, "playPauseBtnIconResObservableField");
        Intrinsics.checkNotNullParameter(canBeRestarted, "canRestart");
        Intrinsics.checkNotNullParameter(archiveActionButtonType2, "archiveActionButtonType");
        Intrinsics.checkNotNullParameter(archiveActionButtonTextResId2, "archiveActionButtonTextResId");
        Intrinsics.checkNotNullParameter(tvPackLogoUrl2, "tvPackLogoUrl");
        Intrinsics.checkNotNullParameter(playerSettings, "playerSettings");
        this.title = title2;
        this.description = description2;
        this.playPauseIconResId = playPauseButtonIconResId;
        this.canPause = canBeRewinded3;
        this.canRewind = canBeRewinded2;
        this.canFastForward = canBeFastForwarded2;
        this.canRestart = canBeRestarted;
        this.archiveActionButtonType = archiveActionButtonType2;
        this.archiveActionButtonTextResId = archiveActionButtonTextResId2;
        this.tvPackLogoUrl = tvPackLogoUrl2;
        this.playerSettings = playerSettings;
        this.willBeAvailableInArchive = willBeAvailable;
        // Set from the same locals as canRewind, canFastForward and tvPackLogoUrl, so they can
        // never disagree with those fields.
        this.startButtonVisible = canBeRewinded2;
        this.endButtonVisible = canBeFastForwarded2;
        this.imageUrl = tvPackLogoUrl2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerControlUiModel)) {
            return false;
        }
        PlayerControlUiModel playerControlUiModel = (PlayerControlUiModel)obj;
        // The checks run in declaration order and stop at the first field that differs.
        if (!Intrinsics.areEqual(this.title, playerControlUiModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, playerControlUiModel.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playPauseIconResId, playerControlUiModel.playPauseIconResId)) {
            return false;
        }
        if (this.canPause != playerControlUiModel.canPause) {
            return false;
        }
        if (this.canRewind != playerControlUiModel.canRewind) {
            return false;
        }
        if (this.canFastForward != playerControlUiModel.canFastForward) {
            return false;
        }
        if (!Intrinsics.areEqual(this.canRestart, playerControlUiModel.canRestart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.archiveActionButtonType, playerControlUiModel.archiveActionButtonType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.archiveActionButtonTextResId, playerControlUiModel.archiveActionButtonTextResId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvPackLogoUrl, playerControlUiModel.tvPackLogoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playerSettings, playerControlUiModel.playerSettings)) {
            return false;
        }
        return this.willBeAvailableInArchive == playerControlUiModel.willBeAvailableInArchive;
    }

    @Override
    public int hashCode() {
        // Each field is added and the total multiplied by 31, with booleans counting as 1 or 0; it
        // uses the same fields as equals, so equal models hash alike.
        int result = this.title.hashCode() * 31;
        result = ((this.description != null ? this.description.hashCode() : 0) + result) * 31;
        result = (this.playPauseIconResId.hashCode() + result) * 31;
        result = (result + (this.canPause ? 1 : 0)) * 31;
        result = (result + (this.canRewind ? 1 : 0)) * 31;
        result = (result + (this.canFastForward ? 1 : 0)) * 31;
        result = (this.canRestart.hashCode() + result) * 31;
        result = (this.archiveActionButtonType.hashCode() + result) * 31;
        result = (this.archiveActionButtonTextResId.hashCode() + result) * 31;
        result = ((this.tvPackLogoUrl != null ? this.tvPackLogoUrl.hashCode() : 0) + result) * 31;
        result = (this.playerSettings.hashCode() + result) * 31;
        return result + (this.willBeAvailableInArchive ? 1 : 0);
    }

    @Override
    public String toString() {
        // Labels follow the constructor parameters, so playPauseIconResId prints as
        // playPauseBtnIconResObservableField and canFastForward as canFF.
        StringBuilder sb = new StringBuilder("PlayerControlUiModel(title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", playPauseBtnIconResObservableField=");
        sb.append(this.playPauseIconResId);
        sb.append(", canPause=");
        sb.append(this.canPause);
        sb.append(", canRewind=");
        sb.append(this.canRewind);
        sb.append(", canFF=");
        sb.append(this.canFastForward);
        sb.append(", canRestart=");
        sb.append(this.canRestart);
        sb.append(", archiveActionButtonType=");
        sb.append(this.archiveActionButtonType);
        sb.append(", archiveActionButtonTextResId=");
        sb.append(this.archiveActionButtonTextResId);
        sb.append(", tvPackLogoUrl=");
        sb.append(this.tvPackLogoUrl);
        sb.append(", playerSettings=");
        sb.append(this.playerSettings);
        sb.append(", willBeAvailableInArchive=");
        return sb.append(this.willBeAvailableInArchive).append(')').toString();
    }
}
