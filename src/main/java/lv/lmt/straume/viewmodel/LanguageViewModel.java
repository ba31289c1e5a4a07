/*
 * Holds the language screen's preferences, repository and dispatchers. It exposes the list of
 * available languages and a one-shot event for the language just chosen. Several fields are extra
 * names for these same objects. StoredLanguage reads the stored preferred language each time it is
 * asked.
 */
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
     * Has no LiveData alias; languageEvent is the same object.
     */
    public final MutableLiveData<OneShot<String>> languageSelectedEvents;

    public final MutableLiveData<List<Language>> languageEvents;

    public final LiveData<List<Language>> languageLiveData;

    /** The same as sharedPreferenceManager. */
    public final UserPreferences userPreferences;

    /** The same as dispatcherProvider. */
    public final DispatcherProvider dispatchers;

    /** The same as languageSelectedEvents: the language just chosen. */
    public final MutableLiveData<OneShot<String>> languageEvent;

    /** The view model's error handler (BaseViewModel.exceptionHandler). */
    public final kotlinx.coroutines.CoroutineExceptionHandler errorHandler = exceptionHandler;

    /** The stored interface language, which the screen preselects. */
    public final StoredLanguage languagePreferences = new StoredLanguage();

    /**
     * An inner class, so it reads the outer sharedPreferenceManager at every call instead of
     * keeping a copy. languagePreferences is created before the constructor assigns that field, so
     * getLanguageCode must not run during construction.
     */
    public final class StoredLanguage {
        public String getLanguageCode() {
            return sharedPreferenceManager.getPreferredLanguage();
        }
    }

    public LanguageViewModel(UserPreferences sharedPreferenceManager, LanguageRepository languageRepository,
            DispatcherProvider dispatcherProvider) {

        super();

        this.sharedPreferenceManager = sharedPreferenceManager;
        this.languageRepository = languageRepository;
        this.dispatcherProvider = dispatcherProvider;

        this.languageSelectedEvents = new MutableLiveData<>();
        this.languageEvents = new MutableLiveData<>();

        this.languageLiveData = this.languageEvents;
        // Same instance as sharedPreferenceManager, so both names see every preference change.
        this.userPreferences = sharedPreferenceManager;
        this.dispatchers = dispatcherProvider;
        this.languageEvent = this.languageSelectedEvents;
    }
}
