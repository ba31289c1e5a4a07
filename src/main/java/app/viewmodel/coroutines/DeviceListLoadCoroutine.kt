/*
 * Loads the user's devices from the profile repository and maps each one to a DeviceUI, with the
 * last login formatted to seconds and the current device marked where its uid equals the serial
 * number. It then clears the view model's loading flag and posts the list. Being a suspend
 * function of CoroutineScope, the class can be handed straight to a launch as its block.
 */
package app.viewmodel.coroutines

import app.tv.util.TvHelpers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.model.ui.DeviceUI
import lv.lmt.straume.viewmodel.YourDevicesViewModel

class DeviceListLoadCoroutine(private val viewModel: YourDevicesViewModel) : suspend (CoroutineScope) -> Unit {
    /** As the screen starts it: the launch's block, the continuation being the launch's own. */
    constructor(viewModel: YourDevicesViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)

    /**
     * The scope is ignored, so both entry points run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val userDevices = viewModel.profileRepository.getUserDevices()
        val items = userDevices.map { device ->
            DeviceUI(
                id = device.id,
                scope = device.scope,
                deviceUid = device.deviceUid,
                deviceName = device.deviceName,
                lastLogin = device.lastLogin?.let { TvHelpers.formatDateTimeWithSeconds(it) },
                isCurrentDevice = device.deviceUid == viewModel.serialNumberRepository.getSerialNumber(),
            )
        }
        viewModel.loading.postValue(false)
        viewModel.devices.postValue(items)
    }
}
