/*
 * Stand-in for androidx.tvprovider.media.tv.PreviewChannel (androidx.tvprovider:tvprovider).
 * The real library isn't served by any registry here, so this small replacement was written from
 * the app's callers (RecommendationsWorker, LauncherContentMapper): a TYPE_PREVIEW row of the
 * platform's android.media.tv.TvContract.Channels table, built, read from a cursor and turned into
 * ContentValues, plus the logo that PreviewChannelHelper writes. Only the members the app uses
 * are here.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

/** One of the app's channels on the launcher's home screen. */
public final class PreviewChannel {
    /**
     * The channel's row. RecommendationsWorker reaches this field by reflection, under the name
     * "a", to add a column the builder has no setter for (system_channel_key) before the channel
     * is published: so the name stays "a", and the helper reads the values when it publishes.
     */
    private final ContentValues a;

    /** Written to the channel's logo URI when the channel is published or updated; may be null. */
    private final Bitmap logo;

    PreviewChannel(ContentValues values, Bitmap logo) {
        this.a = values;
        this.logo = logo;
    }

    /** The channel at the cursor's current row; any projection (or none) will do. */
    public static PreviewChannel fromCursor(Cursor cursor) {
        return new PreviewChannel(BasePreviewProgram.rowValues(cursor), null);
    }

    /** The provider's row id, or -1 when the channel was built here and not read back. */
    public long getId() {
        Long id = a.getAsLong(BaseColumns._ID);
        return id == null ? BasePreviewProgram.INVALID_ID : id;
    }

    public String getDisplayName() {
        return a.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

    public String getInternalProviderId() {
        return a.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    /** A copy of the row's values, as the provider's insert and update take them. */
    public ContentValues toContentValues() {
        return new ContentValues(a);
    }

    Bitmap getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "PreviewChannel{" + a + "}";
    }

    /** The columns the app reads back. The channel type is column 2: callers test it by index. */
    public static final class Columns {
        public static final String[] PROJECTION = {
                BaseColumns._ID,
                TvContract.Channels.COLUMN_PACKAGE_NAME,
                TvContract.Channels.COLUMN_TYPE,
                TvContract.Channels.COLUMN_DISPLAY_NAME,
                TvContract.Channels.COLUMN_DESCRIPTION,
                TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
                TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
                TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA,
        };

        private Columns() {
        }
    }

    public static final class Builder {
        private final ContentValues values;
        private Bitmap logo;

        public Builder() {
            values = new ContentValues();
            values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        }

        /** Starts from an existing channel (e.g. one read back from the provider). */
        public Builder(PreviewChannel other) {
            values = new ContentValues(other.a);
            logo = other.logo;
            values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        }

        public Builder setDisplayName(CharSequence displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME,
                    displayName == null ? null : displayName.toString());
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        /** The URI the launcher opens when the channel's app link is chosen. */
        public Builder setAppLinkIntentUri(Uri appLinkIntentUri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
                    appLinkIntentUri == null ? null : appLinkIntentUri.toString());
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(new ContentValues(values), logo);
        }
    }
}
