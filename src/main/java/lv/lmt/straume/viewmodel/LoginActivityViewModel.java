package lv.lmt.straume.viewmodel;

import app.user2.UserRepository;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lv.lmt.straume.common.api.model.User;

import config.ContentCacheHolder;

import app.ui.defaults.OptionalArgs;

import app.util2.OneShot;

import app.launch.IntentUriParser;

import app.content2.ContentRepository;
import app.content2.TvSubscriptionRepository;

import app.usecase.GetCachedChannelUseCase;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

/**
 * Login activity state. The login result and the intents are posted as OneShot values through
 * MutableLiveData fields and read through LiveData aliases that are the same objects.
 */
public final class LoginActivityViewModel extends BaseViewModel {
    public final DispatcherProvider dispatcherProvider;
    public final IntentUriParser loginHelper;
    public final UserRepository userRepository;
    public final TvSubscriptionRepository tvSubscriptionRepository;
    public final ContentRepository contentRepository;
    public final GetCachedChannelUseCase getCachedChannelUseCase;
    public final ContentCacheHolder contentCacheHolder;
    public final OptionalArgs analyticsTracker;

    public final MutableLiveData<OneShot<Boolean>> loginResultEvents;
    public final MutableLiveData<OneShot<Intent>> intentEvents;

    /**
     * These aliases are assigned after their MutableLiveData fields, so they are never null once
     * construction finishes.
     */
    public final LiveData<OneShot<Boolean>> loginResultLiveData;
    public final LiveData<OneShot<Intent>> intentLiveData;

    /** The login result: whether terms are still to be accepted (the same live data as loginResultEvents). */
    public final MutableLiveData<OneShot<Boolean>> acceptanceLiveData;
    /** The intent the login activity starts (the same live data as intentEvents). */
    public final LiveData<OneShot<Intent>> startActivityEvent;
    /** The signed-in user, as the last user sync left it (null for a guest). */
    public final MutableLiveData<User> currentUser;
    public final LoginManager loginManager;
    public final DispatcherProvider dispatchers;

    /**
     * Tells whether the app has no signed-in account (no user, or a guest's user, which has no
     * profiles), so the main screen opens with no profile to choose.
     */
    public final class LoginManager {
        public boolean isLoginRequired() {
            User user = currentUser.getValue();
            return user == null || user.getProfiles().isEmpty();
        }
    }

    public LoginActivityViewModel(DispatcherProvider dispatcherProvider, IntentUriParser loginHelper, UserRepository userRepository,
            TvSubscriptionRepository tvSubscriptionRepository, ContentRepository contentRepository, GetCachedChannelUseCase getCachedChannelUseCase,
            ContentCacheHolder contentCacheHolder, OptionalArgs analyticsTracker) {

        super();

        this.dispatcherProvider = dispatcherProvider;
        this.loginHelper = loginHelper;
        this.userRepository = userRepository;
        this.tvSubscriptionRepository = tvSubscriptionRepository;
        this.contentRepository = contentRepository;
        this.getCachedChannelUseCase = getCachedChannelUseCase;
        this.contentCacheHolder = contentCacheHolder;
        this.analyticsTracker = analyticsTracker;

        this.loginResultEvents = new MutableLiveData<>();
        this.intentEvents = new MutableLiveData<>();

        this.loginResultLiveData = this.loginResultEvents;
        this.intentLiveData = this.intentEvents;

        this.acceptanceLiveData = this.loginResultEvents;
        this.startActivityEvent = this.intentEvents;
        this.currentUser = new MutableLiveData<>(userRepository.getUser());
        this.loginManager = new LoginManager();
        this.dispatchers = dispatcherProvider;
    }
}
