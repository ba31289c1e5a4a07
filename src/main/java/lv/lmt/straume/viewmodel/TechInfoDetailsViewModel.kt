package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
    private val dispatcherProvider: DispatcherProvider,
    private val userRepository: UserRepository,
    private val dataRepository: DataRepository,
    private val apiStatusRepository: ApiStatusRepository,
    private val serialNumberRepository: DeviceSerialProvider,
    private val syncRepository: LastSyncStore
) : BaseViewModel() {

    private val mutableDataResult = MutableLiveData<OneShot<String>>()
    val dataResult: LiveData<OneShot<String>> = mutableDataResult

    private val mutableSerialNumber = MutableLiveData<OneShot<String>>()
    val serialNumber: LiveData<OneShot<String>> = mutableSerialNumber

    private val mutableSyncStatus = MutableLiveData<OneShot<String>>()
    val syncStatus: LiveData<OneShot<String>> = mutableSyncStatus

    private var pendingJob: Job? = null
    private var loadJob: Job? = null

    @JvmField
    val mutableAppVersion = MutableLiveData<String>()
    val appVersion: LiveData<String> = mutableAppVersion

    private val mutableMemory = MutableLiveData<AvailableDeviceMemory>()
    val memory: LiveData<AvailableDeviceMemory> = mutableMemory

    private val mutableNetworkInfo = MutableLiveData<DeviceNetworkInfo>()
    val networkInfo: LiveData<DeviceNetworkInfo> = mutableNetworkInfo
    private var refreshJob: Job? = null

    private val mutableUptime = MutableLiveData<OneShot<String>>()
    val uptime: LiveData<OneShot<String>> = mutableUptime

    private val mutableDeviceModel = MutableLiveData<OneShot<String>>()
    val deviceModel: LiveData<OneShot<String>> = mutableDeviceModel

    /**
     * Values under 1024 stay in bytes. Otherwise exp is the whole power of 1024, so 1536 gives exp
     * 1 and "1.5 kB". Long.MAX_VALUE reaches exp 6, which is the last index of "kMGTPE".
     */
    private fun formatBytes(bytes: Long): String {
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
    private suspend fun loadSyncStatus() {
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

    /**
     * Loads the back end's status and the device's address as the details screen opens, each on
     * the main thread (the loaders set their values directly) and each failing on its own.
     */
    fun load() {
        mutableAppVersion.value = "3.7 "
        viewModelScope.launch(coroutineErrorHandler + dispatcherProvider.main()) { loadApiStatus() }
        viewModelScope.launch(coroutineErrorHandler + dispatcherProvider.main()) { loadDataResult() }
    }
}
