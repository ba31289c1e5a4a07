/*
 * Holds the data for a playable item's details header (video details, page id, playlist id,
 * favorite flag, an optional TV pack and the access check result) together with callbacks for
 * favorite changes, toasts and play clicks. equals, hashCode and toString cover all nine fields,
 * callbacks included, so equality also rests on the callback objects' own equals. getVideo exposes
 * the video details. onShowToast and onPlayClick are not final, and reassigning them changes the
 * hash of an instance already stored in a hash-based collection.
 */
package app.di2;

import lv.lmt.straume.common.api.model.TvPack;
import lv.lmt.straume.common.model.AccessRightsCheckResult;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.model.ui.SectionUiModel;
import lv.lmt.straume.model.ui.VideoDetailsUiModel;

public final class PlayableDetailsHeader implements SectionUiModel, PagePart {
    public final VideoDetailsUiModel videoDetailsUiModel;
    public final String pageId;
    public final int playlistId;
    public final boolean isFavorite;
    /**
     * Nullable and not checked by the constructor; it hashes as 0 when null and is compared
     * null-safely.
     */
    public final TvPack tvPack;
    public final AccessRightsCheckResult accessRightsCheckResult;
    /**
     * Required and checked non-null; hashCode calls its hash without a null guard.
     */
    public final kotlin.jvm.functions.Function2<Integer, Boolean, kotlin.Unit> onAddOrRemoveFavoriteContent;
    /**
     * Nullable and reassignable after construction; it hashes as 0 when null.
     */
    public kotlin.jvm.functions.Function2<? super String, ? super Integer, kotlin.Unit> onShowToast;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onPlayClick;

    public PlayableDetailsHeader(VideoDetailsUiModel videoDetailsUiModel, String pageId, int playlistId, boolean isFavorite, TvPack tvPack, AccessRightsCheckResult accessRightsCheckResult, kotlin.jvm.functions.Function2<? super Integer, ? super Boolean, kotlin.Unit> onAddOrRemoveFavoriteContent, kotlin.jvm.functions.Function2<? super String, ? super Integer, kotlin.Unit> onShowToast, kotlin.jvm.functions.Function0<kotlin.Unit> onPlayClick) {
        // Four parameters are null-checked before any field is assigned; tvPack, onShowToast and
        // onPlayClick may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoDetailsUiModel, "videoDetailsUiModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageId, "pageId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessRightsCheckResult, "accessRightsCheckResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAddOrRemoveFavoriteContent, "onAddOrRemoveFavoriteContent");
        this.videoDetailsUiModel = videoDetailsUiModel;
        this.pageId = pageId;
        this.playlistId = playlistId;
        this.isFavorite = isFavorite;
        this.tvPack = tvPack;
        this.accessRightsCheckResult = accessRightsCheckResult;
        // The unchecked cast only narrows the wildcard type; the same function object is stored.
        this.onAddOrRemoveFavoriteContent = (kotlin.jvm.functions.Function2<Integer, Boolean, kotlin.Unit>) onAddOrRemoveFavoriteContent;
        this.onShowToast = onShowToast;
        this.onPlayClick = onPlayClick;
    }

    /** The details of the content, as the play click reads them. */
    public VideoDetailsUiModel getVideo() {
        return videoDetailsUiModel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayableDetailsHeader)) {
            return false;
        }
        PlayableDetailsHeader playableDetailsHeader = (PlayableDetailsHeader) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoDetailsUiModel, playableDetailsHeader.videoDetailsUiModel)) {
            return false;
        }
        // A single differing field makes the headers unequal. Primitives are compared with !=, and
        // object fields with the null-safe areEqual.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pageId, playableDetailsHeader.pageId) || this.playlistId != playableDetailsHeader.playlistId || this.isFavorite != playableDetailsHeader.isFavorite) {
            return false;
        }
        // areEqual lets two null TV packs match, so headers without a pack can still be equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tvPack, playableDetailsHeader.tvPack)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accessRightsCheckResult, playableDetailsHeader.accessRightsCheckResult)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onAddOrRemoveFavoriteContent, playableDetailsHeader.onAddOrRemoveFavoriteContent)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onShowToast, playableDetailsHeader.onShowToast)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.onPlayClick, playableDetailsHeader.onPlayClick);
    }

    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with isFavorite
        // counting as 1 or 0 and null fields as 0. If every object field hashed to 0, with
        // playlistId 1 and isFavorite true, the steps give 31, 992, 29552672 and finally
        // 916132832.
        int result = ((this.videoDetailsUiModel.hashCode() * 31) + this.pageId.hashCode()) * 31;
        int result2 = (result + this.playlistId) * 31;
        int i = this.isFavorite ? 1 : 0;
        int result3 = (result2 + i) * 31;
        TvPack tvPack = this.tvPack;
        int result4 = ((((((result3 + (tvPack == null ? 0 : tvPack.hashCode())) * 31) + this.accessRightsCheckResult.hashCode()) * 31) + this.onAddOrRemoveFavoriteContent.hashCode()) * 31) + (this.onShowToast == null ? 0 : this.onShowToast.hashCode());
        return (result4 * 31) + (this.onPlayClick != null ? this.onPlayClick.hashCode() : 0);
    }

    /**
     * Prints every field in declaration order inside PlayableDetailsHeader(...). Null fields
     * appear as null, and callbacks through their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayableDetailsHeader(videoDetailsUiModel=");
        sb.append(this.videoDetailsUiModel);
        sb.append(", pageId=");
        sb.append(this.pageId);
        sb.append(", playlistId=");
        sb.append(this.playlistId);
        sb.append(", isFavorite=");
        sb.append(this.isFavorite);
        sb.append(", tvPack=");
        sb.append(this.tvPack);
        sb.append(", accessRightsCheckResult=");
        sb.append(this.accessRightsCheckResult);
        sb.append(", onAddOrRemoveFavoriteContent=");
        sb.append(this.onAddOrRemoveFavoriteContent);
        sb.append(", onShowToast=");
        sb.append(this.onShowToast);
        sb.append(", onPlayClick=");
        sb.append(this.onPlayClick);
        sb.append(')');
        return sb.toString();
    }
}
