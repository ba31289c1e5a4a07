/*
 * Content subclass that wraps another Content together with a subject id and a deletion time, and
 * reports them through UpdatableAfter. getContentId gives the wrapped content's id, not this
 * object's own id. isDeleted is true exactly when deletedAt is non-null.
 */
package lv.lmt.straume.common.api.model.content;

import com.google.gson.annotations.JsonAdapter;

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer;
import lv.lmt.straume.common.api.model.profile.UpdatableAfter;

import org.joda.time.DateTime;

public final class Notifiable extends Content implements UpdatableAfter {
    private final Content content;
    private final int notifiableSubjectId;

    @JsonAdapter(DateObjectDeserializer.class)
    private DateTime deletedAt;

    public Notifiable(int notifiableSubjectId, Content content, DateTime deletedAt) {
        this.notifiableSubjectId = notifiableSubjectId;
        this.content = content;
        this.deletedAt = deletedAt;
    }

    public final Content getContent() {
        return this.content;
    }

    @Override // lv.lmt.straume.common.api.model.profile.UpdatableAfter
    public int getContentId() {
        // Throws NullPointerException when content is null, since the constructor stores it
        // unchecked.
        return this.content.getId();
    }

    public final DateTime getDeletedAt() {
        return this.deletedAt;
    }

    public final int getNotifiableSubjectId() {
        return this.notifiableSubjectId;
    }

    @Override // lv.lmt.straume.common.api.model.profile.UpdatableAfter
    public boolean isDeleted() {
        // Calling setDeletedAt(null) makes the item count as not deleted again.
        return this.deletedAt != null;
    }

    public final void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }
}
