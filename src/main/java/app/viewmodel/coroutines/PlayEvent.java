/*
 * Immutable value made of a content id, content type, playlist id and page id. equals, hashCode
 * and toString each cover all four fields, so two events are equal exactly when every field
 * matches.
 */
package app.viewmodel.coroutines;

import kotlin.jvm.internal.Intrinsics;

public final class PlayEvent {
    public final int contentId;
    public final String contentType;
    public final int playlistId;
    public final String pageId;

    public PlayEvent(int contentId, String contentType, int playlistId, String pageId) {
        // Both strings are rejected when null, which lets hashCode call hashCode on them with no
        // null guard.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        this.contentId = contentId;
        this.contentType = contentType;
        this.playlistId = playlistId;
        this.pageId = pageId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayEvent)) {
            return false;
        }
        PlayEvent playEvent = (PlayEvent) other;
        // Fields are compared in declaration order: the ints by value and the strings with
        // areEqual, which is a null-tolerant equals.
        if (this.contentId != playEvent.contentId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, playEvent.contentType)) {
            return false;
        }
        if (this.playlistId != playEvent.playlistId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageId, playEvent.pageId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For contentId 1 and playlistId
        // 2 the result is ((31 + h(type)) * 31 + 2) * 31 + h(page), and overflow simply wraps
        // around.
        return (((((this.contentId * 31) + this.contentType.hashCode()) * 31) + this.playlistId) * 31) + this.pageId.hashCode();
    }

    @Override
    public String toString() {
        // Builds text such as PlayEvent(contentId=5, contentType=movie, playlistId=0,
        // pageId=home).
        StringBuilder builder = new StringBuilder("PlayEvent(contentId=");
        builder.append(this.contentId);
        builder.append(", contentType=");
        builder.append(this.contentType);
        builder.append(", playlistId=");
        builder.append(this.playlistId);
        builder.append(", pageId=");
        return builder.append(this.pageId).append(')').toString();
    }
}
