/*
 * Removes a favourite programme using the shared profile data source. For a series, it drops the
 * entry from the in-memory programme records cache and sets the "favorites" dirty flag to false at
 * once. Otherwise, it hands off to the data source's suspending removal and passes that call's
 * suspension marker back to its own caller. The variant number passed to the constructor selects
 * no different behaviour.
 */
package app.favorites;

import app.epg.recording.EpgRecordRepository;
import app.profile2.ProfileDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRemoverImpl implements EpgRecordRepository {
    public final ProfileDataSource dataSource;

    /** The data source under the name the record continuation (RecordProgramContinuation) reads. */
    public ProfileDataSource getApi() {
        return dataSource;
    }

    // Every variant is set up the same way
    public FavoriteRemoverImpl(ProfileDataSource profileDataSource, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    if (variant != 4) {
                        if (variant != 5) {
                            // This throws for a null data source, so the field is only set once
                            // the argument is known to be non-null.
                            Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                            this.dataSource = profileDataSource;
                            return;
                        }
                        Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                        this.dataSource = profileDataSource;
                        return;
                    }
                    Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                    this.dataSource = profileDataSource;
                    return;
                }
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            }
            Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
            this.dataSource = profileDataSource;
            return;
        }
        Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
        this.dataSource = profileDataSource;
    }

    public Object removeFavorite(int programId, boolean isSeries, Continuation<? super Unit> continuation) {
        // Series removal only touches local state, so it finishes without suspending.
        if (isSeries) {
            dataSource.programRecordsCache.cachedValue.remove(Integer.valueOf(programId));
            dataSource.dirtyFlags.put("favorites", Boolean.FALSE);
            return Unit.INSTANCE;
        }
        Object result = dataSource.removeProgramFromRecords(programId, continuation);
        // Returning the suspension marker lets the caller's coroutine suspend until the removal
        // resumes it.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
