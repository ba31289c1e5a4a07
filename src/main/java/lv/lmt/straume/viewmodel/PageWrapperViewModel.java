package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

import app.playback.DispatcherProvider;

import app.helper.SectionMapper;

import app.content2.ContentRepository;

public final class PageWrapperViewModel extends BaseViewModel {
  public final DispatcherProvider dispatchers;
  public final ContentRepository contentRepository;
  public final SectionMapper sectionUiModelHelper;
  public final MutableLiveData<Boolean> loadingState;
  public final LiveData<Boolean> loading;

  public PageWrapperViewModel(
      DispatcherProvider dispatcherProvider,
      ContentRepository contentRepository,
      SectionMapper sectionUiModelHelper) {
    super();
    this.dispatchers = dispatcherProvider;
    this.contentRepository = contentRepository;
    this.sectionUiModelHelper = sectionUiModelHelper;
    loadingState = new MutableLiveData<>();
    // loading is the same object as loadingState, exposed under the read-only type. It holds no
    // value until something is set, so getValue returns null at first.
    loading = loadingState;
  }
}
