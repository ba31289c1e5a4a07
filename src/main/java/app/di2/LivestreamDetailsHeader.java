package app.di2;

import lv.lmt.straume.common.model.AccessRightsCheckResult;
import lv.lmt.straume.model.ui.CountdownUiModel;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.model.ui.SectionUiModel;

/**
 * Data holder whose equals, hashCode and toString cover every field, callbacks included. Two
 * headers match only when their callbacks also match.
 */
public final class LivestreamDetailsHeader implements SectionUiModel, PagePart {
    public final CountdownUiModel countdownUiModel;
    public final String pageId;
    public final int playlistId;
    public final boolean isFavorite;
    public final AccessRightsCheckResult accessRightsCheckResult;
    public final xd.p_2<Integer, Boolean, od.m_2> onAddOrRemoveFavoriteContent;
    /**
     * onShowToast and onPlayClick can be reassigned and may be null; reassigning one changes
     * equals and hashCode results.
     */
    public xd.p_2<? super String, ? super Integer, od.m_2> onShowToast;
    public xd.a_2<od.m_2> onPlayClick;

    public LivestreamDetailsHeader(CountdownUiModel countdownUiModel, String pageId, int playlistId, boolean isFavorite, AccessRightsCheckResult accessRightsCheckResult, xd.p_2<? super Integer, ? super Boolean, od.m_2> onAddOrRemoveFavoriteContent, xd.p_2<? super String, ? super Integer, od.m_2> onShowToast, xd.a_2<od.m_2> onPlayClick) {
        u.f_2.o(countdownUiModel, "countdownUiModel");
        u.f_2.o(pageId, "pageId");
        u.f_2.o(accessRightsCheckResult, "accessRightsCheckResult");
        u.f_2.o(onAddOrRemoveFavoriteContent, "onAddOrRemoveFavoriteContent");
        this.countdownUiModel = countdownUiModel;
        this.pageId = pageId;
        this.playlistId = playlistId;
        this.isFavorite = isFavorite;
        this.accessRightsCheckResult = accessRightsCheckResult;
        this.onAddOrRemoveFavoriteContent = (xd.p_2<Integer, Boolean, od.m_2>) onAddOrRemoveFavoriteContent;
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
        if (!u.f_2.j(this.countdownUiModel, livestreamDetailsHeader.countdownUiModel)) {
            return false;
        }
        if (!u.f_2.j(this.pageId, livestreamDetailsHeader.pageId) || this.playlistId != livestreamDetailsHeader.playlistId || this.isFavorite != livestreamDetailsHeader.isFavorite) {
            return false;
        }
        if (!u.f_2.j(this.accessRightsCheckResult, livestreamDetailsHeader.accessRightsCheckResult)) {
            return false;
        }
        // Callbacks are compared like data fields, so a header rebuilt with fresh callback objects
        // may not equal the old one.
        if (!u.f_2.j(this.onAddOrRemoveFavoriteContent, livestreamDetailsHeader.onAddOrRemoveFavoriteContent)) {
            return false;
        }
        if (!u.f_2.j(this.onShowToast, livestreamDetailsHeader.onShowToast)) {
            return false;
        }
        return u.f_2.j(this.onPlayClick, livestreamDetailsHeader.onPlayClick);
    }

    public int hashCode() {
        // 31-multiplier chain in equals order. With countdown hash 1, pageId hash 2, playlistId 3
        // and isFavorite true: (1*31+2)*31 = 1023, then (1023+3)*31 = 31806, plus 1 gives 31807
        // before the next *31.
        int result = ((this.countdownUiModel.hashCode() * 31) + this.pageId.hashCode()) * 31;
        int result2 = (result + this.playlistId) * 31;
        // true contributes 1 and false contributes 0.
        int i = this.isFavorite ? 1 : 0;
        int result3 = (((result2 + i) * 31) + this.accessRightsCheckResult.hashCode()) * 31;
        // Null callbacks contribute 0; the favorite callback is checked non-null and hashed
        // directly.
        int result4 = ((result3 + this.onAddOrRemoveFavoriteContent.hashCode()) * 31) + (this.onShowToast == null ? 0 : this.onShowToast.hashCode());
        return (result4 * 31) + (this.onPlayClick != null ? this.onPlayClick.hashCode() : 0);
    }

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
