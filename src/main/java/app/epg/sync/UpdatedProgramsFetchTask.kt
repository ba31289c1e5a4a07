package app.epg.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.content.EpgItem
import org.joda.time.DateTime

/**
 * The load of the programmes updated since a date, as a coroutine body (PlayTrailerAction runs it
 * through rxSingle). The completion argument is not used.
 */
class UpdatedProgramsFetch(
    private val tvSync: TvSync,
    private val date: DateTime,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<EpgItem> {
    override suspend fun invoke(scope: CoroutineScope): List<EpgItem> = tvSync.fetchUpdatedPrograms(date)
}
