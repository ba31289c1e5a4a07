/*
 * Holds the application's whole object graph and hands it to the Android entry points: the
 * application class, the service and activity-retained builders, and the boot and launcher
 * receivers. Most getters are synchronized lazy singletons. The first call builds the object,
 * pulling in each dependency through that dependency's own getter, and stores the result in a
 * private field that later calls return. The getters that are not synchronized either forward to
 * one of those singletons, which is why one instance often appears under several interface types,
 * or build a new object on every call. Consumers share objects only when they draw from the same
 * SingletonC instance.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import lv.lmt.straume.StraumeApplication;

import network.ApiResultCallAdapterFactory;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's singleton component (Hilt's SingletonC, written by hand): the object that
 * BaseApplication's component manager hands out. It injects StraumeApplication, builds the
 * activity-retained and service components, and holds every application-wide object, each made
 * once, on first use, with its dependencies.
 *
 * Scopes: the objects below are singletons unless a method says otherwise. Presenter selectors
 * and row helpers hold per-screen state, so the screen components make a new one per injection.
 */
public final class SingletonC extends HiltComponentBase implements SingletonComponent, GeneratedComponent,
        ApplicationInjector,
        injection.BootUpReceiverInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, injection.LauncherReceiverInjector {

    /**
     * The process's Application. Every Context-based object below is built from it, including the
     * preference files, the encrypted store, the Room database and the connectivity checker, so
     * each of them lives as long as the process does.
     */
    public final Application application;

    public SingletonC(Application application) {
        // The constructor builds nothing else; every other object is created the first time its
        // getter is called.
        this.application = application;
    }

    // ---- Hilt entry points ----

    @Override
    public void inject(StraumeApplication app) {
        // Each setter first calls its getter, so injecting the application already builds a large
        // part of the graph. For example, straumeApplicationPresenter() pulls in logRepository(),
        // and that in turn builds authDataSource(), userSession() and apiClientProvider().
        app.setSerialNumberRepository(deviceSerialProvider());
        app.setStraumeApplicationPresenter(straumeApplicationPresenter());
        // The settings-store slot receives imageSelectionHandler(), a singleton built with no
        // dependencies.
        app.setSettingsStore(imageSelectionHandler());
        app.setWorkerFactory(appWorkerFactory());
        // By this point the presenter's chain has already built apiClientProvider() with
        // okHttpClient(). The application therefore receives the very client the API provider was
        // given, not a second one.
        app.setDefaultOkHttpClient(okHttpClient());
    }

    /** No module contributes to the DisableFragmentGetContextFix set: the fix stays on. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet() is immutable and shared, so whoever reads this set must not try
        // to add to it.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on every call, each holding this component. The activity-retained
        // component it builds reaches the singletons through that reference.
        return new ActivityRetainedC.Builder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Returns a new builder on every call, so each service gets its own ServiceC while all of
        // them share this component's objects.
        return new ServiceC.Builder(this);
    }

    // ---- Application-wide infrastructure ----

    private CoroutineScope appScope;

    /** The application's coroutine scope: lives as long as the process, one failure cancels nothing else. */
    public synchronized CoroutineScope appScope() {
        // Every lazy getter here is synchronized on this component, so two threads cannot build
        // two copies of an object, and nested getter calls re-enter the same monitor. The field is
        // assigned only after the constructor returns. A getter whose dependencies lead back to
        // itself would therefore recurse until the stack overflows.
        if (appScope == null) {
            // SupervisorJob(null) has no parent, so no outer job can cancel this scope. plus()
            // merges in Dispatchers.Default, so coroutines launched without a dispatcher of their
            // own run on the shared background pool.
            appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        }
        return appScope;
    }

    private Gson gson;

    public synchronized Gson gson() {
        if (gson == null) {
            // registerTypeAdapter matches DateTime exactly, not its subclasses. This one Gson is
            // shared by the Retrofit converters in plainRetrofit() and by the local profile and
            // settings data sources.
            gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new app.playback.DateTimeJsonAdapter()).create();
        }
        return gson;
    }

    private OkHttpClient okHttpClient;

    /** The one OkHttp client; ApiClientProvider derives each API's client from it (newBuilder()). */
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            // Uses only the builder's defaults. Clients derived from this one with newBuilder()
            // share its connection pool and dispatcher, so this single instance is what every API
            // connection is pooled through.
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    /** A plain Retrofit for the endpoints that need no bearer token (OAuth2 token, monitoring). */
    public Retrofit plainRetrofit(String baseUrl) {
        // Makes a new Retrofit on every call. The callers are synchronized lazy getters, so each
        // API interface is still created only once. Retrofit rejects a base URL that does not end
        // with '/' by throwing IllegalArgumentException from baseUrl(). The converter uses the
        // shared gson, so DateTime fields go through the registered adapter.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient())
                .addCallAdapterFactory(new ApiResultCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .build();
    }

    private String deviceUuid;

    /** A per-installation id sent as "device-uuid"; kept in the app's preferences once made. */
    public synchronized String deviceUuid() {
        if (deviceUuid == null) {
            // Uses its own preferences file, separate from the default file that
            // sharedPreferences() opens and from the encrypted store.
            android.content.SharedPreferences prefs = application.getSharedPreferences("straumeDevice", Context.MODE_PRIVATE);
            // null means no id has been stored yet, as on a first run or after the app's data has
            // been cleared.
            String id = prefs.getString("deviceUuid", null);
            if (id == null) {
                // UUID.randomUUID() gives a random version-4 id as 36 characters: 32 hex digits
                // plus 4 hyphens.
                id = UUID.randomUUID().toString();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The id is cached in the field right away, so this process uses the
                // new id whether or not the write has finished.
                prefs.edit().putString("deviceUuid", id).apply();
            }
            // Cached so that later calls skip the preferences entirely. apiClientProvider() reads
            // the id once, when it is first built.
            deviceUuid = id;
        }
        return deviceUuid;
    }

    private app.ui.presenter.StraumeApplicationPresenter straumeApplicationPresenter;

    public synchronized app.ui.presenter.ProgramListCallback straumeApplicationPresenter() {
        if (straumeApplicationPresenter == null) {
            // The field holds the concrete presenter while the getter returns it as
            // ProgramListCallback. The presenter runs on appScope(), and building logRepository()
            // for it is what first builds the authentication and API chain.
            straumeApplicationPresenter = new app.ui.presenter.StraumeApplicationPresenter(application, appScope(), logRepository());
        }
        return straumeApplicationPresenter;
    }

    private handler.ImageSelectionHandler imageSelectionHandler;

    public synchronized handler.ImageSelectionHandler imageSelectionHandler() {
        if (imageSelectionHandler == null) {
            // Built with no dependencies and shared by everything that asks for it, including the
            // application injection.
            imageSelectionHandler = new handler.ImageSelectionHandler();
        }
        return imageSelectionHandler;
    }

    // ---- Per-screen objects (a new one per injection) ----

    public app.ui.presenter.HomePresenterSelector homePresenterSelector() {
        // Not cached: each call gives a new selector, but every selector shares the single
        // progressCalculator().
        return new app.ui.presenter.HomePresenterSelector(progressCalculator());
    }

    /** The row builder with its three card presenter selectors, as the fragments get theirs. */
    public app.helper.SectionRowBuilder sectionRowBuilder() {
        // A new builder on each call. The three selectors are assigned to its fields only after
        // construction, so the builder's constructor runs before they are set.
        app.helper.SectionRowBuilder builder = new app.helper.SectionRowBuilder();
        builder.portraitContentPresenterSelector = cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.PORTRAIT);
        builder.landscapeContentPresenterSelector = cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.LANDSCAPE);
        builder.tvChannelContentPresenterSelector = cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.TV_CHANNEL);
        return builder;
    }

    public app.helper.SeasonRowsController seasonRowsController() {
        // A new controller on every call, with no dependencies.
        return new app.helper.SeasonRowsController();
    }

    public app.helper.ToastHelper toastHelper() {
        // A new helper on every call; the TV session built in ServiceC also gets its own.
        return new app.helper.ToastHelper();
    }

    public app.helper.FragmentRouter fragmentRouter() {
        // A new router on every call, with no dependencies.
        return new app.helper.FragmentRouter();
    }

    /** The cached card presenter selector of the given layout (default width). */
    public app.ui.presenter.CardPresenterSelector cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout layout) {
        // Delegates to CardPresenterSelector.getDefault, passing the shared channel lookup. The
        // LANDSCAPE layout is requested by the TV session, the recommendation row, the series page
        // part list and the channel content dependencies.
        return app.ui.presenter.CardPresenterSelector.getDefault(layout, getCachedChannelUseCase());
    }

    // ---- Recording rules: R8 merged each pair of rules into one class; the int picks the rule ----

    private app.epg.recording.ProgramFilter canRecordProgramUseCase;
    /**
     * Each class appears twice, and the two instances differ only in the int passed last; each
     * field caches the instance built with its own value.
     */
    private app.epg.recording.ProgramFilter willRecordProgramUseCase;
    private app.epg.recording.RecordingFilter canRecordSeriesUseCase;
    private app.epg.recording.RecordingFilter willRecordSeriesUseCase;

    /** Mode 0: the programme is recordable, has no recording yet and has not ended. */
    public synchronized app.epg.recording.ProgramFilter canRecordProgramUseCase() {
        if (canRecordProgramUseCase == null) {
            // Both program filters are built on canRecordSeriesUseCase(), the mode-0 series
            // filter. Trace: willRecordProgramUseCase() makes new
            // ProgramFilter(canRecordSeriesUseCase(), archiveChecker(), 1), so it too receives the
            // mode-0 series filter.
            canRecordProgramUseCase = new app.epg.recording.ProgramFilter(canRecordSeriesUseCase(), archiveChecker(), 0);
        }
        return canRecordProgramUseCase;
    }

    /** Mode 1: the programme already has a recording and has not ended. */
    public synchronized app.epg.recording.ProgramFilter willRecordProgramUseCase() {
        if (willRecordProgramUseCase == null) {
            // Shares the mode-0 series filter and the archive checker with
            // canRecordProgramUseCase(); only its last argument differs.
            willRecordProgramUseCase = new app.epg.recording.ProgramFilter(canRecordSeriesUseCase(), archiveChecker(), 1);
        }
        return willRecordProgramUseCase;
    }

    /** Mode 0: nPVR is available and the series is not being recorded. */
    public synchronized app.epg.recording.RecordingFilter canRecordSeriesUseCase() {
        if (canRecordSeriesUseCase == null) {
            // Both series filters share profileWatchTrackerImpl() and archiveChecker(). The first
            // call therefore also builds the profile data source chain that sits behind the
            // tracker.
            canRecordSeriesUseCase = new app.epg.recording.RecordingFilter(profileWatchTrackerImpl(), archiveChecker(), 0);
        }
        return canRecordSeriesUseCase;
    }

    /** Mode 1: the series is being recorded. */
    public synchronized app.epg.recording.RecordingFilter willRecordSeriesUseCase() {
        if (willRecordSeriesUseCase == null) {
            // This mode-1 instance is the one that channelProgramPredicate() and
            // channelContentDependencies() receive.
            willRecordSeriesUseCase = new app.epg.recording.RecordingFilter(profileWatchTrackerImpl(), archiveChecker(), 1);
        }
        return willRecordSeriesUseCase;
    }

    // ---- Repositories, data sources, use cases ----

    public app.playback.DispatcherProvider dispatcherProvider() {
        // Returns the same object as defaultDispatchers(), so code asking for either type gets one
        // shared instance.
        return defaultDispatchers();
    }

    private app.playback.DefaultDispatchers defaultDispatchersInstance;

    public synchronized app.playback.DefaultDispatchers defaultDispatchers() {
        if (defaultDispatchersInstance == null) {
            // Built with no dependencies; every coroutine-using object below takes it through
            // dispatcherProvider().
            defaultDispatchersInstance = new app.playback.DefaultDispatchers();
        }
        return defaultDispatchersInstance;
    }

    private api.MonitoringApi monitoringApiInstance;

    /** The monitoring endpoint needs no token: a plain client of the API root. */
    public synchronized api.MonitoringApi monitoringApi() {
        if (monitoringApiInstance == null) {
            // Built on the plain Retrofit at the API root. apiStatusRepository() is the only
            // getter here that uses it.
            monitoringApiInstance = plainRetrofit(ServerSettings.baseUrl()).create(api.MonitoringApi.class);
        }
        return monitoringApiInstance;
    }

    private app.content2.ApiStatusRepository apiStatusRepositoryInstance;

    public synchronized app.content2.ApiStatusRepository apiStatusRepository() {
        if (apiStatusRepositoryInstance == null) {
            // Wraps monitoringApi(), so checking the API status needs neither authentication nor
            // apiClientProvider().
            apiStatusRepositoryInstance = new app.content2.ApiStatusRepository(monitoringApi());
        }
        return apiStatusRepositoryInstance;
    }

    private auth.AuthApi authApiInstance;
    private auth.AuthApi logAuthApiInstance;

    /** The OAuth2 token endpoint of the API root (the user's token). */
    public synchronized auth.AuthApi authApi() {
        if (authApiInstance == null) {
            // Both AuthApi instances use the same interface but different roots: this one uses
            // ServerSettings.baseUrl(), and logAuthApi() uses logBaseUrl(). authDataSource()
            // receives both.
            authApiInstance = plainRetrofit(ServerSettings.baseUrl()).create(auth.AuthApi.class);
        }
        return authApiInstance;
    }

    /** The OAuth2 token endpoint of the log API root (the "log user" token). */
    public synchronized auth.AuthApi logAuthApi() {
        if (logAuthApiInstance == null) {
            // Like authApi(), but built on the log root; only authDataSource() takes it.
            logAuthApiInstance = plainRetrofit(ServerSettings.logBaseUrl()).create(auth.AuthApi.class);
        }
        return logAuthApiInstance;
    }

    private auth.GetManifestUrlImpl getManifestUrlImplInstance;

    /** The stored OAuth2 answers (user and log user), in the user preferences. */
    public synchronized auth.GetManifestUrlImpl getManifestUrlImpl() {
        if (getManifestUrlImplInstance == null) {
            // Built on userPreferences(), so what it stores lives in the encrypted store.
            // authDataSource() receives it alongside both token endpoints.
            getManifestUrlImplInstance = new auth.GetManifestUrlImpl(userPreferences());
        }
        return getManifestUrlImplInstance;
    }

    public preferences.PreferenceStore preferenceStore() {
        // PreferenceStore is the encrypted store. Because userPreferences() sits on top of it, the
        // device serial, player settings, stream quality and launcher lists all end up in
        // encrypted storage.
        return encryptedPreferenceStore();
    }

    private preferences.EncryptedPreferenceStore encryptedPreferenceStoreInstance;

    public synchronized preferences.EncryptedPreferenceStore encryptedPreferenceStore() {
        if (encryptedPreferenceStoreInstance == null) {
            // Built on the Application context, because the store lives as long as the process.
            encryptedPreferenceStoreInstance = new preferences.EncryptedPreferenceStore(application);
        }
        return encryptedPreferenceStoreInstance;
    }

    private preferences.UserPreferences userPreferencesInstance;

    public synchronized preferences.UserPreferences userPreferences() {
        if (userPreferencesInstance == null) {
            // The one UserPreferences for the process, layered on preferenceStore(). Many getters
            // below build on it, so they share the same stored values.
            userPreferencesInstance = new preferences.UserPreferences(preferenceStore());
        }
        return userPreferencesInstance;
    }

    private app.content2.DeviceSerialProvider deviceSerialProviderInstance;

    public synchronized app.content2.DeviceSerialProvider deviceSerialProvider() {
        if (deviceSerialProviderInstance == null) {
            // Reads the device serial through userPreferences(). The application injection
            // receives this same instance as its serial number repository.
            deviceSerialProviderInstance = new app.content2.DeviceSerialProvider(userPreferences());
        }
        return deviceSerialProviderInstance;
    }

    private auth.AuthDataSource authDataSourceInstance;

    public synchronized auth.AuthDataSource authDataSource() {
        if (authDataSourceInstance == null) {
            // Client id, secret and scope come from ServerSettings. This is built before
            // apiClientProvider(), which depends on it, so token requests go through the plain
            // authApi()/logAuthApi() clients and not through the authenticated ones.
            authDataSourceInstance = new auth.AuthDataSource(ServerSettings.clientId(), ServerSettings.clientSecret(), ServerSettings.scope(), authApi(), logAuthApi(), getManifestUrlImpl(), deviceSerialProvider());
        }
        return authDataSourceInstance;
    }

    private errors.ErrorHandler errorHandlerInstance;

    public synchronized errors.ErrorHandler errorHandler() {
        if (errorHandlerInstance == null) {
            // profileLocalDataSource() needs only the Application, appScope(), gson() and
            // dispatcherProvider(). None of these leads back to apiClientProvider(), so the error
            // handler can be built in the middle of apiClientProvider()'s own construction.
            errorHandlerInstance = new errors.ErrorHandler(profileLocalDataSource());
        }
        return errorHandlerInstance;
    }

    private config.ContentCacheHolder contentCacheHolderInstance;

    public synchronized config.ContentCacheHolder contentCacheHolder() {
        if (contentCacheHolderInstance == null) {
            // The method reference defers the call. The chain tvPackRepository() →
            // tvPackRemoteDataSource() → apiClientProvider() → contentCacheHolder() would recurse
            // if tvPackRepository() were called directly here. The reference is resolved only when
            // the holder invokes it, by which time the repository can finish being built.
            contentCacheHolderInstance = new config.ContentCacheHolder(this::tvPackRepository);
        }
        return contentCacheHolderInstance;
    }

    private api.ApiClientProvider apiClientProviderInstance;

    public synchronized api.ApiClientProvider apiClientProvider() {
        if (apiClientProviderInstance == null) {
            // Java evaluates arguments left to right. So authDataSource(), errorHandler(),
            // deviceUuid(), okHttpClient(), userPreferences() and contentCacheHolder() all exist
            // before the provider does. Most remote data sources below take this one provider.
            apiClientProviderInstance = new api.ApiClientProvider(authDataSource(), errorHandler(), ServerSettings.baseUrl(), ServerSettings.logBaseUrl(), deviceUuid(), okHttpClient(), userPreferences(), contentCacheHolder());
        }
        return apiClientProviderInstance;
    }

    private app.profile2.ProfileLocalDataSource profileLocalDataSourceInstance;

    public synchronized app.profile2.ProfileLocalDataSource profileLocalDataSource() {
        if (profileLocalDataSourceInstance == null) {
            // The on-device profile cache, built on the Application with the shared scope, Gson
            // and dispatchers. errorHandler(), selectedChannelStore() and isFavoriteContent() use
            // it directly instead of the combined profileDataSource().
            profileLocalDataSourceInstance = new app.profile2.ProfileLocalDataSource(application, appScope(), gson(), dispatcherProvider());
        }
        return profileLocalDataSourceInstance;
    }

    public app.user.UserSession userSession() {
        // The user session and userLocalDataSource() are one object, a UserLocalDataSourceImpl.
        return userLocalDataSourceImpl();
    }

    private app.user3.UserLocalDataSourceImpl userLocalDataSourceImplInstance;

    public synchronized app.user3.UserLocalDataSourceImpl userLocalDataSourceImpl() {
        if (userLocalDataSourceImplInstance == null) {
            // Runs on appScope() and stores through userPreferences(), so the stored user lives in
            // the encrypted store.
            userLocalDataSourceImplInstance = new app.user3.UserLocalDataSourceImpl(appScope(), userPreferences());
        }
        return userLocalDataSourceImplInstance;
    }


    private app.profile2.ProfileRemoteDataSource profileRemoteDataSourceInstance;

    public synchronized app.profile2.ProfileRemoteDataSource profileRemoteDataSource() {
        if (profileRemoteDataSourceInstance == null) {
            // Fetches profiles through apiClientProvider() on the shared scope and dispatchers.
            profileRemoteDataSourceInstance = new app.profile2.ProfileRemoteDataSource(appScope(), dispatcherProvider(), apiClientProvider());
        }
        return profileRemoteDataSourceInstance;
    }

    public app.settings2.SettingsSource settingsSource() {
        // The settings source is the local data source only; the remote settings come into play
        // through settingsRepository().
        return settingsLocalDataSource();
    }

    private app.profile2.ProfileDataSource profileDataSourceInstance;

    public synchronized app.profile2.ProfileDataSource profileDataSource() {
        if (profileDataSourceInstance == null) {
            // Combines the local and remote profile sources with settings, authentication and the
            // connectivity check. watchProgressRepository() returns this same instance, and most
            // of the favourite, reminder and channel-list use cases below are built on it.
            profileDataSourceInstance = new app.profile2.ProfileDataSource(appScope(), profileLocalDataSource(), profileRemoteDataSource(), settingsSource(), authDataSource(), dispatcherProvider(), connectivityChecker());
        }
        return profileDataSourceInstance;
    }

    private app.favorites.ProfileStore profileStoreInstance;

    public synchronized app.favorites.ProfileStore profileStore() {
        if (profileStoreInstance == null) {
            // Built on profileDataSource() with the int 0. The web socket client,
            // contentRepository() and the socket event use case share this instance.
            profileStoreInstance = new app.favorites.ProfileStore(profileDataSource(), 0 /* variant */);
        }
        return profileStoreInstance;
    }

    private app.pusher.PusherWebSocketClient pusherWebSocketClientInstance;

    public synchronized app.pusher.PusherWebSocketClient pusherWebSocketClient() {
        if (pusherWebSocketClientInstance == null) {
            // Host, key, user agent and auth URL come from ServerSettings. The socket client is
            // built on the first profileRepository() call, because the profile repository depends
            // on it.
            pusherWebSocketClientInstance = new app.pusher.PusherWebSocketClient(appScope(), ServerSettings.pusherHost(), ServerSettings.pusherKey(), ServerSettings.userAgent(), ServerSettings.pusherAuthUrl(), userSession(), authDataSource(), profileStore(), userPreferences(), settingsSource());
        }
        return pusherWebSocketClientInstance;
    }

    private app.content2.ProfileRepository profileRepositoryInstance;

    public synchronized app.content2.ProfileRepository profileRepository() {
        if (profileRepositoryInstance == null) {
            // Because it depends on pusherWebSocketClient(), the first access to the profile
            // repository also builds the socket client, and with it profileStore() and
            // profileDataSource().
            profileRepositoryInstance = new app.content2.ProfileRepository(apiClientProvider(), profileLocalDataSource(), pusherWebSocketClient(), userPreferences(), userSession(), appScope(), dispatcherProvider());
        }
        return profileRepositoryInstance;
    }

    public user.UserSource userSource() {
        // Returns userSourceImpl(), which wraps the single userRepositoryImpl().
        return userSourceImpl();
    }

    public app.user2.UserRepository userRepository() {
        // UserRepository is UserRepositoryImpl, so every consumer of this type sees one
        // repository.
        return userRepositoryImpl();
    }

    /** app.user.UserLocalDataSource (a typealias of UserSession): the stored user. */
    public app.user.UserSession userLocalDataSource() {
        // Returns the same instance as userSession().
        return userLocalDataSourceImpl();
    }

    public app.user.UserRemoteDataSource userRemoteDataSource() {
        // Returns userRemoteDataSourceImpl(), the one remote user source.
        return userRemoteDataSourceImpl();
    }

    private app.user3.UserRemoteDataSourceImpl userRemoteDataSourceImplInstance;

    public synchronized app.user3.UserRemoteDataSourceImpl userRemoteDataSourceImpl() {
        if (userRemoteDataSourceImplInstance == null) {
            // Fetches the user through apiClientProvider().
            userRemoteDataSourceImplInstance = new app.user3.UserRemoteDataSourceImpl(apiClientProvider());
        }
        return userRemoteDataSourceImplInstance;
    }

    private app.user.UserRepositoryImpl userRepositoryImplInstance;

    public synchronized app.user.UserRepositoryImpl userRepositoryImpl() {
        if (userRepositoryImplInstance == null) {
            // Brings together the local and remote user sources, the settings, the profile cache
            // and authentication, all on appScope().
            userRepositoryImplInstance = new app.user.UserRepositoryImpl(appScope(), dispatcherProvider(), userLocalDataSource(), userRemoteDataSource(), settingsSource(), profileLocalDataSource(), authDataSource());
        }
        return userRepositoryImplInstance;
    }

    private user.UserSourceImpl userSourceImplInstance;

    public synchronized user.UserSourceImpl userSourceImpl() {
        if (userSourceImplInstance == null) {
            // A wrapper over userRepository(), exposed as user.UserSource.
            userSourceImplInstance = new user.UserSourceImpl(userRepository());
        }
        return userSourceImplInstance;
    }

    private app.device.info.ProgressCalculator progressCalculatorInstance;

    public synchronized app.device.info.ProgressCalculator progressCalculator() {
        if (progressCalculatorInstance == null) {
            // Built with no dependencies. The home presenter selectors, the progress use cases and
            // the click helper all share this one calculator.
            progressCalculatorInstance = new app.device.info.ProgressCalculator();
        }
        return progressCalculatorInstance;
    }

    private profile.GetContentProgressUseCaseImpl getContentProgressUseCaseInstance;

    /** The stored watch progress of a content. */
    public synchronized profile.GetContentProgressUseCase getContentProgressUseCase() {
        if (getContentProgressUseCaseInstance == null) {
            // Built on watchProgressRepository(), which is profileDataSource().
            // watchHistoryDataSource() returns this same instance.
            getContentProgressUseCaseInstance = new profile.GetContentProgressUseCaseImpl(watchProgressRepository());
        }
        return getContentProgressUseCaseInstance;
    }

    private profile.ProfileSyncer profileReloaderInstance;

    /** ProfileSyncer of kind 1: reloads the current profile from the API. */
    public synchronized profile.ProfileSyncer profileReloader() {
        if (profileReloaderInstance == null) {
            // Two ProfileSyncer objects sit over the same profileRepository() and differ only in
            // their int. profileRecordApi() and resettableState() both return this kind-1
            // instance; profileSyncer() is the only way to reach the kind-0 one.
            profileReloaderInstance = new profile.ProfileSyncer(profileRepository(), 1 /* kind: reload from the API */);
        }
        return profileReloaderInstance;
    }

    public profile.ProfileRecordApi profileRecordApi() {
        // Returns the kind-1 ProfileSyncer, the same object as profileReloader() and
        // resettableState().
        return profileReloader();
    }

    private profile.ProfileSyncer profileSyncerInstance;

    public synchronized profile.ProfileSyncer profileSyncer() {
        if (profileSyncerInstance == null) {
            // Only playableContentFinder() receives this kind-0 instance.
            profileSyncerInstance = new profile.ProfileSyncer(profileRepository(), 0 /* kind: sync the local profiles */);
        }
        return profileSyncerInstance;
    }

    private app.helper.PlayableClickHelper playableClickHelperInstance;

    public synchronized app.helper.PlayableClickHelper playableClickHelper() {
        if (playableClickHelperInstance == null) {
            // Uses the progress calculator, the stored progress, the kind-1 profile syncer (under
            // its ProfileRecordApi type) and the dispatchers.
            playableClickHelperInstance = new app.helper.PlayableClickHelper(progressCalculator(), getContentProgressUseCase(), profileRecordApi(), dispatcherProvider());
        }
        return playableClickHelperInstance;
    }

    private app.retry.LogSinks logSinksInstance;

    public synchronized app.retry.LogSinks logSinks() {
        if (logSinksInstance == null) {
            // Built with no dependencies; one shared instance.
            logSinksInstance = new app.retry.LogSinks();
        }
        return logSinksInstance;
    }

    private app.user.access.UserAccessRights userAccessRightsInstance;

    public synchronized app.user.access.UserAccessRights userAccessRights() {
        if (userAccessRightsInstance == null) {
            // Built on userRepository() with the int 0. accessRightsChecker() and recordsService()
            // share it.
            userAccessRightsInstance = new app.user.access.UserAccessRights(userRepository(), 0 /* variant */);
        }
        return userAccessRightsInstance;
    }

    private app.content2.AccessRightsChecker accessRightsCheckerInstance;

    public synchronized app.content2.AccessRightsChecker accessRightsChecker() {
        if (accessRightsCheckerInstance == null) {
            // Built on userAccessRights(). tvSubscriptionRepository() and contentAccessChecker()
            // receive this one checker.
            accessRightsCheckerInstance = new app.content2.AccessRightsChecker(userAccessRights());
        }
        return accessRightsCheckerInstance;
    }

    private app.tvpack.TvPackRepositoryImpl tvPackRepositoryInstance;

    /** TV packs: fetched by TvPackRemoteDataSourceImpl, kept in memory by InMemoryTvPackStore. */
    public synchronized app.tvpack.TvPackRepositoryImpl tvPackRepository() {
        if (tvPackRepositoryInstance == null) {
            // The InMemoryTvPackStore is created inline, so this repository is its only holder,
            // and the packs it keeps last only as long as the process. Building the remote source
            // here is what first triggers the contentCacheHolder() path that refers back to this
            // getter.
            tvPackRepositoryInstance = new app.tvpack.TvPackRepositoryImpl(appScope(), dispatcherProvider(), tvPackRemoteDataSource(), new app.tv.InMemoryTvPackStore(), settingsSource());
        }
        return tvPackRepositoryInstance;
    }

    private app.tv.TvPackRemoteDataSourceImpl tvPackRemoteDataSourceInstance;

    public synchronized app.tv.TvPackRemoteDataSourceImpl tvPackRemoteDataSource() {
        if (tvPackRemoteDataSourceInstance == null) {
            // Fetches the packs through apiClientProvider(). On a first call this builds
            // contentCacheHolder(), which keeps only a reference back to tvPackRepository().
            tvPackRemoteDataSourceInstance = new app.tv.TvPackRemoteDataSourceImpl(apiClientProvider());
        }
        return tvPackRemoteDataSourceInstance;
    }

    private app.content2.TvSubscriptionRepository tvSubscriptionRepositoryInstance;

    public synchronized app.content2.TvSubscriptionRepository tvSubscriptionRepository() {
        if (tvSubscriptionRepositoryInstance == null) {
            // Combines access rights, the user session and the TV packs. Channel navigation,
            // content mapping, the TV sync and the SyncWorker factory all use this instance.
            tvSubscriptionRepositoryInstance = new app.content2.TvSubscriptionRepository(accessRightsChecker(), userSession(), tvPackRepository());
        }
        return tvSubscriptionRepositoryInstance;
    }

    private app.device.info.ContentAccessChecker contentAccessCheckerInstance;

    public synchronized app.device.info.ContentAccessChecker contentAccessChecker() {
        if (contentAccessCheckerInstance == null) {
            // Built on the access rights checker, the subscriptions and the dispatchers.
            contentAccessCheckerInstance = new app.device.info.ContentAccessChecker(accessRightsChecker(), tvSubscriptionRepository(), dispatcherProvider());
        }
        return contentAccessCheckerInstance;
    }

    private app.content2.DataRepository dataRepositoryInstance;

    public synchronized app.content2.DataRepository dataRepository() {
        if (dataRepositoryInstance == null) {
            // Built on authentication, the API provider and the user preferences.
            dataRepositoryInstance = new app.content2.DataRepository(authDataSource(), apiClientProvider(), userPreferences());
        }
        return dataRepositoryInstance;
    }

    private analytics.ClientDispatcher clientDispatcherInstance;

    public synchronized analytics.ClientDispatcher clientDispatcher() {
        if (clientDispatcherInstance == null) {
            // The casts are checked at run time. If UserRepositoryImpl or TvPackRepositoryImpl
            // does not implement the cast interface, the first call throws ClassCastException
            // instead of building the dispatcher.
            clientDispatcherInstance = new analytics.ClientDispatcher((app.user2.UserRepository) userRepository(), (app.tvpack2.TvPackRepository) tvPackRepository());
        }
        return clientDispatcherInstance;
    }

    private app.buffer.ItemBuffer itemBufferInstance;

    /** The view models' tracker over the user repository (BaseActivityViewModel, TVEBannerViewModel). */
    public synchronized app.buffer.ItemBuffer itemBuffer() {
        if (itemBufferInstance == null) {
            // Built on userRepository() and authDataSource().
            itemBufferInstance = new app.buffer.ItemBuffer(userRepository(), authDataSource());
        }
        return itemBufferInstance;
    }

    private app.favorites.SelectedChannelStore selectedChannelStoreInstance;

    public synchronized app.favorites.SelectedChannelStore selectedChannelStore() {
        if (selectedChannelStoreInstance == null) {
            // Built on profileLocalDataSource(), the device cache, with the int 0. The boot
            // receiver, channelNavigator() and the "now in other channels" list all share this
            // instance.
            selectedChannelStoreInstance = new app.favorites.SelectedChannelStore(profileLocalDataSource(), 0 /* variant */);
        }
        return selectedChannelStoreInstance;
    }

    public app.user2.TveCodeProcessor tveCodeProcessor() {
        // TveCodeProcessor is the single RefreshUserAndProfilesImpl; the socket event use case
        // receives it in its last argument.
        return refreshUserAndProfilesImpl();
    }

    private app.user2.RefreshUserAndProfilesImpl refreshUserAndProfilesImplInstance;

    public synchronized app.user2.RefreshUserAndProfilesImpl refreshUserAndProfilesImpl() {
        if (refreshUserAndProfilesImplInstance == null) {
            // Refreshes through userRepository(), authDataSource() and profileRepository() on the
            // shared dispatchers.
            refreshUserAndProfilesImplInstance = new app.user2.RefreshUserAndProfilesImpl(dispatcherProvider(), userRepository(), authDataSource(), profileRepository());
        }
        return refreshUserAndProfilesImplInstance;
    }

    private app.favorites.ProfileWatchTrackerImpl profileWatchTrackerImplInstance;

    public synchronized app.favorites.ProfileWatchTrackerImpl profileWatchTrackerImpl() {
        if (profileWatchTrackerImplInstance == null) {
            // Built on profileDataSource() with the int 0. This one tracker serves as
            // epgRecordSource(), fills three more of the socket event use case's arguments, and is
            // also given to both series filters, contentRepository() and the favourite channel
            // list use case.
            profileWatchTrackerImplInstance = new app.favorites.ProfileWatchTrackerImpl(profileDataSource(), 0 /* variant */);
        }
        return profileWatchTrackerImplInstance;
    }

    private app.content2.ContentRepository contentRepositoryInstance;

    public synchronized app.content2.ContentRepository contentRepository() {
        if (contentRepositoryInstance == null) {
            // Combines the API provider, the profile store and the watch tracker.
            contentRepositoryInstance = new app.content2.ContentRepository(apiClientProvider(), profileStore(), profileWatchTrackerImpl());
        }
        return contentRepositoryInstance;
    }

    private app.usecase.GetCachedChannelUseCase getCachedChannelUseCaseInstance;

    /** The channels held in memory, looked up by id. */
    public synchronized app.usecase.GetCachedChannelUseCase getCachedChannelUseCase() {
        if (getCachedChannelUseCaseInstance == null) {
            // Looks channels up in channelListHolder(), the same holder that
            // channelRepositoryImpl() receives, so both work from one channel list.
            getCachedChannelUseCaseInstance = new app.usecase.GetCachedChannelUseCase(channelListHolder());
        }
        return getCachedChannelUseCaseInstance;
    }

    private app.helper.ContentUiModelMapper contentUiModelMapperInstance;

    public synchronized app.helper.ContentUiModelMapper contentUiModelMapper() {
        if (contentUiModelMapperInstance == null) {
            // Maps content using the cached channel lookup and the subscriptions.
            contentUiModelMapperInstance = new app.helper.ContentUiModelMapper(getCachedChannelUseCase(), tvSubscriptionRepository());
        }
        return contentUiModelMapperInstance;
    }

    private app.helper.SectionMapper sectionMapperInstance;

    public synchronized app.helper.SectionMapper sectionMapper() {
        if (sectionMapperInstance == null) {
            // Built on contentUiModelMapper(). getSeriesTvPackPagePartListUseCase() receives this
            // one mapper.
            sectionMapperInstance = new app.helper.SectionMapper(contentUiModelMapper());
        }
        return sectionMapperInstance;
    }

    public app.launch.IntentUriParser intentUriParser() {
        // A new parser on every call, with no dependencies.
        return new app.launch.IntentUriParser();
    }

    public app.ui.defaults.OptionalArgs optionalArgs() {
        // OptionalArgs is GetContentUseCase. playableContentFinder(), searchRepositoryImpl() and
        // channelContentDependencies() receive it under that type.
        return getContentUseCase();
    }

    private app.ui.defaults.GetContentUseCase getContentUseCaseInstance;

    public synchronized app.ui.defaults.GetContentUseCase getContentUseCase() {
        if (getContentUseCaseInstance == null) {
            // Fetches content through contentRepository() on the shared dispatchers.
            getContentUseCaseInstance = new app.ui.defaults.GetContentUseCase(dispatcherProvider(), contentRepository());
        }
        return getContentUseCaseInstance;
    }

    private content.AccountsRepository accountsRepositoryInstance;

    public synchronized content.AccountsRepository accountsRepository() {
        if (accountsRepositoryInstance == null) {
            // Built on tveDataSource(), the same TveDataSourceImpl that tveRepository() uses.
            accountsRepositoryInstance = new content.AccountsRepository(tveDataSource(), dispatcherProvider());
        }
        return accountsRepositoryInstance;
    }

    private app.settings2.SettingsLocalDataSource settingsLocalDataSourceInstance;

    /** The settings kept on the device (the last ones from the API). */
    public synchronized app.settings2.SettingsLocalDataSource settingsLocalDataSource() {
        if (settingsLocalDataSourceInstance == null) {
            // Built on the Application and the shared gson().
            settingsLocalDataSourceInstance = new app.settings2.SettingsLocalDataSource(application, gson());
        }
        return settingsLocalDataSourceInstance;
    }

    private app.settings.SettingsRemoteDataSourceImpl settingsRemoteDataSourceInstance;

    /** app.settings2.SettingsRemoteDataSource (a typealias of RemoteSettingsApi): the settings from the API. */
    public synchronized app.settings2.RemoteSettingsApi settingsRemoteDataSource() {
        if (settingsRemoteDataSourceInstance == null) {
            // The field holds SettingsRemoteDataSourceImpl while the getter returns it as
            // RemoteSettingsApi; it reads through apiClientProvider().
            settingsRemoteDataSourceInstance = new app.settings.SettingsRemoteDataSourceImpl(apiClientProvider());
        }
        return settingsRemoteDataSourceInstance;
    }

    private app.settings2.SettingsRepository settingsRepositoryInstance;

    public synchronized app.settings2.SettingsRepository settingsRepository() {
        if (settingsRepositoryInstance == null) {
            // Combines the local and remote settings on appScope(). The timeshift, key-feature,
            // playback-offset, DRM, EPG and search objects all read settings through this
            // instance.
            settingsRepositoryInstance = new app.settings2.SettingsRepository(appScope(), settingsLocalDataSource(), settingsRemoteDataSource(), dispatcherProvider());
        }
        return settingsRepositoryInstance;
    }

    public app.usecase2.ContentRepository usecase2ContentRepository() {
        // usecase2.ContentRepository is GetContentProgressPercentUseCase;
        // refreshSectionChannelsUseCase() receives it under that type.
        return getContentProgressPercentUseCase();
    }

    private app.device.info.TimeCheck timeCheckInstance;

    public synchronized app.device.info.TimeCheck timeCheck() {
        if (timeCheckInstance == null) {
            // Built with no dependencies; only getContentProgressPercentUseCase() uses it.
            timeCheckInstance = new app.device.info.TimeCheck();
        }
        return timeCheckInstance;
    }

    public app.progress.ContentProgressPercentByIdUseCase contentProgressPercentByIdUseCase() {
        // Returns contentProgressPercentById(), the one instance.
        return contentProgressPercentById();
    }

    private app.progress.ContentProgressPercentById contentProgressPercentByIdInstance;

    public synchronized app.progress.ContentProgressPercentById contentProgressPercentById() {
        if (contentProgressPercentByIdInstance == null) {
            // Combines the stored progress with the progress calculator.
            contentProgressPercentByIdInstance = new app.progress.ContentProgressPercentById(getContentProgressUseCase(), progressCalculator());
        }
        return contentProgressPercentByIdInstance;
    }

    private app.progress.GetContentProgressPercentUseCase getContentProgressPercentUseCaseInstance;

    public synchronized app.progress.GetContentProgressPercentUseCase getContentProgressPercentUseCase() {
        if (getContentProgressPercentUseCaseInstance == null) {
            // Takes contentProgressPercentById() as a dependency. Both share
            // getContentProgressUseCase() and progressCalculator().
            getContentProgressPercentUseCaseInstance = new app.progress.GetContentProgressPercentUseCase(getContentProgressUseCase(), progressCalculator(), timeCheck(), contentProgressPercentByIdUseCase());
        }
        return getContentProgressPercentUseCaseInstance;
    }

    private app.usecase2.ChannelUseCase channelUseCaseInstance;

    public synchronized app.usecase2.ChannelUseCase channelUseCase() {
        if (channelUseCaseInstance == null) {
            // Built on the login repository and the user repository. loginHelper() returns this
            // same instance.
            channelUseCaseInstance = new app.usecase2.ChannelUseCase(dispatcherProvider(), loginRepository(), userRepository());
        }
        return channelUseCaseInstance;
    }

    public app.epg.storage.EpgItemDao epgItemDao() {
        // EpgItemDao is ProgramDaoImpl.
        return programDaoImpl();
    }

    private app.epg.storage.ProgramDaoImpl programDaoImplInstance;

    public synchronized app.epg.storage.ProgramDaoImpl programDaoImpl() {
        if (programDaoImplInstance == null) {
            // Both DAO wrappers share appDatabase(), so programmes and synced channels go through
            // one Room connection.
            programDaoImplInstance = new app.epg.storage.ProgramDaoImpl(appDatabase());
        }
        return programDaoImplInstance;
    }

    public app.channel.remote.SyncedChannelDao syncedChannelDao() {
        // Returns syncedChannelRoomDao(), the one instance.
        return syncedChannelRoomDao();
    }

    private app.epg.storage.EpgDatabase appDatabaseInstance;

    /** The app's Room database (programmes, synced channels): EpgDatabase, built by its _Impl. */
    public synchronized app.epg.storage.EpgDatabase appDatabase() {
        if (appDatabaseInstance == null) {
            // "epg.db" is the file name in the app's databases directory, so renaming it starts
            // from an empty database. Room builds EpgDatabase's generated implementation here.
            // When the schema version changes, this builder needs the matching migrations, or Room
            // fails to open the database.
            appDatabaseInstance = androidx.room.Room.databaseBuilder(application, app.epg.storage.EpgDatabase.class, "epg.db").build();
        }
        return appDatabaseInstance;
    }

    private app.channel.remote.SyncedChannelRoomDao syncedChannelRoomDaoInstance;

    public synchronized app.channel.remote.SyncedChannelRoomDao syncedChannelRoomDao() {
        if (syncedChannelRoomDaoInstance == null) {
            // Built on the shared database.
            syncedChannelRoomDaoInstance = new app.channel.remote.SyncedChannelRoomDao(appDatabase());
        }
        return syncedChannelRoomDaoInstance;
    }

    private app.repository.ProgramLocalRepository programLocalRepositoryInstance;

    public synchronized app.repository.ProgramLocalRepository programLocalRepository() {
        if (programLocalRepositoryInstance == null) {
            // Combines the programme DAO and the synced channel DAO. The TV session, the TV sync,
            // the EPG list use cases and the section refresh all use this one repository.
            programLocalRepositoryInstance = new app.repository.ProgramLocalRepository(epgItemDao(), syncedChannelDao(), dispatcherProvider());
        }
        return programLocalRepositoryInstance;
    }

    private app.tvinput.TvInputClient tvInputClientInstance;

    public synchronized app.tvinput.TvInputClient tvInputClient() {
        if (tvInputClientInstance == null) {
            // Built on the dispatchers; only tvSync() uses it.
            tvInputClientInstance = new app.tvinput.TvInputClient(dispatcherProvider());
        }
        return tvInputClientInstance;
    }

    public login.LoginRepository loginRepository() {
        // LoginRepository is LoginRepositoryImpl.
        return loginRepositoryImpl();
    }

    public app.login.LoginDataSourceHolder loginDataSourceHolder() {
        // LoginDataSourceHolder is the login remote source.
        return loginRemoteDataSourceImpl();
    }

    private login.LoginRemoteDataSourceImpl loginRemoteDataSourceImplInstance;

    public synchronized login.LoginRemoteDataSourceImpl loginRemoteDataSourceImpl() {
        if (loginRemoteDataSourceImplInstance == null) {
            // Calls the login API through apiClientProvider().
            loginRemoteDataSourceImplInstance = new login.LoginRemoteDataSourceImpl(apiClientProvider());
        }
        return loginRemoteDataSourceImplInstance;
    }

    private app.login.LoginRepositoryImpl loginRepositoryImplInstance;

    public synchronized app.login.LoginRepositoryImpl loginRepositoryImpl() {
        if (loginRepositoryImplInstance == null) {
            // Stores the result in the user session and uses authentication, with the remote login
            // source under its holder type.
            loginRepositoryImplInstance = new app.login.LoginRepositoryImpl(userSession(), loginDataSourceHolder(), authDataSource());
        }
        return loginRepositoryImplInstance;
    }

    /** login.LoginHelper: its implementation is app.usecase2.ChannelUseCase. */
    public login.LoginHelper loginHelper() {
        return channelUseCase();
    }

    public app.usecase.reminder.ReminderUseCase reminderUseCase() {
        // ReminderUseCase is GetReminderListUseCase.
        return getReminderListUseCase();
    }

    private app.usecase.reminder.GetReminderListUseCase getReminderListUseCaseInstance;

    public synchronized app.usecase.reminder.GetReminderListUseCase getReminderListUseCase() {
        if (getReminderListUseCaseInstance == null) {
            // Built on profileDataSource().
            getReminderListUseCaseInstance = new app.usecase.reminder.GetReminderListUseCase(profileDataSource());
        }
        return getReminderListUseCaseInstance;
    }

    public app.profile.UserSyncHandler userSyncHandler() {
        // Not cached. Each call builds a new use case over the two singletons, and the socket
        // event use case keeps the one made when it was built.
        return new app.profile.UpdateCurrentUserUseCase(userRepository(), profileRepository());
    }

    private confirmation.DialogRepository dialogRepositoryInstance;

    public synchronized confirmation.DialogRepository dialogRepository() {
        if (dialogRepositoryInstance == null) {
            // Built with no dependencies; one shared instance.
            dialogRepositoryInstance = new confirmation.DialogRepository();
        }
        return dialogRepositoryInstance;
    }

    private app.scope.ApplicationScope applicationScopeInstance;

    /** The application's coroutine scope (appScope()) under the type the playlist screen asks for. */
    public synchronized app.scope.ApplicationScope applicationScope() {
        if (applicationScopeInstance == null) {
            // The scope is captured once. The anonymous object has no state of its own and reports
            // appScope()'s context, so its Job and dispatcher are appScope()'s: cancelling that
            // job through either one cancels both.
            final CoroutineScope scope = appScope();
            applicationScopeInstance = new app.scope.ApplicationScope() {
                @Override
                public kotlin.coroutines.CoroutineContext getCoroutineContext() {
                    return scope.getCoroutineContext();
                }
            };
        }
        return applicationScopeInstance;
    }

    /** The profiles' watch progress: ProfileDataSource.getContentProgress. */
    public app.watch.WatchProgressRepository watchProgressRepository() {
        // No separate repository exists: the combined profile data source also answers for watch
        // progress.
        return profileDataSource();
    }

    private app.content.RecommendationRowUseCase recommendationRowUseCaseInstance;

    public synchronized app.content.RecommendationRowUseCase recommendationRowUseCase() {
        if (recommendationRowUseCaseInstance == null) {
            // Shares the mapper, content, subscriptions and watch progress, and uses the LANDSCAPE
            // card selector. getRecommendationRowUseCase() returns this same instance.
            recommendationRowUseCaseInstance = new app.content.RecommendationRowUseCase(dispatcherProvider(), contentUiModelMapper(), contentRepository(), tvSubscriptionRepository(), watchProgressRepository(), cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.LANDSCAPE));
        }
        return recommendationRowUseCaseInstance;
    }

    private app.favorite.AddFavoriteContentImpl addFavoriteContentInstance;

    /** Adds a content to the active profile's favourites (app.favorite.AddFavoriteContent). */
    public synchronized app.favorite.AddFavoriteContentImpl addFavoriteContent() {
        if (addFavoriteContentInstance == null) {
            // AddFavoriteContentImpl is also returned as FavoriteRepository, FavoriteHelper,
            // ContentFavoriteHelper and, inside ToggleFavoriteContentImpl, as the adding half.
            addFavoriteContentInstance = new app.favorite.AddFavoriteContentImpl(dispatcherProvider(), profileDataSource());
        }
        return addFavoriteContentInstance;
    }

    /** The playlist screen's favourite store: AddFavoriteContent. */
    public app.favorite.FavoriteRepository favoriteRepository() {
        return addFavoriteContent();
    }

    private app.favorite.RemoveFavoriteContentImpl removeFavoriteContentInstance;

    /** Removes a content from the active profile's favourites (app.favorite.RemoveFavoriteContent). */
    public synchronized app.favorite.RemoveFavoriteContentImpl removeFavoriteContent() {
        if (removeFavoriteContentInstance == null) {
            // RemoveFavoriteContentImpl is also returned as FavoriteUpdater, AnalyticsHelper and
            // ContentSelectionHelper, and it is the removing half of the toggle.
            removeFavoriteContentInstance = new app.favorite.RemoveFavoriteContentImpl(dispatcherProvider(), profileDataSource());
        }
        return removeFavoriteContentInstance;
    }

    /** RemoveFavoriteContent. */
    public app.favorite.FavoriteUpdater favoriteUpdater() {
        return removeFavoriteContent();
    }

    /** IsFavoriteContentContract. */
    public app.favorite.FavoriteSettings favoriteSettings() {
        return isFavoriteContent();
    }

    public app.content.ContentDecorator contentDecorator() {
        // ContentDecorator is ContentAccessStatusUseCase. refreshSectionUseCase() and the series
        // page part list receive it under that type.
        return contentAccessStatusUseCase();
    }

    private app.content.ContentAccessStatusUseCase contentAccessStatusUseCaseInstance;

    public synchronized app.content.ContentAccessStatusUseCase contentAccessStatusUseCase() {
        if (contentAccessStatusUseCaseInstance == null) {
            // Decorates content using the subscriptions and watch progress;
            // getSectionContentsUseCase() receives it directly.
            contentAccessStatusUseCaseInstance = new app.content.ContentAccessStatusUseCase(tvSubscriptionRepository(), watchProgressRepository());
        }
        return contentAccessStatusUseCaseInstance;
    }

    private app.content2.LanguageRepository languageRepositoryInstance;

    public synchronized app.content2.LanguageRepository languageRepository() {
        if (languageRepositoryInstance == null) {
            // Fetches languages through apiClientProvider().
            languageRepositoryInstance = new app.content2.LanguageRepository(apiClientProvider());
        }
        return languageRepositoryInstance;
    }

    public app.favorites.FavoriteChannelRemoteSource favoriteChannelRemoteSource() {
        // FavoriteChannelRemoteSource is GetAllFavoriteChannelListsUseCase.
        return getAllFavoriteChannelListsUseCase();
    }

    private app.favorites.GetAllFavoriteChannelListsUseCase getAllFavoriteChannelListsUseCaseInstance;

    public synchronized app.favorites.GetAllFavoriteChannelListsUseCase getAllFavoriteChannelListsUseCase() {
        if (getAllFavoriteChannelListsUseCaseInstance == null) {
            // Built on profileDataSource() and the dispatchers.
            getAllFavoriteChannelListsUseCaseInstance = new app.favorites.GetAllFavoriteChannelListsUseCase(profileDataSource(), dispatcherProvider());
        }
        return getAllFavoriteChannelListsUseCaseInstance;
    }

    public app.favorites.ProfileSettingsRepository profileSettingsRepository() {
        // Returns profileSettingsRepositoryImpl(), the one instance.
        return profileSettingsRepositoryImpl();
    }

    private app.favorites.ProfileSettingsRepositoryImpl profileSettingsRepositoryImplInstance;

    public synchronized app.favorites.ProfileSettingsRepositoryImpl profileSettingsRepositoryImpl() {
        if (profileSettingsRepositoryImplInstance == null) {
            // Built on profileDataSource() and the dispatchers.
            profileSettingsRepositoryImplInstance = new app.favorites.ProfileSettingsRepositoryImpl(profileDataSource(), dispatcherProvider());
        }
        return profileSettingsRepositoryImplInstance;
    }

    /** app.favorites.FavoriteListSync: adding a favourite channel list through the profile API. */
    public app.favorites.FavoriteListSync favoriteListSync() {
        // Not cached: each call gives a new use case over the shared profile data source.
        return new app.favorites.AddFavoriteChannelListUseCase(profileDataSource(), dispatcherProvider());
    }

    public app.favorites.ChannelMapper channelMapper() {
        // ChannelMapper is GetFavoriteChannelListChannelsUseCase.
        return getFavoriteChannelListChannelsUseCase();
    }

    private app.usecase.GetAllChannelsFilteredByAgeRestrictionUseCase analyticsTrackerInstance;

    /** The TV channels the active profile may see (app.usecase.AnalyticsTracker). */
    public synchronized app.usecase.AnalyticsTracker analyticsTracker() {
        if (analyticsTrackerInstance == null) {
            // The field holds GetAllChannelsFilteredByAgeRestrictionUseCase while the getter
            // returns it as AnalyticsTracker. It filters channelRepositoryImpl() against
            // profileRepository(). Channel navigation and the "now in other channels" list use it.
            analyticsTrackerInstance = new app.usecase.GetAllChannelsFilteredByAgeRestrictionUseCase(channelRepositoryImpl(), profileRepository(), dispatcherProvider());
        }
        return analyticsTrackerInstance;
    }

    public app.favorites.FavoriteChannelsRepository favoriteChannelsRepository() {
        // Returns favoriteChannelsRepositoryImpl(), the one instance.
        return favoriteChannelsRepositoryImpl();
    }

    private app.favorites.FavoriteChannelsRepositoryImpl favoriteChannelsRepositoryImplInstance;

    public synchronized app.favorites.FavoriteChannelsRepositoryImpl favoriteChannelsRepositoryImpl() {
        if (favoriteChannelsRepositoryImplInstance == null) {
            // Built on profileDataSource() and the dispatchers.
            favoriteChannelsRepositoryImplInstance = new app.favorites.FavoriteChannelsRepositoryImpl(profileDataSource(), dispatcherProvider());
        }
        return favoriteChannelsRepositoryImplInstance;
    }

    private app.favorites.GetFavoriteChannelListChannelsUseCase getFavoriteChannelListChannelsUseCaseInstance;

    public synchronized app.favorites.GetFavoriteChannelListChannelsUseCase getFavoriteChannelListChannelsUseCase() {
        if (getFavoriteChannelListChannelsUseCaseInstance == null) {
            // Combines the age-filtered channels, the favourite channels and the watch tracker.
            getFavoriteChannelListChannelsUseCaseInstance = new app.favorites.GetFavoriteChannelListChannelsUseCase(analyticsTracker(), favoriteChannelsRepository(), profileWatchTrackerImpl());
        }
        return getFavoriteChannelListChannelsUseCaseInstance;
    }

    private profile.ProfileWatchReporter profileWatchReporterInstance;

    public synchronized profile.ProfileWatchReporter profileWatchReporter() {
        if (profileWatchReporterInstance == null) {
            // Built on profileRepository() with the int 0. profileWatchReporterApi() returns this
            // same instance.
            profileWatchReporterInstance = new profile.ProfileWatchReporter(profileRepository(), 0 /* kind */);
        }
        return profileWatchReporterInstance;
    }

    public app.profile.ResettableState resettableState() {
        // Returns the kind-1 ProfileSyncer. setActiveProfileUseCase() receives it under this type.
        return profileReloader();
    }

    public app.page.refresh.RefreshSectionsUseCase refreshSectionsUseCase() {
        // RefreshSectionsUseCase is RefreshSectionUseCase.
        return refreshSectionUseCase();
    }

    private app.page.refresh.RefreshSectionUseCase refreshSectionUseCaseInstance;

    public synchronized app.page.refresh.RefreshSectionUseCase refreshSectionUseCase() {
        if (refreshSectionUseCaseInstance == null) {
            // Built only on contentDecorator().
            refreshSectionUseCaseInstance = new app.page.refresh.RefreshSectionUseCase(contentDecorator());
        }
        return refreshSectionUseCaseInstance;
    }

    /** AddFavoriteContent. */
    public app.favorite.FavoriteHelper favoriteHelper() {
        return addFavoriteContent();
    }

    /** RemoveFavoriteContent. */
    public app.favorite.AnalyticsHelper analyticsHelper() {
        return removeFavoriteContent();
    }

    /** IsFavoriteContentContract. */
    public app.favorite.NavigationHelper navigationHelper() {
        return isFavoriteContent();
    }

    public app.ui.defaults.GetContentLiveDates getContentLiveDates() {
        // Returns getContentLiveDatesImpl(); streamsFinishHelper() receives it under the interface
        // type.
        return getContentLiveDatesImpl();
    }

    private app.ui.defaults.GetContentLiveDatesImpl getContentLiveDatesImplInstance;

    public synchronized app.ui.defaults.GetContentLiveDatesImpl getContentLiveDatesImpl() {
        if (getContentLiveDatesImplInstance == null) {
            // Reads live dates through contentRepository() on the shared dispatchers.
            getContentLiveDatesImplInstance = new app.ui.defaults.GetContentLiveDatesImpl(dispatcherProvider(), contentRepository());
        }
        return getContentLiveDatesImplInstance;
    }

    /** app.helper.SectionHelper has no members: CountdownViewModel only holds it. */
    public app.helper.SectionHelper sectionHelper() {
        // A new anonymous object on every call.
        return new app.helper.SectionHelper() {
        };
    }

    private app.helper.ChannelRepository channelRepositoryInstance;

    public synchronized app.helper.ChannelRepository channelRepository() {
        if (channelRepositoryInstance == null) {
            // Combines the channel state repository with the TV EPG repository.
            // channelsChannelRepository() returns this same instance.
            channelRepositoryInstance = new app.helper.ChannelRepository(channelRepositoryImpl(), tvEpgRepository());
        }
        return channelRepositoryInstance;
    }

    public app.device.info.DeviceInfo deviceInfo() {
        // A shared object defined in its own class; this component does not create it.
        return app.device.info.DeviceInfo.INSTANCE;
    }

    private app.data.ArchiveRepository archiveRepositoryInstance;

    public synchronized app.data.ArchiveRepository archiveRepository() {
        if (archiveRepositoryInstance == null) {
            // Built with no dependencies; only archiveChecker() takes it.
            archiveRepositoryInstance = new app.data.ArchiveRepository();
        }
        return archiveRepositoryInstance;
    }

    private app.data.TvEpgRepository tvEpgRepositoryInstance;

    public synchronized app.data.TvEpgRepository tvEpgRepository() {
        if (tvEpgRepositoryInstance == null) {
            // Built on settingsRepository().
            tvEpgRepositoryInstance = new app.data.TvEpgRepository(settingsRepository());
        }
        return tvEpgRepositoryInstance;
    }

    private app.device.info.ArchiveChecker archiveCheckerInstance;

    public synchronized app.device.info.ArchiveChecker archiveChecker() {
        if (archiveCheckerInstance == null) {
            // Combines the archive and EPG repositories. The four recording filters and the
            // predicate share this one checker.
            archiveCheckerInstance = new app.device.info.ArchiveChecker(archiveRepository(), tvEpgRepository());
        }
        return archiveCheckerInstance;
    }

    public app.epg.recording.IsProgramRecordedUseCase isProgramRecordedUseCase() {
        // IsProgramRecordedUseCase is ChannelProgramPredicate.
        return channelProgramPredicate();
    }

    private app.channel.remote.ChannelListHolder channelListHolderInstance;

    public synchronized app.channel.remote.ChannelListHolder channelListHolder() {
        if (channelListHolderInstance == null) {
            // Built with no dependencies. The cached channel lookup and the channel repository
            // share this holder.
            channelListHolderInstance = new app.channel.remote.ChannelListHolder();
        }
        return channelListHolderInstance;
    }

    private app.channel.remote.ChannelRemoteDataSource channelRemoteDataSourceInstance;

    public synchronized app.channel.remote.ChannelRemoteDataSource channelRemoteDataSource() {
        if (channelRemoteDataSourceInstance == null) {
            // Fetches channels through the API provider on appScope().
            channelRemoteDataSourceInstance = new app.channel.remote.ChannelRemoteDataSource(apiClientProvider(), appScope(), dispatcherProvider());
        }
        return channelRemoteDataSourceInstance;
    }

    private app.state.ChannelRepositoryImpl channelRepositoryImplInstance;

    public synchronized app.state.ChannelRepositoryImpl channelRepositoryImpl() {
        if (channelRepositoryImplInstance == null) {
            // Combines the holder, the remote source, authentication and the dispatchers.
            // getChannelsUseCase(), channelRepository(), the age filter and the predicate all use
            // this instance.
            channelRepositoryImplInstance = new app.state.ChannelRepositoryImpl(channelListHolder(), channelRemoteDataSource(), authDataSource(), dispatcherProvider());
        }
        return channelRepositoryImplInstance;
    }

    private app.epg.recording.ContentCacheHolder parentalLockInstance;

    /** The parental lock: locked while a child profile is active. */
    public synchronized app.epg.recording.ContentCacheHolder parentalLock() {
        if (parentalLockInstance == null) {
            // The field type is app.epg.recording.ContentCacheHolder, a different class from
            // config.ContentCacheHolder. It is built on profileRepository().
            parentalLockInstance = new app.epg.recording.ContentCacheHolder(profileRepository());
        }
        return parentalLockInstance;
    }

    private app.epg.recording.ChannelProgramPredicate channelProgramPredicateInstance;

    public synchronized app.epg.recording.ChannelProgramPredicate channelProgramPredicate() {
        if (channelProgramPredicateInstance == null) {
            // Takes the mode-1 series filter (willRecordSeriesUseCase()), the archive checker, the
            // channel repository and the parental lock.
            channelProgramPredicateInstance = new app.epg.recording.ChannelProgramPredicate(willRecordSeriesUseCase(), archiveChecker(), channelRepositoryImpl(), parentalLock());
        }
        return channelProgramPredicateInstance;
    }

    private app.content2.InterestsRepository interestsRepositoryInstance;

    public synchronized app.content2.InterestsRepository interestsRepository() {
        if (interestsRepositoryInstance == null) {
            // The InterestsDataRepository is created inline, so only this repository holds it.
            interestsRepositoryInstance = new app.content2.InterestsRepository(new app.content2.InterestsDataRepository(apiClientProvider()));
        }
        return interestsRepositoryInstance;
    }

    public app.page.refresh.RefreshChannelsUseCase refreshChannelsUseCase() {
        // RefreshChannelsUseCase is RefreshSectionChannelsUseCase.
        return refreshSectionChannelsUseCase();
    }

    private app.page.refresh.RefreshSectionChannelsUseCase refreshSectionChannelsUseCaseInstance;

    public synchronized app.page.refresh.RefreshSectionChannelsUseCase refreshSectionChannelsUseCase() {
        if (refreshSectionChannelsUseCaseInstance == null) {
            // Reads programmes locally and gets progress through usecase2ContentRepository(), the
            // progress-percent use case.
            refreshSectionChannelsUseCaseInstance = new app.page.refresh.RefreshSectionChannelsUseCase(dispatcherProvider(), programLocalRepository(), usecase2ContentRepository());
        }
        return refreshSectionChannelsUseCaseInstance;
    }

    private app.content2.DrmRepository drmRepositoryInstance;

    public synchronized app.content2.DrmRepository drmRepository() {
        if (drmRepositoryInstance == null) {
            // Combines settings, authentication and the user session. The TV session takes this
            // one DRM repository.
            drmRepositoryInstance = new app.content2.DrmRepository(settingsRepository(), authDataSource(), userSession(), dispatcherProvider());
        }
        return drmRepositoryInstance;
    }

    private helper.StreamsFinishHelper streamsFinishHelperInstance;

    public synchronized helper.StreamsFinishHelper streamsFinishHelper() {
        if (streamsFinishHelperInstance == null) {
            // Built on getContentLiveDates().
            streamsFinishHelperInstance = new helper.StreamsFinishHelper(getContentLiveDates());
        }
        return streamsFinishHelperInstance;
    }

    private app.playback.PlayableContentFinder playableContentFinderInstance;

    public synchronized app.playback.PlayableContentFinder playableContentFinder() {
        if (playableContentFinderInstance == null) {
            // Receives the kind-0 ProfileSyncer, the only place it is used, along with content and
            // optional args.
            playableContentFinderInstance = new app.playback.PlayableContentFinder(dispatcherProvider(), contentRepository(), profileSyncer(), optionalArgs());
        }
        return playableContentFinderInstance;
    }

    private app.tracker.PlaybackTimeTracker playbackTimeTrackerInstance;

    public synchronized app.tracker.PlaybackTimeTracker playbackTimeTracker() {
        if (playbackTimeTrackerInstance == null) {
            // Built with no dependencies. The TV session and channel content dependencies share
            // this one tracker.
            playbackTimeTrackerInstance = new app.tracker.PlaybackTimeTracker();
        }
        return playbackTimeTrackerInstance;
    }

    private app.repository.ChannelNavigator channelNavigatorInstance;

    public synchronized app.repository.ChannelNavigator channelNavigator() {
        if (channelNavigatorInstance == null) {
            // Runs on appScope() over subscriptions, the selected channel store and the
            // age-filtered channels.
            channelNavigatorInstance = new app.repository.ChannelNavigator(appScope(), tvSubscriptionRepository(), selectedChannelStore(), analyticsTracker(), dispatcherProvider());
        }
        return channelNavigatorInstance;
    }

    public app.series.usecase.SeriesPagePartUseCase seriesPagePartUseCase() {
        // SeriesPagePartUseCase is GetSeriesPagePartListUseCase.
        return getSeriesPagePartListUseCase();
    }

    private app.series.usecase.GetSeriesPagePartListUseCase getSeriesPagePartListUseCaseInstance;

    public synchronized app.series.usecase.GetSeriesPagePartListUseCase getSeriesPagePartListUseCase() {
        if (getSeriesPagePartListUseCaseInstance == null) {
            // Uses the mapper, the content decorator and a LANDSCAPE card selector.
            getSeriesPagePartListUseCaseInstance = new app.series.usecase.GetSeriesPagePartListUseCase(dispatcherProvider(), contentUiModelMapper(), contentDecorator(), cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.LANDSCAPE));
        }
        return getSeriesPagePartListUseCaseInstance;
    }

    public app.content.GetRecommendationRowUseCase getRecommendationRowUseCase() {
        // Returns recommendationRowUseCase() under the GetRecommendationRowUseCase type.
        return recommendationRowUseCase();
    }

    public usecase.favoritechannels.FavoriteChannelListTitleUseCase favoriteChannelListTitleUseCase() {
        // Returns getCurrentFavoriteChannelListTitleUseCase(); the TV session receives it under
        // this type.
        return getCurrentFavoriteChannelListTitleUseCase();
    }

    private usecase.favoritechannels.GetCurrentFavoriteChannelListTitleUseCase getCurrentFavoriteChannelListTitleUseCaseInstance;

    public synchronized usecase.favoritechannels.GetCurrentFavoriteChannelListTitleUseCase getCurrentFavoriteChannelListTitleUseCase() {
        if (getCurrentFavoriteChannelListTitleUseCaseInstance == null) {
            // Combines profileRepository() with the favourite channel list source.
            getCurrentFavoriteChannelListTitleUseCaseInstance = new usecase.favoritechannels.GetCurrentFavoriteChannelListTitleUseCase(profileRepository(), favoriteChannelRemoteSource());
        }
        return getCurrentFavoriteChannelListTitleUseCaseInstance;
    }

    public profile.PlaybackTimeReporterApi playbackTimeReporterApi() {
        // Returns playbackTimeReporter(), the one instance.
        return playbackTimeReporter();
    }

    private profile.PlaybackTimeReporter playbackTimeReporterInstance;

    public synchronized profile.PlaybackTimeReporter playbackTimeReporter() {
        if (playbackTimeReporterInstance == null) {
            // Built on profileRepository() with the int 0.
            playbackTimeReporterInstance = new profile.PlaybackTimeReporter(profileRepository(), 0 /* kind */);
        }
        return playbackTimeReporterInstance;
    }

    public profile.ProfileWatchReporterApi profileWatchReporterApi() {
        // Returns profileWatchReporter() under the API type.
        return profileWatchReporter();
    }

    private app.contentmanager.ChannelContentDependencies channelContentDependenciesInstance;

    public synchronized app.contentmanager.ChannelContentDependencies channelContentDependencies() {
        if (channelContentDependenciesInstance == null) {
            // Arguments are evaluated left to right, so a first call builds most of the playback
            // graph before this object exists: local programmes, profiles, settings, content, the
            // playable finder, channel navigation and the EPG list use cases.
            channelContentDependenciesInstance = new app.contentmanager.ChannelContentDependencies(programLocalRepository(), profileRepository(), settingsRepository(), contentRepository(), playableContentFinder(), cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.LANDSCAPE), playbackTimeTracker(), channelNavigator(), seriesPagePartUseCase(), getRecommendationRowUseCase(), nowInOtherChannelsListUseCase(), currentChannelProgramListUseCase(), favoriteChannelListTitleUseCase(), getCachedChannelUseCase(), willRecordSeriesUseCase(), archiveChecker(), playbackTimeReporterApi(), profileWatchReporterApi(), getContentProgressUseCase(), profileRecordApi(), optionalArgs(), dispatcherProvider(), progressCalculator());
        }
        return channelContentDependenciesInstance;
    }

    private helper.ReconnectHelper reconnectHelperInstance;

    public synchronized helper.ReconnectHelper reconnectHelper() {
        if (reconnectHelperInstance == null) {
            // Built with no dependencies; one shared instance.
            reconnectHelperInstance = new helper.ReconnectHelper();
        }
        return reconnectHelperInstance;
    }

    private usecase.PlaybackOffsetProviderImpl playbackOffsetProviderInstance;

    public synchronized usecase.PlaybackOffsetProviderImpl playbackOffsetProvider() {
        if (playbackOffsetProviderInstance == null) {
            // Built on settingsRepository().
            playbackOffsetProviderInstance = new usecase.PlaybackOffsetProviderImpl(settingsRepository());
        }
        return playbackOffsetProviderInstance;
    }

    private stream.StreamUrlResolverImpl streamUrlResolverInstance;

    public synchronized stream.StreamUrlResolverImpl streamUrlResolver() {
        if (streamUrlResolverInstance == null) {
            // Resolves stream URLs through pairingService(), the streaming platform data source.
            streamUrlResolverInstance = new stream.StreamUrlResolverImpl(dispatcherProvider(), pairingService());
        }
        return streamUrlResolverInstance;
    }

    private stream.StreamQualityRepository streamQualityRepositoryInstance;

    public synchronized stream.StreamQualityRepository streamQualityRepository() {
        if (streamQualityRepositoryInstance == null) {
            // Built on userPreferences(), so the stored quality lives in the encrypted store.
            streamQualityRepositoryInstance = new stream.StreamQualityRepository(userPreferences());
        }
        return streamQualityRepositoryInstance;
    }

    private usecase.TimeshiftFeature timeshiftFeatureInstance;

    public synchronized usecase.TimeshiftFeature timeshiftFeature() {
        if (timeshiftFeatureInstance == null) {
            // Built on settingsRepository().
            timeshiftFeatureInstance = new usecase.TimeshiftFeature(settingsRepository());
        }
        return timeshiftFeatureInstance;
    }

    private config.KeyFeatureChecker keyFeatureCheckerInstance;

    public synchronized config.KeyFeatureChecker keyFeatureChecker() {
        if (keyFeatureCheckerInstance == null) {
            // Built on settingsRepository().
            keyFeatureCheckerInstance = new config.KeyFeatureChecker(settingsRepository());
        }
        return keyFeatureCheckerInstance;
    }

    private preferences.PlayerPreferences playerPreferencesInstance;

    public synchronized preferences.PlayerPreferences playerPreferences() {
        if (playerPreferencesInstance == null) {
            // Built on userPreferences().
            playerPreferencesInstance = new preferences.PlayerPreferences(userPreferences());
        }
        return playerPreferencesInstance;
    }

    private app.profile.SetActiveProfileUseCase setActiveProfileUseCaseInstance;

    public synchronized app.profile.SetActiveProfileUseCase setActiveProfileUseCase() {
        if (setActiveProfileUseCaseInstance == null) {
            // Combines profileRepository() with the kind-1 syncer as its resettable state.
            setActiveProfileUseCaseInstance = new app.profile.SetActiveProfileUseCase(profileRepository(), resettableState());
        }
        return setActiveProfileUseCaseInstance;
    }

    private app.profile.GetActiveProfileUseCase getActiveProfileUseCaseInstance;

    public synchronized app.profile.GetActiveProfileUseCase getActiveProfileUseCase() {
        if (getActiveProfileUseCaseInstance == null) {
            // Works from getUserProfilesUseCase().
            getActiveProfileUseCaseInstance = new app.profile.GetActiveProfileUseCase(getUserProfilesUseCase());
        }
        return getActiveProfileUseCaseInstance;
    }

    private app.profile.GetUserProfilesUseCase getUserProfilesUseCaseInstance;

    public synchronized app.profile.GetUserProfilesUseCase getUserProfilesUseCase() {
        if (getUserProfilesUseCaseInstance == null) {
            // Built on profileRepository(). profileListSource() returns this same instance.
            getUserProfilesUseCaseInstance = new app.profile.GetUserProfilesUseCase(dispatcherProvider(), profileRepository());
        }
        return getUserProfilesUseCaseInstance;
    }

    private app.di.ContentDependencies contentDependenciesInstance;

    public synchronized app.di.ContentDependencies contentDependencies() {
        if (contentDependenciesInstance == null) {
            // Built on the dispatchers and contentRepository(). pageRepository() returns this same
            // instance.
            contentDependenciesInstance = new app.di.ContentDependencies(dispatcherProvider(), contentRepository());
        }
        return contentDependenciesInstance;
    }

    private app.favorites.FavoriteRemoverImpl favoriteRemoverImplInstance;

    public synchronized app.favorites.FavoriteRemoverImpl favoriteRemoverImpl() {
        if (favoriteRemoverImplInstance == null) {
            // Built on profileDataSource() with the int 0. epgRecordRepository() returns this
            // instance, and the socket event use case takes it in four of its arguments.
            favoriteRemoverImplInstance = new app.favorites.FavoriteRemoverImpl(profileDataSource(), 0 /* variant */);
        }
        return favoriteRemoverImplInstance;
    }

    /** ProgramClickViewModel's channel repository: the same app.helper.ChannelRepository. */
    public app.helper.ChannelRepository channelsChannelRepository() {
        // Returns the same object as channelRepository().
        return channelRepository();
    }

    private app.progress.ProgressDataSourceImpl progressDataSourceInstance;

    /** Whether a content is watched (its stored progress within the calculator's range). */
    public synchronized app.progress.ProgressDataSource progressDataSource() {
        if (progressDataSourceInstance == null) {
            // Combines stored progress, the calculator and the dispatchers.
            // seriesProgressRepository() receives it.
            progressDataSourceInstance = new app.progress.ProgressDataSourceImpl(getContentProgressUseCase(), progressCalculator(), dispatcherProvider());
        }
        return progressDataSourceInstance;
    }

    public app.epg.recording.EpgRecordRepository epgRecordRepository() {
        // EpgRecordRepository is FavoriteRemoverImpl.
        return favoriteRemoverImpl();
    }

    public app.epg.recording.EpgRecordSource epgRecordSource() {
        // EpgRecordSource is ProfileWatchTrackerImpl.
        return profileWatchTrackerImpl();
    }

    private app.service.RecordsService recordsServiceInstance;

    public synchronized app.service.RecordsService recordsService() {
        if (recordsServiceInstance == null) {
            // Built on userAccessRights().
            recordsServiceInstance = new app.service.RecordsService(userAccessRights());
        }
        return recordsServiceInstance;
    }

    private app.content2.ProfileDependencies profileDependenciesInstance;

    public synchronized app.content2.ProfileDependencies profileDependencies() {
        if (profileDependenciesInstance == null) {
            // Built on the dispatchers and apiClientProvider().
            profileDependenciesInstance = new app.content2.ProfileDependencies(dispatcherProvider(), apiClientProvider());
        }
        return profileDependenciesInstance;
    }

    public app.series.usecase.TvPackPagePartUseCase tvPackPagePartUseCase() {
        // TvPackPagePartUseCase is GetSeriesTvPackPagePartListUseCase.
        return getSeriesTvPackPagePartListUseCase();
    }

    public app.di.PageRepository pageRepository() {
        // PageRepository is ContentDependencies.
        return contentDependencies();
    }

    private app.series.usecase.GetSeriesTvPackPagePartListUseCase getSeriesTvPackPagePartListUseCaseInstance;

    public synchronized app.series.usecase.GetSeriesTvPackPagePartListUseCase getSeriesTvPackPagePartListUseCase() {
        if (getSeriesTvPackPagePartListUseCaseInstance == null) {
            // sectionRowBuilder() gives a new builder on every call, but this singleton calls it
            // only once. So this use case keeps one row builder, with its three selectors, for the
            // life of the process.
            getSeriesTvPackPagePartListUseCaseInstance = new app.series.usecase.GetSeriesTvPackPagePartListUseCase(sectionMapper(), sectionRowBuilder(), refreshSectionsUseCase(), pageRepository(), dispatcherProvider());
        }
        return getSeriesTvPackPagePartListUseCaseInstance;
    }

    private app.favorite.IsFavoriteContentUseCase isFavoriteContentInstance;

    /** Whether a content is among the active profile's favourites (app.favorite.IsFavoriteContentContract). */
    public synchronized app.favorite.IsFavoriteContentUseCase isFavoriteContent() {
        if (isFavoriteContentInstance == null) {
            // An app.cache.ContentCacheHolder is created inline over profileLocalDataSource(). It
            // is a third class with that simple name, made only here and held only by this use
            // case.
            isFavoriteContentInstance = new app.favorite.IsFavoriteContentUseCase(profileDataSource(), new app.cache.ContentCacheHolder(profileLocalDataSource()), dispatcherProvider());
        }
        return isFavoriteContentInstance;
    }

    /** IsFavoriteContentContract. */
    public app.favorite.FavoriteContentUseCase favoriteContentUseCase() {
        // Returns isFavoriteContent(), the same instance as favoriteSettings(),
        // navigationHelper(), favoriteContentSource() and contentLinkHelper().
        return isFavoriteContent();
    }

    private app.favorite.ToggleFavoriteContentImpl favoriteToggleUseCaseInstance;

    /** Adds a content to the favourites or removes it, by the flag (SeriesViewModel). */
    public synchronized app.favorite.FavoriteToggleUseCase favoriteToggleUseCase() {
        if (favoriteToggleUseCaseInstance == null) {
            // Wraps the shared add and remove singletons, so toggling changes the same favourites
            // that the separate add and remove paths do.
            favoriteToggleUseCaseInstance = new app.favorite.ToggleFavoriteContentImpl(addFavoriteContent(), removeFavoriteContent());
        }
        return favoriteToggleUseCaseInstance;
    }

    /** IsFavoriteContentContract. */
    public app.favorite.FavoriteContentSource favoriteContentSource() {
        // Returns isFavoriteContent(), the one instance.
        return isFavoriteContent();
    }

    /** profile.GetContentProgressUseCase is the watch history source. */
    public profile.WatchHistoryDataSource watchHistoryDataSource() {
        // The same object as getContentProgressUseCase().
        return getContentProgressUseCase();
    }

    private app.content2.SeriesProgressRepository seriesProgressRepositoryInstance;

    public synchronized app.content2.SeriesProgressRepository seriesProgressRepository() {
        if (seriesProgressRepositoryInstance == null) {
            // Combines watch history, the watched check and the settings.
            seriesProgressRepositoryInstance = new app.content2.SeriesProgressRepository(watchHistoryDataSource(), progressDataSource(), settingsRepository());
        }
        return seriesProgressRepositoryInstance;
    }

    private app.content2.AppVersionRepository appVersionRepositoryInstance;

    public synchronized app.content2.AppVersionRepository appVersionRepository() {
        if (appVersionRepositoryInstance == null) {
            // Fetches version data through apiClientProvider().
            appVersionRepositoryInstance = new app.content2.AppVersionRepository(apiClientProvider());
        }
        return appVersionRepositoryInstance;
    }

    /** The default preferences file (LastSyncStore keeps "lastSyncDateNew" there). */
    public android.content.SharedPreferences sharedPreferences() {
        // Not cached, but Context.getSharedPreferences returns the same SharedPreferences object
        // for a given name within a process. The name is the package name plus "_preferences", the
        // file used as the default preferences.
        return application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private app.repository.LastSyncStore lastSyncStoreInstance;

    public synchronized app.repository.LastSyncStore lastSyncStore() {
        if (lastSyncStoreInstance == null) {
            // Built once on the default preferences file; tvSync() receives it.
            lastSyncStoreInstance = new app.repository.LastSyncStore(sharedPreferences());
        }
        return lastSyncStoreInstance;
    }

    public app.usecase.grid.SectionContentsUseCase sectionContentsUseCase() {
        // SectionContentsUseCase is GetSectionContentsUseCase.
        return getSectionContentsUseCase();
    }

    private app.usecase.grid.GetSectionContentsUseCase getSectionContentsUseCaseInstance;

    public synchronized app.usecase.grid.GetSectionContentsUseCase getSectionContentsUseCase() {
        if (getSectionContentsUseCaseInstance == null) {
            // Combines content, the mapper and the access status.
            getSectionContentsUseCaseInstance = new app.usecase.grid.GetSectionContentsUseCase(contentRepository(), contentUiModelMapper(), contentAccessStatusUseCase());
        }
        return getSectionContentsUseCaseInstance;
    }

    /** AddFavoriteContent. */
    public app.favorite.ContentFavoriteHelper contentFavoriteHelper() {
        // Returns addFavoriteContent(), the one instance.
        return addFavoriteContent();
    }

    /** RemoveFavoriteContent. */
    public app.favorite.ContentSelectionHelper contentSelectionHelper() {
        // Returns removeFavoriteContent(), the one instance.
        return removeFavoriteContent();
    }

    /** IsFavoriteContentContract. */
    public app.favorite.ContentLinkHelper contentLinkHelper() {
        // Returns isFavoriteContent(), the one instance.
        return isFavoriteContent();
    }

    public profile.SearchRepository searchRepository() {
        // SearchRepository is SearchRepositoryImpl.
        return searchRepositoryImpl();
    }

    private profile.SearchRepositoryImpl searchRepositoryImplInstance;

    public synchronized profile.SearchRepositoryImpl searchRepositoryImpl() {
        if (searchRepositoryImplInstance == null) {
            // Combines stored progress, optional args, settings and the dispatchers.
            searchRepositoryImplInstance = new profile.SearchRepositoryImpl(getContentProgressUseCase(), optionalArgs(), settingsRepository(), dispatcherProvider());
        }
        return searchRepositoryImplInstance;
    }

    private app.helper.StraumeFileLoaderHelper straumeFileLoaderHelperInstance;

    public synchronized app.helper.StraumeFileLoaderHelper straumeFileLoaderHelper() {
        if (straumeFileLoaderHelperInstance == null) {
            // Built on the dispatchers. The CompatibilityRecommendationsWorker factory gets it
            // through a method reference.
            straumeFileLoaderHelperInstance = new app.helper.StraumeFileLoaderHelper(dispatcherProvider());
        }
        return straumeFileLoaderHelperInstance;
    }

    private app.content2.LogRepository logRepositoryInstance;

    public synchronized app.content2.LogRepository logRepository() {
        if (logRepositoryInstance == null) {
            // Combines authentication, the user session and the API provider.
            // straumeApplicationPresenter() is the only getter here that uses it.
            logRepositoryInstance = new app.content2.LogRepository(authDataSource(), userSession(), apiClientProvider());
        }
        return logRepositoryInstance;
    }

    private app.activity.SessionManager sessionManagerInstance;

    public synchronized app.activity.SessionManager sessionManager() {
        if (sessionManagerInstance == null) {
            // Built on authDataSource() and userRepository().
            sessionManagerInstance = new app.activity.SessionManager(authDataSource(), userRepository());
        }
        return sessionManagerInstance;
    }

    private app.worker.AppWorkerFactory appWorkerFactoryInstance;

    /**
     * WorkManager's worker factory. The app's workers (lv.lmt.straume.worker: sync and
     * recommendations) are not in the build yet, so no worker has a factory here; WorkManager's
     * default factory builds any other worker.
     */
    public synchronized app.worker.AppWorkerFactory appWorkerFactory() {
        if (appWorkerFactoryInstance == null) {
            // workerFactories() is called once, here, so its map is built once; the providers
            // inside it run each time a worker is requested.
            appWorkerFactoryInstance = new app.worker.AppWorkerFactory(workerFactories());
        }
        return appWorkerFactoryInstance;
    }

    /** The user's profiles, as one list (ChosenProfileViewModel). */
    public app.profile.ProfileDataSource profileListSource() {
        // The same object as getUserProfilesUseCase().
        return getUserProfilesUseCase();
    }

    private app.pairing.StreamingPlatformDataSourceImpl pairingServiceInstance;

    /** The streaming platform's stream session (keep-alive, manifest URL, teardown), over its API. */
    public synchronized app.pairing.PairingService pairingService() {
        if (pairingServiceInstance == null) {
            // The field holds StreamingPlatformDataSourceImpl while the getter returns it as
            // PairingService; it works through apiClientProvider().
            pairingServiceInstance = new app.pairing.StreamingPlatformDataSourceImpl(apiClientProvider());
        }
        return pairingServiceInstance;
    }

    private app.profile.SubscribePusherWebSocketUseCase webSocketEventSourceInstance;

    /**
     * The UI events of the Pusher socket (AppStatusViewModel): the socket's events, each applied to
     * the local state by ProcessWebSocketEventUseCase, shared in the application scope.
     */
    public synchronized app.profile.WebSocketEventSource webSocketEventSource() {
        if (webSocketEventSourceInstance == null) {
            // Built on profileRepository(), which holds the socket client, on the event processor
            // and on appScope().
            webSocketEventSourceInstance = new app.profile.SubscribePusherWebSocketUseCase(profileRepository(), processWebSocketEventUseCase(), appScope());
        }
        return webSocketEventSourceInstance;
    }

    private app.usecase.websocket.ProcessWebSocketEventUseCase processWebSocketEventUseCaseInstance;

    /** Applies one socket event to the local caches and gives the UI event for it. */
    public synchronized app.usecase.websocket.WebSocketEventUseCase processWebSocketEventUseCase() {
        if (processWebSocketEventUseCaseInstance == null) {
            // kotlin.LazyKt.lazyOf wraps a value that already exists, so the profile data source
            // and the preferences are built now, not deferred. Several of the 22 slots share an
            // object: favoriteRemoverImpl fills 4 (epgRecordRepository included),
            // profileWatchTrackerImpl 4 (epgRecordSource included), profileRepository 4,
            // profileDataSource 3 and profileStore 2. userSyncHandler() makes the one fresh object
            // here.
            processWebSocketEventUseCaseInstance = new app.usecase.websocket.ProcessWebSocketEventUseCase(
                    epgRecordRepository(),
                    epgRecordSource(),
                    kotlin.LazyKt.lazyOf(profileDataSource()),
                    profileWatchTrackerImpl(),
                    profileWatchTrackerImpl(),
                    userRepository(),
                    favoriteRemoverImpl(),
                    favoriteRemoverImpl(),
                    profileStore(),
                    profileWatchTrackerImpl(),
                    favoriteRemoverImpl(),
                    profileRepository(),
                    profileRepository(),
                    profileRepository(),
                    profileStore(),
                    profileRepository(),
                    selectedChannelStore(),
                    kotlin.LazyKt.lazyOf(userPreferences()),
                    userSyncHandler(),
                    profileDataSource(),
                    profileDataSource(),
                    tveCodeProcessor());
        }
        return processWebSocketEventUseCaseInstance;
    }

    private network.ConnectivityChecker connectivityCheckerInstance;

    /** Whether the device is offline (ProfileDataSource serves its caches then). */
    public synchronized network.ConnectivityChecker connectivityChecker() {
        if (connectivityCheckerInstance == null) {
            // Built on the Application; profileDataSource() receives it.
            connectivityCheckerInstance = new network.ConnectivityChecker(application);
        }
        return connectivityCheckerInstance;
    }

    private app.epg2.NowInOtherChannelsListUseCase nowInOtherChannelsListUseCaseInstance;

    /** The programmes on air now in the other channels. */
    public synchronized app.epg2.GetNowInOtherChannelsListUseCase nowInOtherChannelsListUseCase() {
        if (nowInOtherChannelsListUseCaseInstance == null) {
            // The field holds NowInOtherChannelsListUseCase while the getter returns
            // GetNowInOtherChannelsListUseCase. It combines the selected channel, the age-filtered
            // channels, local programmes, the remote EPG and the mapper.
            nowInOtherChannelsListUseCaseInstance = new app.epg2.NowInOtherChannelsListUseCase(selectedChannelStore(), analyticsTracker(), programLocalRepository(), epgDataRepository(), contentUiModelMapper());
        }
        return nowInOtherChannelsListUseCaseInstance;
    }

    private app.epg2.CurrentChannelProgramListUseCase currentChannelProgramListUseCaseInstance;

    /** The programmes around now on the current channel. */
    public synchronized app.epg2.GetCurrentChannelProgramListUseCase currentChannelProgramListUseCase() {
        if (currentChannelProgramListUseCaseInstance == null) {
            // Combines local programmes and the mapper. The TV session and channel content
            // dependencies share this instance.
            currentChannelProgramListUseCaseInstance = new app.epg2.CurrentChannelProgramListUseCase(programLocalRepository(), contentUiModelMapper());
        }
        return currentChannelProgramListUseCaseInstance;
    }

    /** The EPG from the API. */
    public synchronized app.epg.EpgDataRepository epgDataRepository() {
        if (epgDataRepositoryInstance == null) {
            // The EpgRemoteDataSource is created inline over apiClientProvider(), so only this
            // repository holds it.
            epgDataRepositoryInstance = new app.epg.EpgDataRepository(new app.epg.storage.EpgRemoteDataSource(apiClientProvider()));
        }
        return epgDataRepositoryInstance;
    }

    /** BootUpReceiver's field: the flag boot clears (Hilt's BootUpReceiver_GeneratedInjector). */
    @Override
    public void injectBootUpReceiver(lv.lmt.straume.broadcast.BootUpReceiver receiver) {
        // The receiver gets the same SelectedChannelStore singleton that channel navigation uses.
        receiver.hasChosenProfileSinceLastBootUseCase = selectedChannelStore();
    }

    /** The EPG and channel sync the SyncWorker runs: from the API into the programme store. */
    public app.epg.sync.TvSync tvSync() {
        // Not cached: each call gives a new TvSync over shared singletons. getChannelsUseCase()
        // works through channelRepositoryImpl() and getCachedChannelUseCase() through
        // channelListHolder(), the holder that channelRepositoryImpl() also receives.
        return new app.epg.sync.TvSync(application, epgDataRepository(), programLocalRepository(), tvSubscriptionRepository(), lastSyncStore(), tvInputClient(), getChannelsUseCase(), getCachedChannelUseCase());
    }

    /**
     * Declared after its getter, which Java allows; it is read and written only inside the
     * synchronized epgDataRepository().
     */
    private app.epg.EpgDataRepository epgDataRepositoryInstance;

    private tve.TveRepository tveRepositoryInstance;

    /** The subscription screen's TV unlink: through the data source, then the user fetched again. */
    public synchronized tve.TveRepository tveRepository() {
        if (tveRepositoryInstance == null) {
            // Unlinks through tveDataSource(), then refreshes through userRepository().
            tveRepositoryInstance = new tve.TveRepository(tveDataSource(), userRepository());
        }
        return tveRepositoryInstance;
    }

    private framework.tve.TveDataSourceImpl tveDataSourceInstance;

    /** The device's TV-everywhere code and unlinking a TV, through the user API. */
    public synchronized tve.TveDataSource tveDataSource() {
        if (tveDataSourceInstance == null) {
            // The one TveDataSourceImpl, shared by accountsRepository() and tveRepository().
            tveDataSourceInstance = new framework.tve.TveDataSourceImpl(apiClientProvider());
        }
        return tveDataSourceInstance;
    }

    private app.usecase.GetChannelsUseCase getChannelsUseCaseInstance;

    public synchronized app.usecase.GetChannelsUseCase getChannelsUseCase() {
        if (getChannelsUseCaseInstance == null) {
            // Built on channelRepositoryImpl(); tvSync() receives it.
            getChannelsUseCaseInstance = new app.usecase.GetChannelsUseCase(channelRepositoryImpl());
        }
        return getChannelsUseCaseInstance;
    }

    private app.favorites.ProfileRepositoryImpl favoritesProfileRepositoryInstance;

    /** The favourite channel lists of the profiles (ChannelPanelViewModel). */
    public synchronized app.favorites.ProfileRepository favoritesProfileRepository() {
        if (favoritesProfileRepositoryInstance == null) {
            // app.favorites.ProfileRepositoryImpl, a class different from
            // app.content2.ProfileRepository and repository.ProfileRepository. It is built on
            // profileDataSource().
            favoritesProfileRepositoryInstance = new app.favorites.ProfileRepositoryImpl(profileDataSource(), dispatcherProvider());
        }
        return favoritesProfileRepositoryInstance;
    }

    // ---- launcher receiver ----

    private app.repository.ChannelPreferences channelPreferencesInstance;

    /** The launcher's stored lists (the content ids removed from the home screen). */
    public synchronized app.repository.ChannelPreferences channelPreferences() {
        if (channelPreferencesInstance == null) {
            // Built on userPreferences(), so the launcher's lists live in the encrypted store.
            channelPreferencesInstance = new app.repository.ChannelPreferences(userPreferences());
        }
        return channelPreferencesInstance;
    }

    @Override
    public void injectLauncherReceiver(lv.lmt.straume.broadcast.LauncherReceiver receiver) {
        // Each injection makes four new wrappers. All of them hold the one channelPreferences(),
        // so every receiver reads and writes the same stored lists.
        receiver.previewRemovedIdListUseCase = new app.launcher.PreviewDeletedIdsProvider(channelPreferences());
        receiver.watchNextRemovedIdListUseCase = new app.launcher.WatchNextDeletedIdsProvider(channelPreferences());
        // buffer.ItemBuffer is a different class from the app.buffer.ItemBuffer that itemBuffer()
        // returns.
        receiver.setPreviewRemovedIdListUseCase = new buffer.ItemBuffer(channelPreferences());
        receiver.setWatchNextRemovedIdListUseCase = new usecase.RepositoryHolder(channelPreferences());
    }

    // ---- the launcher's workers ----

    /** Each worker class the app runs, with the factory that builds it (Hilt's worker map). */
    public java.util.Map<Class<? extends androidx.work.ListenableWorker>, javax.inject.Provider<app.worker.ChildWorkerFactory>> workerFactories() {
        // A new HashMap on each call, keyed by the exact worker class, with three entries. A
        // worker class not listed here has no entry in this map.
        java.util.Map<Class<? extends androidx.work.ListenableWorker>, javax.inject.Provider<app.worker.ChildWorkerFactory>> map = new java.util.HashMap<>();
        // apiClientProvider and contentRepository are passed as method references, resolved only
        // when the factory calls them. dispatcherProvider() is called each time this provider
        // runs. The three inner lambdas build a new object on every call, including a
        // repository.ProfileRepository over profileRemoteDataSource().
        map.put(lv.lmt.straume.worker.RecommendationsWorker.class, () -> new lv.lmt.straume.worker.RecommendationsWorker.Factory(
                this::apiClientProvider, dispatcherProvider(), this::contentRepository,
                () -> new repository.ProfileRepository(profileRemoteDataSource()),
                () -> new app.launcher.WatchNextDeletedIdsProvider(channelPreferences()),
                () -> new app.launcher.PreviewDeletedIdsProvider(channelPreferences())));
        // Both dependencies are passed as method references, so nothing is built until the factory
        // calls them.
        map.put(lv.lmt.straume.worker.CompatibilityRecommendationsWorker.class, () -> new lv.lmt.straume.worker.CompatibilityRecommendationsWorker.WorkerFactory(
                this::apiClientProvider, this::straumeFileLoaderHelper));
        // this::tvSync builds a new TvSync each time the factory calls it, while
        // tvSubscriptionRepository and dispatcherProvider return the shared singletons.
        map.put(lv.lmt.straume.worker.SyncWorker.class, () -> new lv.lmt.straume.worker.SyncWorker.Factory(this::tvSubscriptionRepository, this::tvSync, this::dispatcherProvider));
        return map;
    }
}
