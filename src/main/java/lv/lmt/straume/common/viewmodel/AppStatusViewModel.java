package lv.lmt.straume.common.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.activity.ContextFactory;

import app.playback.DispatcherProvider;

import errors.ErrorHandler;

import app.util2.OneShot;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import lv.lmt.straume.common.api.model.WebSocketUiEvent;

import app.content2.ApiStatusRepository;
import app.content2.ProfileRepository;

import user.UserSource;

import viewmodel.AnyTrueMapper;
import viewmodel.BaseViewModel;
import viewmodel.ConnectionErrorTask;

import app.profile.WebSocketEventSource;

/**
 * Holds app-wide status: whether a host lookup succeeded (offline), a status code, error events,
 * and connected, which is derived from the live data sources merged into the mediator.
 */
public final class AppStatusViewModel extends BaseViewModel {

    public final DispatcherProvider dispatcherProvider;
    public final CoroutineScope appScope;
    public final ApiStatusRepository apiStatusRepository;

    public final SharedFlow<WebSocketUiEvent> pusherEvents;
    public final SharedFlow<Unit> sessionEndedEvents;

    public final List<LiveData<Boolean>> sources;

    public final MediatorLiveData<Boolean> mediator;
    public final LiveData<Boolean> connected;

    public final MutableLiveData<Integer> mutableStatusCode;
    public final LiveData<Integer> statusCode;

    public final LiveData<OneShot<Long>> timeEvents;

    public final MutableLiveData<Boolean> mutableOffline;
    public final LiveData<Boolean> offline;

    public final MutableLiveData<OneShot<Boolean>> mutableErrors;
    public final LiveData<OneShot<Boolean>> errors;

    /** The mediator the loading sources feed (ViewModelObserver sets it). */
    public final MediatorLiveData<Boolean> status;
    /** The loading sources the mediator merges (the same list as sources). */
    public final List<LiveData<Boolean>> loadingSources;
    /** False once the device is found online: the splash loads its data on the second such answer. */
    public final LiveData<Boolean> loadingEnabledLive;
    /** The back end's status code (the same live data as statusCode). */
    public final LiveData<Integer> apiStatusCode;
    /** Whether the login screen's overlay shows. */
    public final MutableLiveData<Boolean> overlayVisible = new MutableLiveData<>();
    /** A content id whose access rights changed for the current user. */
    public final MutableLiveData<OneShot<Integer>> currentUserData = new MutableLiveData<>();
    /** Asks the main screen to go back to its home (the side menu). */
    public final MutableLiveData<OneShot<Boolean>> defaultNavigation = new MutableLiveData<>();
    /** A new sign-in was started. */
    public final MutableLiveData<OneShot<Boolean>> loginEvents = new MutableLiveData<>();
    /** The merge-accounts screen's TVE code was processed (the web side linked the accounts). */
    public final MutableLiveData<OneShot<Boolean>> tveCodeProcessedEvent = new MutableLiveData<>();
    /** The app-wide errors (the same live data as BaseViewModel's errors), handled by the activity. */
    public final MutableLiveData<OneShot<Throwable>> errorEvents = super.errors;
    public final LiveData<OneShot<Throwable>> errorLiveData = errorsLive;

    public AppStatusViewModel(DispatcherProvider dispatcherProvider, CoroutineScope appScope,
            ApiStatusRepository apiStatusRepository, ProfileRepository profileRepository,
            errors.ErrorHandler apiErrorHandler, WebSocketEventSource subscribePusherWebSocketUseCase,
            UserSource userSessionEndedUseCase, errors.ErrorHandler coroutineErrorHandler) {
        this.dispatcherProvider = dispatcherProvider;
        this.appScope = appScope;
        this.apiStatusRepository = apiStatusRepository;
        // Both event streams are taken once, when the view model is built.
        pusherEvents = subscribePusherWebSocketUseCase.events();
        sessionEndedEvents = userSessionEndedUseCase.observeUser();
        sources = new ArrayList<>();
        mediator = new MediatorLiveData<>();
        // connected follows the mediator through the mapper, and getLoading hands it out.
        connected = Transformations.map(mediator, new AnyTrueMapper<>(this));
        mutableStatusCode = new MutableLiveData<>();
        // Exposed as LiveData so outside code reads the value but cannot set it.
        statusCode = mutableStatusCode;
        timeEvents = new MutableLiveData<>();
        mutableOffline = new MutableLiveData<>();
        offline = mutableOffline;
        // Live data that is created but never kept.
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        mutableErrors = new MutableLiveData<>();
        errors = mutableErrors;
        new MutableLiveData<>();
        status = mediator;
        loadingSources = sources;
        loadingEnabledLive = offline;
        apiStatusCode = statusCode;
    }

