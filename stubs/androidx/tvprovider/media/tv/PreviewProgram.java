/*
 * Stand-in for androidx.tvprovider.media.tv.PreviewProgram (androidx.tvprovider:tvprovider).
 * The real library isn't served by any registry here, so this small replacement was written from
 * the app's callers (RecommendationsWorker, LauncherReceiver): a row of the platform's
 * android.media.tv.TvContract.PreviewPrograms table, built, read from a cursor and turned into
 * ContentValues. Only the members the app uses are here.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.provider.BaseColumns;

/** A program shown in one of the app's preview channels on the home screen. */
public final class PreviewProgram extends BasePreviewProgram {
    /** The columns the app reads back: every column the builders write, and the row id. */
    public static final String[] PROJECTION = {
            BaseColumns._ID,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
            TvContract.PreviewPrograms.COLUMN_WEIGHT,
            TvContract.PreviewPrograms.COLUMN_TYPE,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            TvContract.PreviewPrograms.COLUMN_THUMBNAIL_URI,
            TvContract.PreviewPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI,
            TvContract.PreviewPrograms.COLUMN_CONTENT_ID,
            TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS,
            TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            TvContract.PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER,
    };

    PreviewProgram(ContentValues values) {
        super(values);
    }

    /** The program at the cursor's current row; any projection (or none) will do. */
    public static PreviewProgram fromCursor(Cursor cursor) {
        return new PreviewProgram(rowValues(cursor));
    }

    /** Row id of the preview channel the program belongs to, or -1 if unset. */
    public long getChannelId() {
        Long channelId = values.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID);
        return channelId == null ? INVALID_ID : channelId;
    }

    /** The launcher orders a channel's programs by weight, highest first; 0 if unset. */
    public int getWeight() {
        Integer weight = values.getAsInteger(TvContract.PreviewPrograms.COLUMN_WEIGHT);
        return weight == null ? 0 : weight;
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {
        public Builder() {
        }

        public Builder setChannelId(long channelId) {
            values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setWeight(int weight) {
            values.put(TvContract.PreviewPrograms.COLUMN_WEIGHT, weight);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(values));
        }
    }
}
