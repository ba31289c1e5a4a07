/*
 * Stand-in for androidx.tvprovider.media.tv.PreviewChannelHelper (androidx.tvprovider:tvprovider).
 * The real library isn't served by any registry here, so this small replacement was written from
 * the app's caller (RecommendationsWorker): it publishes and updates preview channels, preview
 * programs and watch next programs through the app's ContentResolver and the platform's
 * android.media.tv.TvContract URIs. Only the members the app uses are here.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/** Writes the app's launcher channels and programs to the TV provider. */
public class PreviewChannelHelper {
    private static final String TAG = "PreviewChannelHelper";

    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    /**
     * Inserts the channel (and writes its logo, if it has one) and returns the new channel's row
     * id. Throws IllegalStateException when the provider inserts nothing.
     */
    public long publishChannel(PreviewChannel channel) {
        Uri channelUri = resolver().insert(TvContract.Channels.CONTENT_URI, writable(channel.toContentValues()));
        if (channelUri == null || Uri.EMPTY.equals(channelUri)) {
            throw new IllegalStateException("Failed to insert preview channel " + channel.getDisplayName());
        }
        long channelId = ContentUris.parseId(channelUri);
        writeLogo(channelId, channel.getLogo());
        return channelId;
    }

    /** Updates the channel's row with the given channel's values, and its logo if it has one. */
    public void updatePreviewChannel(long channelId, PreviewChannel update) {
        int rows = resolver().update(TvContract.buildChannelUri(channelId), writable(update.toContentValues()), null, null);
        if (rows < 1) {
            Log.w(TAG, "No preview channel updated for id " + channelId);
        }
        writeLogo(channelId, update.getLogo());
    }

    /** Inserts the program into its preview channel; returns the new row id, or -1 on failure. */
    public long publishPreviewProgram(PreviewProgram program) {
        return insert(TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues());
    }

    /** Replaces the values of the preview program with the given row id. */
    public void updatePreviewProgram(long programId, PreviewProgram update) {
        update(TvContract.buildPreviewProgramUri(programId), update.toContentValues());
    }

    /** Inserts the program into the Watch Next row; returns the new row id, or -1 on failure. */
    public long publishWatchNextProgram(WatchNextProgram program) {
        return insert(TvContract.WatchNextPrograms.CONTENT_URI, program.toContentValues());
    }

    /** Replaces the values of the watch next program with the given row id. */
    public void updateWatchNextProgram(WatchNextProgram upgrade, long programId) {
        update(TvContract.buildWatchNextProgramUri(programId), upgrade.toContentValues());
    }

    private ContentResolver resolver() {
        return context.getContentResolver();
    }

    private long insert(Uri table, ContentValues values) {
        Uri row = resolver().insert(table, writable(values));
        if (row == null || Uri.EMPTY.equals(row)) {
            Log.w(TAG, "Nothing inserted into " + table);
            return BasePreviewProgram.INVALID_ID;
        }
        return ContentUris.parseId(row);
    }

    private void update(Uri row, ContentValues values) {
        if (resolver().update(row, writable(values), null, null) < 1) {
            Log.w(TAG, "Nothing updated at " + row);
        }
    }

    /** Drops the columns the provider fills itself and won't take from an app. */
    private static ContentValues writable(ContentValues values) {
        values.remove(BaseColumns._ID);
        values.remove(TvContract.Channels.COLUMN_PACKAGE_NAME);
        values.remove(TvContract.Channels.COLUMN_BROWSABLE);
        return values;
    }

    /** Writes the logo as a PNG to the channel's logo URI; a failure is only logged. */
    private void writeLogo(long channelId, Bitmap logo) {
        if (logo == null) {
            return;
        }
        Uri logoUri = TvContract.buildChannelLogoUri(channelId);
        try (OutputStream out = resolver().openOutputStream(logoUri)) {
            if (out == null) {
                Log.w(TAG, "No stream for the logo of channel " + channelId);
                return;
            }
            if (!logo.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                Log.w(TAG, "Could not encode the logo of channel " + channelId);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to write the logo of channel " + channelId, e);
        }
    }
}
