/*
 * Gathers the activity's services and the one-shot event channels its screens post to, and starts
 * BaseActivityInitCoroutine in the view model scope as soon as it is built. The post helpers wrap
 * each value in OneShot and call postValue, so they may be called from any thread, and observers
 * receive the value on the main thread. Several fields are extra names for one LiveData, so
 * posting under any name reaches observers of all of them. The confirmation dialog state is a
 * plain field, changed through two setters that both go through the logging one.
 */
package lv.lmt.straume.viewmodel;

import app.user.access.UserAccessRights;

import app.user2.TveCodeProcessor;

import analytics.ClientDispatcher;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.buffer.ItemBuffer;

import app.viewmodel.coroutines.BaseActivityInitCoroutine;

import app.device.info.ContentAccessChecker;

import app.dialog.BaseDialog;

import errors.CodedException;

import app.util2.OneShot;

import app.favorites.SelectedChannelStore;

import app.helper.PlayableClickHelper;

import timber.log.Timber;

import lv.lmt.straume.model.ClickableModel;
import lv.lmt.straume.model.ConfirmationDialogState;

import kotlin.Pair;
import kotlin.Unit;

import app.content2.DataRepository;
import app.content2.DeviceSerialProvider;

import app.retry.LogSinks;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

/**
 * Activity-wide event hub. Each MutableLiveData field is also exposed as a LiveData field holding
 * the same instance, so observers read what the MutableLiveData side posts.
 */
public final class BaseActivityViewModel extends BaseViewModel {
    public final PlayableClickHelper playableClickHelper;
    public final LogSinks connectivityTracker;
    public final ContentAccessChecker contentRepository;
    public final DataRepository dataRepository;
    public final ClientDispatcher userRepository;
    public final UserAccessRights sharedPreferenceManager;
    public final ItemBuffer analyticsTracker;
    public final DispatcherProvider dispatcherProvider;
    public final DeviceSerialProvider serialNumberRepository;
    public final SelectedChannelStore selectedChannelStore;
    public final TveCodeProcessor refreshUserAndProfiles;

    /**
     * Every event is wrapped in a OneShot before it is posted.
     */
    public final MutableLiveData<OneShot<Intent>> intentEvents;
    public final MutableLiveData<OneShot<BaseDialog>> dialogStateEvents;
    public final MutableLiveData<OneShot<ClickableModel>> clickableEvents;
    public final MutableLiveData<OneShot<Pair<CodedException, String>>> errorEvents;
    public final MutableLiveData<OneShot<Pair<String, Integer>>> pairEvents;
    public final MutableLiveData<OneShot<Unit>> snackbarEvents;
    /**
     * booleanEvents has no read-only alias.
     */
    public final MutableLiveData<OneShot<Boolean>> booleanEvents;

    public final LiveData<OneShot<Intent>> intentLiveData;
    public final LiveData<OneShot<BaseDialog>> dialogStateLiveData;
    public final LiveData<OneShot<ClickableModel>> clickableLiveData;
    public final LiveData<OneShot<Pair<CodedException, String>>> errorLiveData;
    public final LiveData<OneShot<Pair<String, Integer>>> pairLiveData;
    public final LiveData<OneShot<Unit>> snackbarLiveData;
    /** Asks the activity to run its retry action (the same live data as snackbarEvents). */
    public final MutableLiveData<OneShot<Unit>> events;
    /**
     * The same object as dispatcherProvider.
     */
    public final DispatcherProvider dispatchers;

    /**
     * Starts as DefaultState. Both setters replace it and log the change without checking the old
     * state.
     */
    public ConfirmationDialogState confirmationDialogState;

    /** The signed-in session: signing out after an HTTP 401. */
    public final app.activity.SessionManager sessionManager;

    /** The screens' clicked items (the same live data as clickableEvents). */
    public final MutableLiveData<OneShot<ClickableModel>> clickEvent;
    /**
     * A third name for clickableEvents, alongside clickEvent and clickableLiveData.
     */
    public final MutableLiveData<OneShot<ClickableModel>> clickEvents;

