/*
 * Removes a device's session through the view model's profile repository, and wraps that call as a
 * suspending function value so a coroutine builder can run it as its body.
 */
package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.YourDevicesViewModel

suspend fun YourDevicesViewModel.flushDeviceSessionContinuation(deviceId: Int) {
    profileRepository.flushUserDeviceSession(deviceId)
}

/** The removal of a device, as the delete confirmation launches it (flushDeviceSessionContinuation). */
class FlushDeviceSessionContinuation(
    private val viewModel: YourDevicesViewModel,
    private val deviceId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and the completion argument are not used; each call simply runs the repository
     * flush for the stored deviceId.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.flushDeviceSessionContinuation(deviceId)
}
