package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.YourDevicesViewModel

/**
 * Suspends until the repository call finishes; its exceptions reach the caller.
 */
suspend fun YourDevicesViewModel.flushDeviceSessionContinuation(deviceId: Int) {
    profileRepository.flushUserDeviceSession(deviceId)
}
