package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import app.extension.launchPeriodically
import app.tv.util.TvHelpers
import app.util2.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel
import org.joda.time.DateTime

/**
 * Starts the periodic refreshers and one-off reads for the tech info screen.
 */
class TechInfoLoadDataCoroutine(private val viewModel: TechInfoDetailsViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // These jobs run in viewModelScope, not in the given scope, so they outlive this call: the
        // clock ticks every 1000 ms, and memory and network every 5000 ms.
        viewModel.loadJob = launchPeriodically(
            viewModel.viewModelScope, viewModel.dispatcherProvider.io(), 1000L, ClockUpdateJobLambda(viewModel)
        )
        viewModel.refreshJob = launchPeriodically(
            viewModel.viewModelScope, viewModel.dispatcherProvider.io(), 5000L, MemoryUpdateContinuation(viewModel)
        )
        viewModel.pendingJob = launchPeriodically(
            viewModel.viewModelScope, viewModel.dispatcherProvider.io(), 5000L, NetworkInfoUpdater(viewModel)
        )

        // An empty string is posted when there is no user or profile device.
        viewModel.mutableUptime.postValue(Event(viewModel.userRepository.getUser()?.currentProfileDevice?.msisdn ?: ""))
        val lastSyncTime = viewModel.syncRepository.preferences.getLong("lastSyncDateNew", 0)
        // A stored 0, which is also the default when the key is missing, means no sync time is
        // posted.
        if (lastSyncTime > 0) {
            viewModel.mutableDeviceModel.postValue(Event(TvHelpers.formatDateTimeWithSeconds(DateTime(lastSyncTime))))
        }
        // The three loads start together in the caller's scope, and the awaits below return only
        // once all three have finished.
        val getNetworkLatencyDeferred = scope.async { viewModel.loadSyncStatus() }
        val loadApiVersionDeferred = scope.async { viewModel.loadSerialNumber() }
        val loadIpAddressDeferred = scope.async { viewModel.loadIpAddress() }
        getNetworkLatencyDeferred.await()
        loadApiVersionDeferred.await()
        loadIpAddressDeferred.await()
    }
}
