package profile;

public interface ProfileRecordApi {
    final class DefaultImpls {
        // Applies the defaults selected by mask before saving.
        public static void reportRecord$default(ProfileRecordApi api, int i, long j, Long l, boolean z, int i2, int mask, Object obj) {
            // Bits 4, 8 and 0x10 default l, z and i2 to null, false and -1. i and j are never
            // defaulted.
            Long value = (mask & 4) != 0 ? null : l;
            boolean flag = (mask & 8) != 0 ? false : z;
            int extra = (mask & 0x10) != 0 ? -1 : i2;
            ((ProfileSyncer) api).repository.getProfileLocalDataSource().saveRecord(i, j, value, flag, extra);
        }
    }

    /**
     * Saves the watch progress of a content (not the last position of a session, no channel):
     * ProfileDataSource.updateWatchProgress.
     */
    default void updateRecord(int contentId, long seconds, long totalSeconds) {
        DefaultImpls.reportRecord$default(this, contentId, seconds, Long.valueOf(totalSeconds), false, -1, 0x18, null);
    }

    /** The same as updateRecord. */
    default void saveContentProgress(int contentId, long seconds, long totalSeconds) {
        updateRecord(contentId, seconds, totalSeconds);
    }

    /**
     * Before a programme is played from the start (kind 0: a programme): its saved progress goes
     * back to 0, like updateRecord(contentId, 0, 0).
     */
    default void deleteRecording(int contentId, int kind) {
        updateRecord(contentId, 0L, 0L);
    }
}
