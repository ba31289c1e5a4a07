/*
 * Fetches one page of a user's recorded programs, chosen by offset and limit, from the source's
 * remote data source.
 */
package app.profile2

class RecordedProgramsCacheLoader(private val source: ProfileDataSource){
    suspend operator fun invoke(userId: String, offset: Int, limit: Int) =
        source.remoteDataSource.getRecordedProgramList(userId, offset, limit)
}
