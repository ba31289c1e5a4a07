/*
 * Holds four untyped slots whose meaning depends on which constructor filled them, and serves
 * three separate uses. parseDownloadInfo reads a download.info JSON file next to a local media
 * file. It stores video, audio and text track index arrays and a sideloaded subtitle list in the
 * slots, in that order. When built with an instance id, authorized entity, scope and result id,
 * then caches a received token in the instance id store and yields a completed result. When built
 * with a period printer and parser, format renders a period. decodeTrackSelections turns packed
 * ints into index pairs and reads no slots.
 */
package app.media;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;

import org.joda.time.ReadablePeriod;

import app.player.IntPair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.media.manifest.LanguageTrack;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.util.Util;

import org.joda.time.format.PeriodParser;
import org.joda.time.format.PeriodPrinter;

import com.google.firebase.iid.InstanceIdResultImpl;

import timber.log.Timber;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MediaDownloadInfo implements SuccessContinuation {
    /**
     * Each slot is cast to whatever type the calling method expects. A method therefore works only
     * on an instance made by the matching constructor.
     */
    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public final Object quaternary;


    /**
     * Returns null for null input. Otherwise it returns one IntPair per entry, in input order.
     */
    public List decodeTrackSelections(int[] selections) {
        List pairs;
        if (selections != null) {
            pairs = new ArrayList();
            for (int selection : selections) {
                // A pair is decoded only when every bit of 61440 is set in the value. High is then
                // the upper 16 bits, shifted arithmetically. Low is the lower 16 bits with those
                // mask bits cleared, which puts it in the range 0 to 4095. For example, 258053
                // gives high 3 and low 5, stored as IntPair(5, 3).
                boolean condition = (selection & 61440) == 61440;
                int high = condition ? ((selection & -61441) & -65536) >> 16 : -1;
                condition = (selection & 61440) == 61440;
                int low = condition ? (selection & -61441) & 65535 : -1;
                // Low is never negative once the mask matches. So both being -1 means the mask
                // bits were not all set, and the raw value is kept as IntPair(selection, 0).
                condition = high == -1 && low == -1;
                if (condition) {
                    pairs.add(new IntPair(selection, 0));
                } else {
                    pairs.add(new IntPair(low, high));
                }
            }
        } else {
            pairs = null;
        }
        return pairs;
    }

    public static MediaDownloadInfo parseDownloadInfo(String str) {
        // Every early exit yields an instance whose four slots are all null.
        if (str == null || str.isEmpty()) {
            return new MediaDownloadInfo(null, null, null, null);
        }
        Uri uri;
        try {
            uri = Uri.parse(str);
        } catch (Exception exception) {
            return new MediaDownloadInfo(null, null, null, null);
        }
        // Only local file URIs are read, since only they have a sibling file to open.
        if (!Util.isLocalFileUri(uri)) {
            return new MediaDownloadInfo(null, null, null, null);
        }
        // The info file sits in the same directory as the media file: /x/movie/a.mp4 gives
        // /x/movie/download.info.
        File file = new File(new File(uri.getPath()).getParentFile(), "download.info");
        int[] videoTracks;
        int[] audioTracks;
        int[] textTracks;
        Object sideloadedTracks;
        if (file.exists()) {
            JSONObject jsonObject;
            try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
                // The whole file is read and decoded as UTF-8 before parsing. Any read or JSON
                // error leaves jsonObject null, which nulls all four slots.
                jsonObject = new JSONObject(Util.fromUtf8Bytes(Util.toByteArray(inputStream)));
            } catch (Exception exception) {
                Timber.tag("ContentValues").d("Unable to parse download.info: " + exception.getMessage());
                jsonObject = null;
            }
            if (jsonObject != null) {
                // Each array is parsed separately, so a missing or malformed key nulls only its
                // own slot. A present but empty array yields an empty result rather than null.
                try {
                    videoTracks = parseTrackIndices(jsonObject.getJSONArray("videoTracks"));
                } catch (Exception exception) {
                    Timber.tag("ContentValues").w("Unable to parse download.info video tracks: " + exception.getMessage());
                    videoTracks = null;
                }
                try {
                    audioTracks = parseTrackIndices(jsonObject.getJSONArray("audioTracks"));
                } catch (Exception exception) {
                    Timber.tag("ContentValues").w("Unable to parse download.info audio tracks: " + exception.getMessage());
                    audioTracks = null;
                }
                try {
                    textTracks = parseTrackIndices(jsonObject.getJSONArray("textTracks"));
                } catch (Exception exception) {
                    Timber.tag("ContentValues").w("Unable to parse download.info text tracks: " + exception.getMessage());
                    textTracks = null;
                }
                sideloadedTracks = null;
                try {
                    sideloadedTracks = parseSideloadedTracks(jsonObject.getJSONArray("sideloadedTracks"));
                } catch (Exception exception) {
                    Timber.tag("ContentValues").w("Unable to parse download.info sideloaded tracks: " + exception.getMessage());
                }
            } else {
                videoTracks = null;
                audioTracks = null;
                textTracks = null;
                sideloadedTracks = null;
            }
        } else {
            videoTracks = null;
            audioTracks = null;
            textTracks = null;
            sideloadedTracks = null;
        }
        return new MediaDownloadInfo(videoTracks, audioTracks, textTracks, sideloadedTracks);
    }

    public static int[] parseTrackIndices(JSONArray jsonArray) throws JSONException {
        // A null or empty array gives a zero-length array, not null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return new int[0];
        }
        int[] indices = new int[jsonArray.length()];
        for (int i = 0; i < indices.length; i++) {
            // getInt throws JSONException for a non-numeric entry, and that fails the whole array.
            indices[i] = jsonArray.getInt(i);
        }
        return indices;
    }

    public static List parseSideloadedTracks(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            // Empty input returns the shared immutable empty list.
            return Collections.emptyList();
        }
        List tracks = new ArrayList(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            LanguageTrack languageTrack;
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int type = jsonObject.getInt("type");
                // Only entries of type 2 become LanguageTracks. Entries of other types are logged
                // and left out, so the list can be shorter than the array.
                if (type != 2) {
                    Timber.tag("ContentValues").d("Unsupported track type: " + type);
                    languageTrack = null;
                } else {
                    languageTrack = new LanguageTrack();
                    // If any of the four keys is missing, a JSONException is thrown. The catch
                    // below then skips only this entry.
                    languageTrack.url = jsonObject.getString("SUBTITLE_URL");
                    languageTrack.language = jsonObject.getString("SUBTITLE_LANGUAGE");
                    languageTrack.title = jsonObject.getString("SUBTITLE_NAME");
                    languageTrack.mimeType = jsonObject.getString("SUBTITLE_MIME");
                }
                if (languageTrack != null) {
                    tracks.add(languageTrack);
                }
            } catch (JSONException e) {
                Timber.tag("ContentValues").d("Exception while reading sideloaded track.");
                e.printStackTrace();
            }
        }
        return tracks;
    }

    public MediaDownloadInfo(Object obj, Object obj2, Object obj3, Object obj4) {
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    @Override
    public Task then(Object object) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.primary;
        String authorizedEntity = (String) this.secondary;
        String scope = (String) this.tertiary;
        String resultId = (String) this.quaternary;
        String token = (String) object;
        // The encode and commit run while holding the store's monitor, which excludes other code
        // that locks the same store.
        com.google.firebase.iid.Store store = FirebaseInstanceId.store;
        String id = instanceId.getSubtype();
        String appVersion = instanceId.metadata.getAppVersionCode();
        synchronized (store) {
            // Store the serialized token entry under its cache key
            String entry = com.google.firebase.iid.Store.Token.encode(token, appVersion, System.currentTimeMillis());
            // A null encoding skips the write, but the returned task still carries the token.
            if (entry != null) {
                SharedPreferences.Editor editor = store.store.edit();
                editor.putString(store.createTokenKey(id, authorizedEntity, scope), entry);
                // commit writes synchronously, so the entry is persisted before the result task is
                // returned.
                editor.commit();
            }
        }
        // A completed task carrying the result id given at construction and the received token.
        return Tasks.forResult(new InstanceIdResultImpl(resultId, token));
    }


    /**
     * Leaves the third slot null, so format passes a null locale to the printer.
     */
    public MediaDownloadInfo(PeriodPrinter periodPrinter, PeriodParser periodParser) {
        this.primary = periodPrinter;
        this.secondary = periodParser;
        this.tertiary = null;
        this.quaternary = null;
    }

    public String format(ReadablePeriod readablePeriod) {
        ensurePrintable();
        // The buffer is presized to the length the printer calculates, then printed into.
        StringBuffer stringBuffer = new StringBuffer(((PeriodPrinter) this.primary).calculatePrintedLength(readablePeriod, ((Locale) this.tertiary)));
        ((PeriodPrinter) this.primary).printTo(stringBuffer, readablePeriod, ((Locale) this.tertiary));
        return stringBuffer.toString();
    }

    public void ensurePrintable() {
        // Rejects an instance built without a printer before format uses it.
        if (((PeriodPrinter) this.primary) == null) {
            throw new UnsupportedOperationException("Printing not supported");
        }
    }

}
