/*
 * Holds the collaborators used to set up TV input channels and a live value for the setup result,
 * wrapped as OneShot of Integer. It extends ViewModel directly, so it inherits nothing from
 * BaseViewModel. setupResult is the writable side and setupResultLiveData is the same object under
 * the read-only type; neither has a value until one is set.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.playback.DispatcherProvider;

import app.repository.ProgramLocalRepository;

import app.content2.TvSubscriptionRepository;

import app.tvinput.TvInputClient;

import app.helper.ChannelRepository;

import app.util2.OneShot;

public final class TvInputSetupViewModel extends ViewModel {
  public final ChannelRepository channelRepository;
  public final TvSubscriptionRepository tvSubscriptions;
  public final ProgramLocalRepository programRepository;
  public final TvInputClient tvInputClient;
  public final DispatcherProvider dispatchers;
  public final MutableLiveData<OneShot<Integer>> setupResult;
  public final LiveData<OneShot<Integer>> setupResultLiveData;

  public TvInputSetupViewModel(
      ChannelRepository channelRepository,
      TvSubscriptionRepository tvSubscriptionRepository,
      ProgramLocalRepository programLocalRepository,
      TvInputClient tvInputClient,
      DispatcherProvider dispatcherProvider) {
    super();
    this.channelRepository = channelRepository;
    this.tvSubscriptions = tvSubscriptionRepository;
    this.programRepository = programLocalRepository;
    this.tvInputClient = tvInputClient;
    this.dispatchers = dispatcherProvider;
    this.setupResult = new MutableLiveData<>();
    this.setupResultLiveData = this.setupResult;
  }
}
