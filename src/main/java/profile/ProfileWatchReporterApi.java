/*
 * Saves a content's watched seconds through the repository of a ProfileWatchReporter; any other
 * api fails the cast.
 */
package profile;

public interface ProfileWatchReporterApi {
    final class DefaultImpls {
        // Applies the defaults selected by mask before saving.
        public static void reportWatchedSeconds$default(ProfileWatchReporterApi api, int i, Integer num, String str, int mask, Object obj) {
            // Bit 2 of mask drops num: mask 2 saves null, while mask 0 saves num as passed.
            Integer value = (mask & 2) != 0 ? null : num;
            ((ProfileWatchReporter) api).repository.getProfileLocalDataSource().saveWatchedSeconds(i, value, false, null);
        }
    }
}
