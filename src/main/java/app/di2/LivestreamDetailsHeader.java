/*
 * Holds the data for a livestream details header section (countdown model, page id, playlist id,
 * favorite flag and access check result) together with the callbacks for favorite changes, toasts
 * and play clicks. equals, hashCode and toString cover all eight fields, callbacks included, so
 * equality also depends on the callback objects' own equals. The two callbacks that are not final
 * can be reassigned after construction, and doing so changes the hash of an instance already
 * stored in a hash-based collection.
 */
package app.di2;

import lv.lmt.straume.common.model.AccessRightsCheckResult;
import lv.lmt.straume.model.ui.CountdownUiModel;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.model.ui.SectionUiModel;

public final class LivestreamDetailsHeader implements SectionUiModel, PagePart {
    public final CountdownUiModel countdownUiModel;
    public final String pageId;
    public final int playlistId;
    public final boolean isFavorite;
    public final AccessRightsCheckResult accessRightsCheckResult;
    /**
     * Required and checked non-null; it is the only callback that hashCode calls without a null
     * guard.
     */
    public final kotlin.jvm.functions.Function2<Integer, Boolean, kotlin.Unit> onAddOrRemoveFavoriteContent;
    /**
     * Nullable and reassignable. The constructor does not check it, and it hashes as 0 when null.
     */
    public kotlin.jvm.functions.Function2<? super String, ? super Integer, kotlin.Unit> onShowToast;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onPlayClick;

    public LivestreamDetailsHeader(CountdownUiModel countdownUiModel, String pageId, int playlistId, boolean isFavorite, AccessRightsCheckResult accessRightsCheckResult, kotlin.jvm.functions.Function2<? super Integer, ? super Boolean, kotlin.Unit> onAddOrRemoveFavoriteContent, kotlin.jvm.functions.Function2<? super String, ? super Integer, kotlin.Unit> onShowToast, kotlin.jvm.functions.Function0<kotlin.Unit> onPlayClick) {
        // Four parameters are null-checked here, before any field is assigned; onShowToast and
        // onPlayClick may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countdownUiModel, "countdownUiModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageId, "pageId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessRightsCheckResult, "accessRightsCheckResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAddOrRemoveFavoriteContent, "onAddOrRemoveFavoriteContent");
        this.countdownUiModel = countdownUiModel;
        this.pageId = pageId;
        this.playlistId = playlistId;
        this.isFavorite = isFavorite;
        this.accessRightsCheckResult = accessRightsCheckResult;
        // The unchecked cast only narrows the wildcard type; the same function object is stored.
        this.onAddOrRemoveFavoriteContent = (kotlin.jvm.functions.Function2<Integer, Boolean, kotlin.Unit>) onAddOrRemoveFavoriteContent;
        this.onShowToast = onShowToast;
        this.onPlayClick = onPlayClick;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LivestreamDetailsHeader)) {
            return false;
        }
        LivestreamDetailsHeader livestreamDetailsHeader = (LivestreamDetailsHeader) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.countdownUiModel, livestreamDetailsHeader.countdownUiModel)) {
            return false;
        }
        // A single differing field makes the headers unequal. Primitives are compared with !=, and
        // objects with the null-safe areEqual.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pageId, livestreamDetailsHeader.pageId) || this.playlistId != livestreamDetailsHeader.playlistId || this.isFavorite != livestreamDetailsHeader.isFavorite) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accessRightsCheckResult, livestreamDetailsHeader.accessRightsCheckResult)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onAddOrRemoveFavoriteContent, livestreamDetailsHeader.onAddOrRemoveFavoriteContent)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onShowToast, livestreamDetailsHeader.onShowToast)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.onPlayClick, livestreamDetailsHeader.onPlayClick);
    }

    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with isFavorite
        // counting as 1 or 0. If every object field hashed to 0, with playlistId 1 and isFavorite
        // true, the steps give 31, 30752, 953312 and finally 29552672.
        int result = ((this.countdownUiModel.hashCode() * 31) + this.pageId.hashCode()) * 31;
        int result2 = (result + this.playlistId) * 31;
        int i = this.isFavorite ? 1 : 0;
        int result3 = (((result2 + i) * 31) + this.accessRightsCheckResult.hashCode()) * 31;
        int result4 = ((result3 + this.onAddOrRemoveFavoriteContent.hashCode()) * 31) + (this.onShowToast == null ? 0 : this.onShowToast.hashCode());
        return (result4 * 31) + (this.onPlayClick != null ? this.onPlayClick.hashCode() : 0);
    }

    /**
     * Prints every field in declaration order inside LivestreamDetailsHeader(...). Callbacks
     * appear through their own toString, and null ones as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LivestreamDetailsHeader(countdownUiModel=");
        sb.append(this.countdownUiModel);
        sb.append(", pageId=");
        sb.append(this.pageId);
        sb.append(", playlistId=");
        sb.append(this.playlistId);
        sb.append(", isFavorite=");
        sb.append(this.isFavorite);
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
