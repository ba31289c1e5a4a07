/*
 * When run, it calls the source's flushProgress and does nothing else.
 */
package app.profile2

class ResetRemoteDataCacheJob(private val source: ProfileDataSource) {
    suspend operator fun invoke() {
        source.flushProgress()
    }
}