    /** Starts watching one more loading source. */
    public final void addSource(LiveData<Boolean> source) {
        sources.add(source);
        mediator.addSource(source, new viewmodel.ViewModelObserver(this, 0));
    }

    /** Asks the back end's status again; the code arrives on apiStatusCode. */
    public final void checkStatus() {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                ContextFactory.createContext("Error checking api status!", null, 2, dispatcherProvider.main()),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionErrorTask(this, null));
    }

    /** Checks the network again (the error dialog does, every two seconds). */
    public final void reconnect() {
        checkNetworkConnection();
    }

    /** A screen's error: passed to the activity's error handling. */
    public final void handleError(Throwable error) {
        postError(error);
    }

    /** The player screen's error, passed to the activity's error handling (ErrorReportObserver). */
    public final void reportError(Throwable error) {
        postError(error);
    }

    /** Reports the back end's error and passes it to the activity's error handling. */
    public final void reportApiError(lv.lmt.straume.common.api.model.StraumeApiError error) {
        BaseViewModel.handleApiError(this, error);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Posts the exception as a one-shot error event.
     */
    public final void postError2(Throwable exception) {
        errorEvents.postValue(new OneShot<>(exception));
    }

    @Override
    public LiveData<Boolean> getLoading() {
        return connected;
    }

    public final MutableLiveData<OneShot<Boolean>> getTveCodeProcessedEvent() {
        return tveCodeProcessedEvent;
    }

    /**
     * Resolves a well-known host to tell whether the device is online.
     */
    public final void checkNetworkConnection() {
        @DebugMetadata(c = "lv.lmt.straume.common.viewmodel.AppStatusViewModel$checkNetworkConnection$1", f = "AppStatusViewModel.kt", l = {}, m = "invokeSuspend")
        final class CheckNetworkTask extends SuspendLambda implements Function2<Object, Object, Object> {

            public CheckNetworkTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                // Builds a fresh task and runs its body directly with Unit, without using the
                // given scope.
                CheckNetworkTask task = new CheckNetworkTask((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                boolean isConnected;
                try {
                    // Any failure to resolve counts as offline. The string of a resolved address
                    // is never empty, so reaching the next line means the lookup succeeded.
                    String ipAddress = InetAddress.getByName("google.com").toString();
                    isConnected = ipAddress.length() > 0;
                } catch (Exception e) {
                    isConnected = false;
                }
                // offline is true exactly when the lookup failed, and the follow-up task starts
                // only when it succeeded.
                mutableOffline.postValue(!isConnected);
                if (isConnected) {
                    AppStatusViewModel model = AppStatusViewModel.this;
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model),
                            ContextFactory.createContext("Error checking for connection?", null, 2,
                                    model.dispatcherProvider.main()),
                            kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionErrorTask(model, null));
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new CheckNetworkTask((Continuation) completion);
            }
        }
        // Failures inside the check go to a handler labelled with this message, built on the
        // I/O dispatcher so the lookup stays off the main thread.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                ContextFactory.createContext("Error checking network!", null, 2, kotlinx.coroutines.Dispatchers.getIO()),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckNetworkTask(null));
    }

    public final void clearSources() {
        // Each source is detached from the mediator first. The list is emptied only after the
        // loop, because clearing it while iterating would throw ConcurrentModificationException.
        for (LiveData<Boolean> source : sources) {
            mediator.removeSource(source);
        }
        sources.clear();
        // Update loading as sources have been removed from the mediator.
        mediator.postValue(Boolean.FALSE);
    }
}
