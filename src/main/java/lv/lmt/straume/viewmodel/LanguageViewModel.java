package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.OneShot;

import java.util.List;

import lv.lmt.straume.common.api.model.Language;

import preferences.UserPreferences;

import app.content2.LanguageRepository;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

public final class LanguageViewModel extends BaseViewModel {

    public final UserPreferences sharedPreferenceManager;

    public final LanguageRepository languageRepository;

    public final DispatcherProvider dispatcherProvider;

    /**
     * It has no LiveData alias and is reachable only through this field.
     */
    public final MutableLiveData<OneShot<String>> languageSelectedEvents;

    public final MutableLiveData<List<Language>> languageEvents;

    public final LiveData<List<Language>> languageLiveData;

    public LanguageViewModel(UserPreferences sharedPreferenceManager, LanguageRepository languageRepository,
            DispatcherProvider dispatcherProvider) {

        super();

        this.sharedPreferenceManager = sharedPreferenceManager;
        this.languageRepository = languageRepository;
        this.dispatcherProvider = dispatcherProvider;

        this.languageSelectedEvents = new MutableLiveData<>();
        this.languageEvents = new MutableLiveData<>();

        // Same instance as languageEvents. The selection events are not part of it.
        this.languageLiveData = this.languageEvents;
    }
}
