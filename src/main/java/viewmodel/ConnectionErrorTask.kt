package viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.viewmodel.AppStatusViewModel

/**
 * Run once the network is there: asks the back end's status and publishes its code (200 when the
 * back end answers well).
 */
class ConnectionErrorTask(
    private val model: AppStatusViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.mutableStatusCode.value = model.apiStatusRepository.getApiStatus()
    }
}
