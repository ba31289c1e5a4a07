/*
 * Holds the consent screen's profile and user repositories, a sync helper and dispatchers. It
 * exposes two channels: the consent list, posted whole and read as the latest value, and a save
 * result wrapped in OneShot so each result is handled once.
 */
package lv.lmt.straume.viewmodel;

import app.user2.UserRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.OneShot;

import java.util.List;

import lv.lmt.straume.model.ui.ConsentUiModel;

import app.profile.UserSyncHandler;

import app.content2.ProfileRepository;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

public final class ConsentViewModel extends BaseViewModel {

    public final ProfileRepository profileRepository;

    public final UserRepository userRepository;

    public final UserSyncHandler consentHelper;

    public final DispatcherProvider dispatcherProvider;

    public final MutableLiveData<List<ConsentUiModel>> consentListEvents;

    /**
     * OneShot keeps one save result from being handled again when an observer re-subscribes.
     */
    public final MutableLiveData<OneShot<Boolean>> consentSavedEvents;

    public final LiveData<List<ConsentUiModel>> consentListLiveData;

    public final LiveData<OneShot<Boolean>> consentSavedLiveData;

    public ConsentViewModel(ProfileRepository profileRepository, UserRepository userRepository,
            UserSyncHandler consentHelper, DispatcherProvider dispatcherProvider) {

        super();

        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.consentHelper = consentHelper;
        this.dispatcherProvider = dispatcherProvider;

        this.consentListEvents = new MutableLiveData<>();
        this.consentSavedEvents = new MutableLiveData<>();

        this.consentListLiveData = this.consentListEvents;
        this.consentSavedLiveData = this.consentSavedEvents;
    }
}
