package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.coroutines.TechInfoLoadDataCoroutine
import bridge.CoroutineAwait
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.awaitFirst
import app.device.info.PingTask
import app.playback.DispatcherProvider
import app.util2.OneShot
import kotlin.math.pow
import kotlinx.coroutines.Job
import lv.lmt.straume.model.AvailableDeviceMemory
import lv.lmt.straume.model.DeviceNetworkInfo
import app.content2.ApiStatusRepository
import app.content2.DataRepository
import app.content2.DeviceSerialProvider
import app.repository.LastSyncStore
import app.user2.UserRepository
import viewmodel.BaseViewModel

class TechInfoDetailsViewModel(
    internal val dispatcherProvider: DispatcherProvider,
    internal val userRepository: UserRepository,
    private val dataRepository: DataRepository,
    private val apiStatusRepository: ApiStatusRepository,
    private val serialNumberRepository: DeviceSerialProvider,
    internal val syncRepository: LastSyncStore
) : BaseViewModel() {

    private val mutableDataResult = MutableLiveData<OneShot<String>>()
    val dataResult: LiveData<OneShot<String>> = mutableDataResult

    private val mutableSerialNumber = MutableLiveData<OneShot<String>>()
    val serialNumber: LiveData<OneShot<String>> = mutableSerialNumber

    private val mutableSyncStatus = MutableLiveData<OneShot<String>>()
    val syncStatus: LiveData<OneShot<String>> = mutableSyncStatus

    internal var pendingJob: Job? = null
    internal var loadJob: Job? = null

    @JvmField val mutableAppVersion = MutableLiveData<String>()
    val appVersion: LiveData<String> = mutableAppVersion

    internal val mutableMemory = MutableLiveData<AvailableDeviceMemory>()
    val memory: LiveData<AvailableDeviceMemory> = mutableMemory

    internal val mutableNetworkInfo = MutableLiveData<DeviceNetworkInfo>()
    val networkInfo: LiveData<DeviceNetworkInfo> = mutableNetworkInfo
    internal var refreshJob: Job? = null

    internal val mutableUptime = MutableLiveData<OneShot<String>>()
    val uptime: LiveData<OneShot<String>> = mutableUptime

    internal val mutableDeviceModel = MutableLiveData<OneShot<String>>()
    val deviceModel: LiveData<OneShot<String>> = mutableDeviceModel

    /**
     * Values under 1024 stay in bytes. Otherwise exp is the whole power of 1024, so 1536 gives exp
     * 1 and "1.5 kB". Long.MAX_VALUE reaches exp 6, which is the last index of "kMGTPE".
     */
    internal fun formatBytes(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val exp = (Math.log(bytes.toDouble()) / Math.log(1024.0)).toInt()
        val pre = "kMGTPE"[exp - 1]
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f %sB", bytes / 1024.0.pow(exp.toDouble()), pre)
    }

    /**
     * Sets the value directly, so this must be called on the main thread. The same applies to the
     * other loaders here.
     */
    internal suspend fun loadSyncStatus() {
        mutableSyncStatus.value = OneShot(
            Observable.fromCallable(PingTask).subscribeOn(Schedulers.io()).awaitFirst()
        )
    }

    private suspend fun loadApiStatus() {
        val status = apiStatusRepository.getApiStatus()
        // A null status leaves the last posted value in place.
        if (status != null) {
            mutableSerialNumber.value = OneShot(status.toString())
        }
    }

    private suspend fun loadDataResult() {
        mutableDataResult.value = OneShot(dataRepository.getInternalIpAddress())
    }

    /** The back end's status, under the name the tech info loader calls it (loadApiStatus). */
    internal suspend fun loadSerialNumber() = loadApiStatus()

    /** The device's address, under the name the tech info loader calls it (loadDataResult). */
    internal suspend fun loadIpAddress() = loadDataResult()

    /**
     * Starts the screen's loader (TechInfoLoadDataCoroutine) as the details screen opens: the
     * clock, memory and network updates, the number and last sync time, then the latency, the
     * back end's status and the address, on the main thread (the loaders set their values
     * directly).
     */
    fun load() {
        viewModelScope.launch(coroutineErrorHandler + dispatcherProvider.main()) {
            TechInfoLoadDataCoroutine(this@TechInfoDetailsViewModel)(this)
        }
    }

    companion object {
        /** loadApiVersion as its state class (TechApiVersionState) re-enters it: the back end's status. */
        @JvmStatic
        suspend fun `access$loadApiVersion`(viewModel: TechInfoDetailsViewModel) = viewModel.loadSerialNumber()

        /** getNetworkLatency as its state class (TechNetworkLatencyState) re-enters it: the sync ping. */
        @JvmStatic
        suspend fun `access$getNetworkLatency`(viewModel: TechInfoDetailsViewModel) = viewModel.loadSyncStatus()

        /** loadIpAddress as its state class (IpAddressContinuation) re-enters it. */
        @JvmStatic
        suspend fun loadIpAddress(viewModel: TechInfoDetailsViewModel) = viewModel.loadIpAddress()
    }
}
