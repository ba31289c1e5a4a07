/*
 * Answers and updates watch-related state on the shared profile data source. It looks up records
 * in the data source's series record cache and saves watched seconds into its watch seconds cache.
 * It removes series either directly from the series cache or through the data source's suspending
 * removal. Both direct cache changes also set the "favorites" flag to false.
 */
package app.favorites;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import app.epg.recording.EpgRecordSource;
import app.profile2.ProfileDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.ContentWatchSeconds;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import org.joda.time.DateTime;

public final class ProfileWatchTrackerImpl implements EpgRecordSource {
    public final ProfileDataSource dataSource;

    // Every variant is set up the same way
    public ProfileWatchTrackerImpl(ProfileDataSource profileDataSource, int variant) {
        switch (variant) {
            case 1:
                // A null data source throws before the field is set. Any variant outside 1 to 7
                // falls to the default branch, which does the same.
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            case 5:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            case 6:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            case 7:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            default:
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
        }
    }

    public boolean isRecordedAfter(int contentId, DateTime date) {
        // These are the live map's values; copying them to a list below means the loop walks a
        // snapshot rather than the map itself.
        Collection<EpgRecord> values = dataSource.seriesRecordsCache.cachedValue.values();
        Intrinsics.checkNotNullExpressionValue(values, "recordedSeriesUpdatableC\u2026e.getCachedValue().values");
        for (Object element : CollectionsKt.toList(values)) {
            // Only the first record with a matching content ID is judged; any later record with
            // the same ID is never reached.
            if (((EpgRecord) element).getContentId() == contentId) {
                EpgRecord record = (EpgRecord) element;
                if (record == null) {
                    return false;
                }
                // The series record covers a programme that ends after the record was made (its
                // coming episodes); a null date counts any record.
                return record.getCreatedAt().isBefore(date != null ? date.getMillis() : Long.MAX_VALUE);
            }
        }
        // If no series record has this content ID, the result is false.
        return false;
    }

    /**
     * Saves the watched seconds of a content.
     * @param watchSeconds amount of seconds that are watched
     */
    public Object saveWatchSeconds(ContentWatchSeconds watchSeconds) {
        ProfileDataSource dataSource = this.dataSource;
        // The seconds are stored in the cache first, and then the "favorites" flag is set to false
        // through the data source's setter.
        dataSource.contentWatchSecondsCache.put(watchSeconds);
        dataSource.setFavoritesFlag("favorites", false);
        return Unit.INSTANCE;
    }

    public Object removeFavorite(int contentId, boolean isSeries, Continuation<? super Unit> continuation) {
        // For a series, the record is dropped from the in-memory series cache and the dirty flag
        // is set, returning without suspension.
        if (isSeries) {
            dataSource.seriesRecordsCache.cachedValue.remove(Integer.valueOf(contentId));
            dataSource.dirtyFlags.put("favorites", Boolean.FALSE);
            return Unit.INSTANCE;
        }
        Object result = dataSource.removeSeriesFromRecords(contentId, continuation);
        // The suspension marker is passed up unchanged, so the caller suspends until the removal
        // completes.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
