/*
 * Stand-in for androidx.tvprovider.media.tv.BasePreviewProgram (androidx.tvprovider:tvprovider).
 * The real library isn't served by any registry here, so this small replacement was written from
 * the app's callers (RecommendationsWorker, LauncherReceiver): the shared part of PreviewProgram
 * and WatchNextProgram, a row of the TV provider kept as the ContentValues that the platform's
 * android.media.tv.TvContract columns take. Only the members the app uses are here.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;

/** A preview or watch next program: one row of the TV provider, held as ContentValues. */
public abstract class BasePreviewProgram {
    /** Row id when the program has not been read from the provider. */
    static final long INVALID_ID = -1L;

    final ContentValues values;

    BasePreviewProgram(ContentValues values) {
        this.values = values;
    }

    /** The provider's row id, or -1 when the program was built here and not read back. */
    public long getId() {
        Long id = values.getAsLong(BaseColumns._ID);
        return id == null ? INVALID_ID : id;
    }

    public String getTitle() {
        return values.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE);
    }

    /** The app's own id of the content the program stands for. */
    public String getContentId() {
        return values.getAsString(TvContract.PreviewPrograms.COLUMN_CONTENT_ID);
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID);
    }

    /** A copy of the row's values, as the provider's insert and update take them. */
    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && values.equals(((BasePreviewProgram) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + values + "}";
    }

    /** Copies every column of the cursor's current row, whatever the projection was. */
    static ContentValues rowValues(Cursor cursor) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    row.putNull(column);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    row.put(column, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    row.put(column, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    row.put(column, cursor.getBlob(i));
                    break;
                default:
                    row.put(column, cursor.getString(i));
                    break;
            }
        }
        return row;
    }

    /**
     * Setters for the columns both program tables share (their column names are the same in
     * TvContract.PreviewPrograms and TvContract.WatchNextPrograms).
     */
    public abstract static class Builder<T extends Builder<T>> {
        final ContentValues values;

        Builder() {
            values = new ContentValues();
        }

        Builder(BasePreviewProgram other) {
            values = new ContentValues(other.values);
        }

        @SuppressWarnings("unchecked")
        final T self() {
            return (T) this;
        }

        /** One of TvContract's TYPE_* program types (movie, TV series, episode, channel...). */
        public T setType(int type) {
            values.put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
            return self();
        }

        public T setTitle(String title) {
            values.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
            return self();
        }

        /** The short description the launcher shows under the title. */
        public T setDescription(String description) {
            values.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return self();
        }

        public T setPosterArtUri(Uri posterArtUri) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
                    posterArtUri == null ? null : posterArtUri.toString());
            return self();
        }

        /** One of TvContract's ASPECT_RATIO_* values. */
        public T setPosterArtAspectRatio(int ratio) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return self();
        }

        public T setThumbnailUri(Uri thumbnailUri) {
            values.put(TvContract.PreviewPrograms.COLUMN_THUMBNAIL_URI,
                    thumbnailUri == null ? null : thumbnailUri.toString());
            return self();
        }

        /** One of TvContract's ASPECT_RATIO_* values. */
        public T setThumbnailAspectRatio(int ratio) {
            values.put(TvContract.PreviewPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO, ratio);
            return self();
        }

        /** The intent the launcher starts when the program is chosen, stored as an intent: URI. */
        public T setIntent(Intent intent) {
            values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI,
                    intent == null ? null : intent.toUri(Intent.URI_INTENT_SCHEME));
            return self();
        }

        public T setContentId(String contentId) {
            values.put(TvContract.PreviewPrograms.COLUMN_CONTENT_ID, contentId);
            return self();
        }

        public T setInternalProviderId(String internalProviderId) {
            values.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return self();
        }

        public T setDurationMillis(int durationMillis) {
            values.put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, durationMillis);
            return self();
        }

        /** The episode's display number (API 24+), or its numeric form on older platforms. */
        @SuppressWarnings("deprecation")
        public T setEpisodeNumber(String episodeNumber, int numericEpisodeNumber) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                values.put(TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, episodeNumber);
            } else {
                values.put(TvContract.Programs.COLUMN_EPISODE_NUMBER, numericEpisodeNumber);
            }
            return self();
        }

        /** The season's display number (API 24+), or its numeric form on older platforms. */
        @SuppressWarnings("deprecation")
        public T setSeasonNumber(String seasonNumber, int numericSeasonNumber) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                values.put(TvContract.PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER, seasonNumber);
            } else {
                values.put(TvContract.Programs.COLUMN_SEASON_NUMBER, numericSeasonNumber);
            }
            return self();
        }
    }
}
