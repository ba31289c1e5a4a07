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
  // Named loading2 so that it does not hide BaseViewModel.loading, the loading flag the page loader
  // and the wrapper fragment set.
  public final LiveData<Boolean> loading2;
  /** The page loader's names for the content repository, the section mapper and loadingState. */
  public final ContentRepository pageRepository;
  public final SectionMapper sectionMapper;
  /** True when the page has a calendar section: the wrapper then hosts the calendar. */
  public final MutableLiveData<Boolean> hasCalendar;

  public PageWrapperViewModel(
      DispatcherProvider dispatcherProvider,
      ContentRepository contentRepository,
      SectionMapper sectionUiModelHelper) {
    super();
    this.dispatchers = dispatcherProvider;
    this.contentRepository = contentRepository;
    this.sectionUiModelHelper = sectionUiModelHelper;
    loadingState = new MutableLiveData<>();
    // loading2 is the same object as loadingState, exposed under the read-only type. It holds no
    // value until something is set, so getValue returns null at first.
    loading2 = loadingState;
    this.pageRepository = contentRepository;
    this.sectionMapper = sectionUiModelHelper;
    this.hasCalendar = loadingState;
  }
}
