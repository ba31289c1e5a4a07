/*
 * Holds the calendar screen's repository, mappers and dispatchers plus two observable models. The
 * constructor only stores and creates these and loads nothing itself.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.helper.ContentUiModelMapper;
import app.helper.SectionMapper;

import lv.lmt.straume.model.ui.CalendarContentUiModel;
import lv.lmt.straume.model.ui.CalendarPageUiModel;

import app.content2.ContentRepository;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

/**
 * Calendar page state. The page and content models each have a MutableLiveData for posting and
 * a LiveData alias that is the same object.
 */
public final class CalendarViewModel extends BaseViewModel {

    public final DispatcherProvider dispatcherProvider;

    public final ContentRepository contentRepository;

    public final SectionMapper sectionUiModelHelper;

    public final ContentUiModelMapper contentUiModelHelper;

    public final MutableLiveData<CalendarPageUiModel> pageUiModelEvents;

    public final MutableLiveData<CalendarContentUiModel> contentUiModelEvents;

    public final LiveData<CalendarPageUiModel> pageUiModelLiveData;

    public final LiveData<CalendarContentUiModel> contentUiModelLiveData;

    /**
     * Starts at -1, below any valid list index. It is public and mutable, so a screen can update
     * it directly.
     */
    public int focusedIndex;

    public CalendarViewModel(DispatcherProvider dispatcherProvider, ContentRepository contentRepository,
            SectionMapper sectionUiModelHelper, ContentUiModelMapper contentUiModelHelper) {

        super();

        this.dispatcherProvider = dispatcherProvider;
        this.contentRepository = contentRepository;
        this.sectionUiModelHelper = sectionUiModelHelper;
        this.contentUiModelHelper = contentUiModelHelper;

        this.pageUiModelEvents = new MutableLiveData<>();
        this.contentUiModelEvents = new MutableLiveData<>();

        this.pageUiModelLiveData = this.pageUiModelEvents;
        this.contentUiModelLiveData = this.contentUiModelEvents;

        this.focusedIndex = -1;
    }
}
