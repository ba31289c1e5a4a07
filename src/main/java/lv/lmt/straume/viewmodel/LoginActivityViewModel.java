package lv.lmt.straume.viewmodel;

import app.user2.UserRepository;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cache.ContentCacheHolder;

import app.ui.defaults.OptionalArgs;

import app.util2.OneShot;

import app.launch.IntentUriParser;

import app.content2.ContentRepository;
import repository.TvSubscriptionRepository;

import app.usecase.GetCachedChannelUseCase;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

/**
 * Login activity state. The login result and the intents are posted as OneShot values through g0_2
 * fields and read through LiveData aliases that are the same objects.
 */
public final class LoginActivityViewModel extends BaseViewModel {
    public final DispatcherProvider dispatcherProvider;
    public final IntentUriParser loginHelper;
    public final UserRepository userRepository;
    public final TvSubscriptionRepository tvSubscriptionRepository;
    public final ContentRepository contentRepository;
    public final GetCachedChannelUseCase deviceHelper;
    public final ContentCacheHolder preferenceHelper;
    public final OptionalArgs analyticsTracker;

    public final MutableLiveData<OneShot<Boolean>> loginResultEvents;
    public final MutableLiveData<OneShot<Intent>> intentEvents;

    /**
     * These aliases are assigned after their g0_2 fields, so they are never null once construction
     * finishes.
     */
    public final LiveData<OneShot<Boolean>> loginResultLiveData;
    public final LiveData<OneShot<Intent>> intentLiveData;

    public LoginActivityViewModel(DispatcherProvider dispatcherProvider, IntentUriParser loginHelper, UserRepository userRepository,
            TvSubscriptionRepository tvSubscriptionRepository, ContentRepository contentRepository, GetCachedChannelUseCase deviceHelper,
            ContentCacheHolder preferenceHelper, OptionalArgs analyticsTracker) {

        super();

        this.dispatcherProvider = dispatcherProvider;
        this.loginHelper = loginHelper;
        this.userRepository = userRepository;
        this.tvSubscriptionRepository = tvSubscriptionRepository;
        this.contentRepository = contentRepository;
        this.deviceHelper = deviceHelper;
        this.preferenceHelper = preferenceHelper;
        this.analyticsTracker = analyticsTracker;

        this.loginResultEvents = new MutableLiveData<>();
        this.intentEvents = new MutableLiveData<>();

        this.loginResultLiveData = this.loginResultEvents;
        this.intentLiveData = this.intentEvents;
    }
}
