/*
 * Holds the devices screen's state: a live list of device UI models alongside the profile
 * repository, the serial-number provider and the dispatchers. The getters hand out the read-only
 * device list, the dispatchers, and the coroutine error handler and loading flag inherited from
 * BaseViewModel.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

import app.playback.DispatcherProvider;

import java.util.List;

import lv.lmt.straume.model.ui.DeviceUI;

import app.content2.DeviceSerialProvider;
import app.content2.ProfileRepository;

public final class YourDevicesViewModel extends BaseViewModel {
  public final ProfileRepository profileRepository;
  public final DeviceSerialProvider serialNumberRepository;
  public final DispatcherProvider dispatchers;
  public final MutableLiveData<List<DeviceUI>> devices;
  public final LiveData<List<DeviceUI>> devicesLiveData;

  public YourDevicesViewModel(
      ProfileRepository profileRepository,
      DeviceSerialProvider serialNumberRepository,
      DispatcherProvider dispatcherProvider) {
    super();
    this.profileRepository = profileRepository;
    this.serialNumberRepository = serialNumberRepository;
    this.dispatchers = dispatcherProvider;
    this.devices = new MutableLiveData<>();
    // devicesLiveData is the same object as devices; it stays empty until a list is set, so
    // getValue on it first returns null.
    this.devicesLiveData = this.devices;
  }

  /** The user's devices, as the screen observes them. */
  public final LiveData<List<DeviceUI>> getDevicesLiveData() {
    return devicesLiveData;
  }

  public final DispatcherProvider getDispatchers() {
    return dispatchers;
  }

  public final kotlinx.coroutines.CoroutineExceptionHandler getCoroutineErrorHandler() {
    return coroutineErrorHandler;
  }

  /** The loading flag, which the screen sets before the list loads (the same live data as loading). */
  @Override
  public MutableLiveData<Boolean> getLoading() {
    // This returns the mutable flag, so callers can write to it as well as observe it.
    return loading;
  }
}