    /** The confirmation dialog to show (the same live data as dialogStateEvents, which DialogShowObserver shows). */
    public final MutableLiveData<OneShot<BaseDialog>> confirmationDialogEvent;

    /** True while a re-login after a ReloginException runs. */
    public final MutableLiveData<Boolean> reloginInProgress = new MutableLiveData<>(false);

    public BaseActivityViewModel(PlayableClickHelper playableClickHelper, LogSinks connectivityTracker,
            ContentAccessChecker contentRepository, DataRepository dataRepository, ClientDispatcher userRepository,
            UserAccessRights sharedPreferenceManager, ItemBuffer analyticsTracker, DispatcherProvider dispatcherProvider, DeviceSerialProvider serialNumberRepository,
            SelectedChannelStore selectedChannelStore, TveCodeProcessor refreshUserAndProfiles,
            app.activity.SessionManager sessionManager) {

        super();

        this.playableClickHelper = playableClickHelper;
        this.connectivityTracker = connectivityTracker;
        this.contentRepository = contentRepository;
        this.dataRepository = dataRepository;
        this.userRepository = userRepository;
        this.sharedPreferenceManager = sharedPreferenceManager;
        this.analyticsTracker = analyticsTracker;
        this.dispatcherProvider = dispatcherProvider;
        this.serialNumberRepository = serialNumberRepository;
        this.selectedChannelStore = selectedChannelStore;
        this.refreshUserAndProfiles = refreshUserAndProfiles;
        this.sessionManager = sessionManager;

        this.intentEvents = new MutableLiveData<>();
        this.dialogStateEvents = new MutableLiveData<>();
        this.clickableEvents = new MutableLiveData<>();
        this.errorEvents = new MutableLiveData<>();
        this.pairEvents = new MutableLiveData<>();
        this.snackbarEvents = new MutableLiveData<>();
        this.booleanEvents = new MutableLiveData<>();

        // The aliases copy instances that already exist, so the MutableLiveData fields must be
        // created first. In the other order, the aliases would be null.
        this.intentLiveData = this.intentEvents;
        this.dialogStateLiveData = this.dialogStateEvents;
        this.clickableLiveData = this.clickableEvents;
        this.clickEvent = this.clickableEvents;
        this.clickEvents = this.clickableEvents;
        this.confirmationDialogEvent = this.dialogStateEvents;
        this.errorLiveData = this.errorEvents;
        this.pairLiveData = this.pairEvents;
        this.snackbarLiveData = this.snackbarEvents;
        this.events = this.snackbarEvents;
        this.dispatchers = dispatcherProvider;

        this.confirmationDialogState = ConfirmationDialogState.DefaultState.INSTANCE;

        // Launched last because the coroutine receives this; launched earlier, it could read
        // fields that are not yet set. It runs in viewModelScope, so it is cancelled when the view
        // model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), coroutineErrorHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, new BaseActivityInitCoroutine(this, null));
    }

    public final void postErrorMessage(CodedException error, String message) {
        // postValue works off the main thread. If several posts land before the main thread
        // delivers them, observers see only the last one.
        errorEvents.postValue(new OneShot<>(new Pair<>(error, message)));
    }

    /** postErrorMessage, as the player screen's streaming setup calls it. */
    public final void showError(CodedException error, String message) {
        postErrorMessage(error, message);
    }

    public final void setConfirmationDialogState(ConfirmationDialogState confirmationDialogState) {
        Timber.d("Changing confirmation dialog state from " + this.confirmationDialogState + " to " + confirmationDialogState);
        this.confirmationDialogState = confirmationDialogState;
    }

    public final void postTitleAndCode(String title, int code) {
        // code is boxed to an Integer inside the Pair.
        pairEvents.postValue(new OneShot<>(new Pair<>(title, code)));
    }

    /** The same as setConfirmationDialogState (the channel panel's name for it). */
    public final void setConfirmationDialogFragmentState(ConfirmationDialogState confirmationDialogState) {
        setConfirmationDialogState(confirmationDialogState);
    }
}
