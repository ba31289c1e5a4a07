/*
 * Emits a null live date on the helper's liveDatesFlow.
 */
package app.device.info

class StreamsInitCoroutine constructor(
    private val helper: LiveStatusWatcher
) {
    suspend fun initAndRun() {
        helper.liveDatesFlow.emit(null)
    }
}
