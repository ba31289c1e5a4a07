/*
 * Static entry point and shared settings of the player SDK. Class loading sets defaults, registers
 * native library names and the default plugin. init then stores the application context, takes the
 * single permit of initLock and starts InitThread. That thread runs the native loader and license
 * check, probes DRM schemes and posts a final step to the main thread, which applies device
 * quirks, installs the cookie handler, sets initDone and releases the permit; a failure goes
 * through handleInitError instead. ensureInitialized is the gate callers pass: it rethrows a
 * stored failure or waits up to 10 seconds, running the final step itself on the main thread.
 */
package com.branovex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.branovex.LicenseLoader;
import com.branovex.android.player.DefaultPlayerPlugin;
import com.branovex.android.player.PlayerViewPlugin;

import analytics.AnalyticsLogger;

import player.datasource.DataSourceFactory;
import player.datasource.UserAgent;

import drm.DrmScheme;
import app.player.DrmSessionManager;
import drm.DrmUtils;

import player.PlayerError;

import flow.ChannelMapper;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import v3.Logger2;

import app.player.NativeLibraryLoader;
import app.player.PresenterFactory;
import app.player.SourceFactory;
import app.player.TrackRendererFactory;
import app.player.TrackSelectionLimits;

import drm.DrmSchemes;
import plugin.PlayerPlugin;

import reporting.ErrorLogger;

import source.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class PlayerSDK {
    public static ChannelMapper channelMapper;
    public static Context context;
    /**
     * Set only by the final init step; once true, ensureInitialized returns without touching
     * initLock.
     */
    public static boolean initDone;
    /**
     * True from init until a failure resets it; while true, another init call returns at once.
     */
    public static boolean initialized;
    /**
     * The stored init failure; throwIfInitFailed rethrows it until the next init clears it.
     */
    public static Throwable initError;
    public static LicenseLoader licenseLoader;
    public static ErrorLogger logger;
    public static ErrorLogger crashReporter;
    /**
     * This list and playerPlugins, viewPlugins and controllerPlugins are filled by inserting at
     * index 0, so the most recently registered plugin comes first.
     */
    public static final List<TrackRendererFactory> renderers = new ArrayList<>();
    public static final List<SourceFactory> playerPlugins = new ArrayList<>();
    public static final List<PlayerViewPlugin> viewPlugins;
    public static final List<PresenterFactory> controllerPlugins;
    /**
     * Keyed by the plugin's exact class, so one instance per class; a subclass counts as a
     * separate key.
     */
    public static final Map<Class, PlayerPlugin> pluginsByClass;
    public static final Map<Class, DrmSessionManager> sdkModules;
    /**
     * One permit, held from init until the final step or a failure path releases it; it is fair,
     * so waiters get it in arrival order.
     */
    public static final Semaphore initLock;
    public static int maxConnections;
    public static int maxRetries;
    public static boolean enableFastSwitching;
    public static boolean enableSeamless;
    public static boolean enableDownloadCache;
    public static int bitrateSwitchMode;
    public static int abrSwitchMode;
    public static boolean enableAbrLogging;
    public static boolean enableStatsCollection;
    public static Point screenSize;
    public static TrackSelectionLimits defaultPlayerFactory;
    public static boolean pluginsEnabled;
    public static boolean licenseCheckEnabled;
    public static boolean logEnabled;
    public static HttpDataSource.Factory httpFactory;
    public static float percentMax;
    public static float percentHigh;
    public static float percentMid;
    public static float percentLow;
    public static float ratioUpper;
    public static float ratioLower;
    public static float weightPrimary;
    public static float weightSecondary;
    public static float thresholdHigh;
    public static float thresholdMid;
    public static float thresholdLow;
    public static int decoderMode;
    /**
     * The final init step sets 2 when the device matches fastBitrateUnsupportedDevices; otherwise
     * the value is left as it is.
     */
    public static int fastSwitchFlag;
    /**
     * The entry is built with matchPrefix true, so it matches any model name that starts with its
     * own.
     */
    public static final DeviceModel[] dummySurfaceDevices;
    public static boolean dummySurfaceOverride;
    public static final DeviceModel[] fastBitrateUnsupportedDevices;
    /**
     * Compared with dummySurfaceDevices only while it is 0, so a value set before the final step
     * runs is kept; a match sets 2.
     */
    public static int dummySurfaceMode;
    public static DataSourceFactory dataSourceFactory;
    public static boolean isApi23AndAbove;
    public static boolean enableDummySurface;
    public static boolean useNewProtectionImpl;
    public static long defaultTimeoutMs;
    public static long legacyDelayMs;
    /**
     * Bound to the main looper, so everything posted through it runs on the main thread.
     */
    public static Handler mainHandler;
    public static List<DrmScheme> drmSchemes;
    public static final CookieManager cookieManager;
    // Final step that InitThread posted, kept so ensureInitialized on the main thread can run it.
    private static Runnable finalStep;

    static {
        new ArrayList<>();
        viewPlugins = new ArrayList<>();
        controllerPlugins = new ArrayList<>();
        pluginsByClass = new HashMap<>();
        sdkModules = new HashMap<>();
        initLock = new Semaphore(1, true);
        maxConnections = 6;
        maxRetries = 6;
        enableFastSwitching = true;
        enableSeamless = true;
        enableDownloadCache = true;
        bitrateSwitchMode = 2;
        abrSwitchMode = 2;
        enableAbrLogging = true;
        enableStatsCollection = true;
        screenSize = DrmSchemes.defaultScreenSize;
        defaultPlayerFactory = DrmSchemes.defaultSelectionLimits;
        pluginsEnabled = true;
        licenseCheckEnabled = true;
        logEnabled = true;
        // Allows redirects that switch between http and https, which DefaultHttpDataSource refuses
        // by default.
        httpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        percentMax = 100.0F;
        percentHigh = 40.0F;
        percentMid = 20.0F;
        percentLow = 10.0F;
        ratioUpper = 1.0F;
        ratioLower = 0.5F;
        weightPrimary = 1.0F;
        weightSecondary = 0.3F;
        thresholdHigh = 0.5F;
        thresholdMid = 0.4F;
        thresholdLow = 0.2F;
        decoderMode = 2;
        fastSwitchFlag = 0;
        dummySurfaceDevices = new DeviceModel[]{new DeviceModel("Sony", "BRAVIA", true)};
        dummySurfaceOverride = false;
        fastBitrateUnsupportedDevices = new DeviceModel[]{new DeviceModel("samsung", "Nexus 10")};
        dummySurfaceMode = 0;
        dataSourceFactory = new DefaultDataSourceFactory(4);
        // Util.SDK_INT is read once; the three API-dependent values below follow from it.
        int sdkInt = Util.SDK_INT;
        isApi23AndAbove = sdkInt >= 23;
        enableDummySurface = true;
        useNewProtectionImpl = sdkInt >= 23;
        defaultTimeoutMs = 5000L;
        // Example: on API 22 this is 3000 ms, on API 23 and later it is 0.
        legacyDelayMs = sdkInt >= 23 ? 0L : 3000L;
        mainHandler = new Handler(Looper.getMainLooper());
        drmSchemes = new ArrayList<>();
        // Names are registered in this order, gnustl_shared before abr and sdk; InitThread calls
        // NativeLibraryLoader.run later.
        NativeLibraryLoader.register("gnustl_shared");
        NativeLibraryLoader.register("abr");
        NativeLibraryLoader.register("sdk");
        // Runs during class loading, while initialized is still false, so registerPlugin logs no
        // after-init warning for the default plugin.
        registerPlugin(new DefaultPlayerPlugin());
        cookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public static boolean checkLicense() {
        // validateLicense is native, so calling it before its library is loaded throws
        // UnsatisfiedLinkError; InitThread calls this only after NativeLibraryLoader.run and only
        // when NativeLibraryLoader.enabled is true.
        return validateLicense();
    }

    /**
     * Starts the SDK: keeps the application context and runs InitThread (native libraries, the
     * license check, DRM detection) in the background. ensureInitialized waits for it and rethrows
     * its failure.
     */
    public static void init(Context appContext) {
        if (initialized) {
            return;
        }
        // Prefers the application context so the static field does not keep an Activity alive;
        // falls back to the given context when that is null.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        // Clearing the previous failure and initDone is what lets init run again after
        // handleInitError has reset initialized.
        initError = null;
        initDone = false;
        // InitThread releases the one permit when it is done; it is taken here first.
        initLock.acquireUninterruptibly();
        // Set before the thread starts, so a later init call returns at the first check while this
        // one is still running.
        initialized = true;
        new InitThread(new InitTask()).start();
    }

    public static Collection<DrmSessionManager> getPlugins() {
        // An unmodifiable view: later changes to sdkModules show through it, and callers cannot
        // add or remove entries.
        return Collections.unmodifiableCollection(sdkModules.values());
    }

    public static void throwIfInitFailed() throws Throwable {
        // The same Throwable is thrown on every call, keeping the original type and stack trace.
        if (initError != null) {
            Logger2.error("PlayerSDK", "Initialization failed: " + initError.getMessage(), initError);
            throw initError;
        }
    }

    public static void handleInitError(Throwable e) {
        Logger2.error("PlayerSDK", "Error while initializing the Player SDK: " + e.getMessage(), e);
        AnalyticsLogger.log("PlayerSDK", "Error while initializing the Player SDK: " + e.getMessage());
        AnalyticsLogger.logException(e);
        // Clearing context makes getContext throw with this error as cause; clearing initialized
        // lets the app call init again.
        context = null;
        logger = null;
        crashReporter = null;
        initialized = false;
        initError = e;
        // Wakes a main-thread ensureInitialized blocked in runFinalStep, so it sees initError
        // instead of waiting out its timeout.
        synchronized (PlayerSDK.class) {
            PlayerSDK.class.notifyAll();
        }
    }

    /**
     * Adds a PlayerViewPlugin as first element to the list of plugins.
     */
    public static void registerPlayerViewPlugin(PlayerViewPlugin plugin) {
        // A plugin whose class is already present is ignored with a warning, even when it is a
        // different instance.
        for (final PlayerViewPlugin viewPlugin : viewPlugins) {
            if (viewPlugin.getClass().equals(plugin.getClass())) {
                Logger2.warn("PlayerSDK", "PlayerView-plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        // Index 0 means the latest registration is met first when the list is walked.
        viewPlugins.add(0, plugin);
    }

    /**
     * Registers a player plugin.
     *
     * @param plugin The plugin
     */
    public static void registerPlugin(PlayerPlugin plugin) {
        // Only a warning: the plugin is still registered after init.
        if (initialized) {
            Logger2.warn("PlayerSDK", "Registering Plugin " + plugin.getClass().getSimpleName()
                    + " after call to PlayerSDK.init(). This could provoke unspecified behaviour or crashes.");
        }
        if (pluginsByClass.containsKey(plugin.getClass())) {
            Logger2.warn("PlayerSDK", "Plugin " + plugin.getClass().getName() + " already registered");
            return;
        }
        // onRegister runs before the put, so a plugin whose onRegister throws is not recorded.
        plugin.onRegister();
        pluginsByClass.put(plugin.getClass(), plugin);
    }

    /**
     * Adds a PresenterFactory as first element to the list of plugins.
     */
    public static void registerPlayerControllerPlugin(PresenterFactory plugin) {
        // Same class check and front insertion as registerPlayerViewPlugin.
        for (final PresenterFactory controller : controllerPlugins) {
            if (controller.getClass().equals(plugin.getClass())) {
                Logger2.warn("PlayerSDK", "PlayerController-plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        controllerPlugins.add(0, plugin);
    }

    public static Context getContext() {
        // Null before init and again after a failed init; the exception carries initError as its
        // cause, which is null when init simply was never called.
        if (context == null) {
            throw new RuntimeException("branoVex SDK not initialized!", initError);
        }
        return context;
    }

    /**
     * Adds a SourceFactory as first element to the list of plugins.
     */
    public static void registerPlayerPlugin(SourceFactory plugin) {
        for (final SourceFactory player : playerPlugins) {
            if (player.getClass().equals(plugin.getClass())) {
                Logger2.warn("PlayerSDK", "Player plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        if (!playerPlugins.contains(plugin)) {
            playerPlugins.add(0, plugin);
        }
    }

    /**
     * Adds a TrackRendererFactory as first element to the list of plugins.
     */
    public static void registerRendererPlugin(TrackRendererFactory plugin) {
        for (final TrackRendererFactory renderer : renderers) {
            if (renderer.getClass().equals(plugin.getClass())) {
                Logger2.warn("PlayerSDK", "Renderer plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        if (!renderers.contains(plugin)) {
            renderers.add(0, plugin);
        }
    }

    /**
     * Waits on initLock until initialization is done. This times out after 10 seconds.
     */
    public static void ensureInitialized() throws Throwable {
        // A stored failure is checked first, so a failed init surfaces its own error rather than
        // the not-initialized error that would follow from initialized being false.
        throwIfInitFailed();
        if (!initialized) {
            throw new PlayerError(2, 8, "PlayerSDK is not initialized! Make sure you call PlayerSDK.init!", null);
        }
        if (initDone) {
            // no need to access the lock
            return;
        }
        // 10 s is the whole budget; on the main thread it is spent in runFinalStep, and the
        // semaphore is then only tried without waiting.
        long waitMs = 10000L;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The posted final step cannot run while this thread waits, so it is run here.
            runFinalStep(waitMs);
            // Example: InitThread offers the step 2 s into the wait; runFinalStep runs it here,
            // initDone becomes true and the method returns.
            if (initDone) {
                return;
            }
            throwIfInitFailed();
            // With a zero wait the permit is tried once; if nothing has released it, the timeout
            // error below follows at once.
            waitMs = 0L;
        }
        // Off the main thread this blocks up to 10 s until the final step or a failure path
        // releases the permit.
        final boolean acquired = initLock.tryAcquire(waitMs, TimeUnit.MILLISECONDS);
        if (!acquired) {
            Logger2.error("PlayerSDK", "Unable to initialize in time!");
            throw new PlayerError(2, 8, "Unable to initialize the player in time!", null);
        } else {
            // The permit is handed straight back, so every later caller can pass too; the
            // semaphore only acts as a gate.
            initLock.release();
        }
        // Also reached when a failure path released the permit, so the stored error is checked
        // once more.
        throwIfInitFailed();
    }

    private static void systemDetection(boolean debuggable) {
    }

    private static synchronized void offerFinalStep(Runnable step) {
        // Called after the step was posted; storing it and notifying lets a main thread waiting in
        // runFinalStep run it itself.
        finalStep = step;
        PlayerSDK.class.notifyAll();
    }

    private static void runFinalStep(long timeoutMs) throws InterruptedException {
        final Runnable step;
        synchronized (PlayerSDK.class) {
            // Waits in a loop against a fixed deadline because wait can return early on any
            // notifyAll or spuriously. Example: timeout 10000, woken after 4000 ms with nothing
            // offered, left becomes 6000 and it waits again.
            final long deadline = SystemClock.uptimeMillis() + timeoutMs;
            long left = timeoutMs;
            while (finalStep == null && initError == null && left > 0) {
                PlayerSDK.class.wait(left);
                left = deadline - SystemClock.uptimeMillis();
            }
            // Read under the lock but run outside it, so the step does not hold the class monitor
            // while it works.
            step = finalStep;
        }
        // Null when the deadline passed or a failure came first; then nothing runs and the caller
        // checks initDone and initError.
        if (step != null) {
            step.run();
        }
    }

    private static native boolean validateLicense();

    /**
     * Simple class for identifying a device by manufacturer and model.
     */
    public static class DeviceModel {

        public final String manufacturer;
        public final String model;
        /**
         * When true, equals accepts any other model that starts with this model; only the
         * receiver's flag counts.
         */
        public final boolean matchPrefix;

        public DeviceModel(String manufacturer, String model) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.matchPrefix = false;
        }

        public DeviceModel(String manufacturer, String model, boolean matchPrefix) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.matchPrefix = matchPrefix;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || DeviceModel.class != o.getClass()) return false;

            final DeviceModel that = (DeviceModel) o;

            // Manufacturers must match exactly, case included; null equals only null.
            if (manufacturer != null ? !manufacturer.equals(that.manufacturer) : that.manufacturer != null)
                return false;
            // only applies for the name of the model
            if (matchPrefix && that.model != null && model != null) {
                // Example: an entry (M, ABC, true) equals a device (M, ABC-2), but that device
                // does not equal the entry, because the device's own flag is false.
                return that.model.startsWith(model);
            }
            // Without prefix matching the models must be equal, null matching only null.
            return !(model != null ? !model.equals(that.model) : that.model != null);

        }

        @Override
        public int hashCode() {
            // Computes 31 * manufacturerHash + modelHash over the full model, using 0 for null.
            int result = manufacturer != null ? manufacturer.hashCode() : 0;
            result = 31 * result + (model != null ? model.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Device{" +
                "manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                '}';
        }
    }

    /**
     * Runs the blocking part of init off the main thread; each path either leaves the permit
     * release to the posted final step or records the failure and releases initLock itself.
     */
    public static class InitThread extends Thread {
        public InitThread(InitTask task) {
        }

        @Override
        public void run() {
            try {
                NativeLibraryLoader.run();
                // An invalid license surfaces as error 2/8 wrapping 2/23; the check is skipped
                // when NativeLibraryLoader.enabled is false.
                if (NativeLibraryLoader.enabled && !PlayerSDK.checkLicense()) {
                    throw new PlayerError(
                        2,
                        8,
                        "Error while initializing the Player SDK",
                        new PlayerError(
                            2,
                            23,
                            "Invalid license!",
                            null
                        )
                    );
                }
                // The returned schemes are discarded here.
                DrmUtils.getSupportedSchemes();
                // post the remaining initialization to the main thread
                final Runnable step = new Runnable() {
                    @Override
                    public void run() {
                        // Runs once, whether from the main looper or from ensureInitialized.
                        if (PlayerSDK.initDone) {
                            return;
                        }
                        List<TrackRendererFactory> rendererList = PlayerSDK.renderers;
                        final String userAgent = new UserAgent().toString();
                        AnalyticsLogger.setProperty("CL-SDK-Version", "4.2.52 [40]");
                        Logger2.debug("PlayerSDK", "UserAgent: " + userAgent);
                        Logger2.info("PlayerSDK", "Initialized branoVex SDK version 4.2.52");
                        // The list entries are the receivers of equals, so their prefix flags
                        // apply to this device's model.
                        final DeviceModel deviceModel = new DeviceModel(Build.MANUFACTURER, Build.MODEL);
                        for (DeviceModel entry : PlayerSDK.fastBitrateUnsupportedDevices) {
                            if (entry.equals(deviceModel)) {
                                Logger2.warn("PlayerSDK", "Disabling Fast Bitrate Switching for known unsupported device: " + deviceModel);
                                PlayerSDK.fastSwitchFlag = 2;
                                break;
                            }
                        }
                        if (PlayerSDK.dummySurfaceMode == 0) {
                            for (DeviceModel entry : PlayerSDK.dummySurfaceDevices) {
                                if (entry.equals(deviceModel)) {
                                    Logger2.warn("PlayerSDK",
                                            "Disabling Dummy Surface usage for known unsupported device: " + deviceModel);
                                    PlayerSDK.dummySurfaceMode = 2;
                                    break;
                                }
                            }
                        }
                        // enables cookie support for all http requests
                        if (CookieHandler.getDefault() == null) {
                            CookieHandler.setDefault(PlayerSDK.cookieManager);
                        }
                        // initDone is set before the release, so a thread that then gets the
                        // permit sees init complete; because the step returns early once initDone
                        // is true, the permit is released only once even when both the posted copy
                        // and ensureInitialized run it.
                        PlayerSDK.initDone = true;
                        PlayerSDK.initLock.release();
                        for (final PlayerPlugin playerPlugin : PlayerSDK.pluginsByClass.values()) {
                            PlayerSDK.getContext();
                            Objects.requireNonNull(playerPlugin);
                        }
                    }
                };
                // post returns false when the main looper is quitting, and the step is then never
                // run.
                final boolean posted = PlayerSDK.mainHandler.post(step);

                if (!posted) {
                    // No final step will release the permit now, so the failure is recorded and
                    // the permit released here.
                    PlayerSDK.handleInitError(new PlayerError(
                            2,
                            8,
                            "Error while initializing the Player SDK",
                            new IllegalStateException("Failed post license loading")
                    ));
                    PlayerSDK.initLock.release();
                } else {
                    // Offered after posting, so a main thread blocked in ensureInitialized can run
                    // the step even though its looper is busy.
                    PlayerSDK.offerFinalStep(step);
                }
            } catch (Throwable err) {
                // Any failure, an invalid license included, is stored and the permit released, so
                // waiters stop waiting and rethrow it.
                PlayerSDK.handleInitError(err);
                PlayerSDK.initLock.release();
            }
        }
    }

    // SDK defaults.
    /** Default of PlayerConfig.videoDecoderFallback. */
    public static boolean videoDecoderFallback = false;
    /** Default of PlayerConfig.audioDecoderFallback. */
    public static boolean audioDecoderFallback = false;
    /** Default of PlayerConfig.unsecureDecoderFallback. */
    public static boolean unsecureDecoderFallback = false;
    /** Default of PlayerConfig.pauseOnHdmiDisconnected. */
    public static boolean pauseOnHdmiDisconnected = false;
    /** Default of PlayerConfig.restoreSpeed. */
    public static boolean restoreSpeed = false;
    /** Default of PlayerConfig.videoSizeFilter; null filters nothing. */
    public static Point videoSizeFilter = null;
    /** Default of PlayerConfig.videoFilter; null filters nothing. */
    public static app.player.VideoFilterConfiguration videoFilter = null;
    /** Default of PlayerConfig.mergeVideoTracks. */
    public static boolean mergeVideoTracks = false;
    /** Whether a text track is selected by default when the content offers subtitles. */
    public static boolean selectTextByDefault = false;
    /** Default of PlayerConfig.clipPeriods. */
    public static boolean clipPeriods = false;
    /** Which codec families a codecs string names (MpdManifestParser groups adaptation sets by it). */
    public static final app.player.CodecRanking codecRanking = new app.player.CodecRanking();
    /** Where offline licence keys are kept; null when offline keys are not supported. */
    public static drm.OfflineKeyStore offlineKeyStore = null;

    /** Whether DRM session managers hand out placeholder sessions for clear tracks. */
    public static boolean placeholderSessions = false;
    /** Whether DRM session managers follow the platform's key status events (API 23 and up). */
    public static boolean keyStatusEvents = android.os.Build.VERSION.SDK_INT >= 23;
    /** How long (ms) a key reported OutputNotAllowed may wait for HDCP before playback fails; 0 fails at once. */
    public static long hdcpWaitMs = 0L;
    /** How long (ms) an HDMI plug change waits while a playback transition is locked; 0 applies it at once. */
    public static long hdmiTransitionWaitMs = 0L;

    /**
     * Whether an HTTP source that fails without a network waits for connectivity and opens once
     * more when it returns (NetworkAwareDataSource); off unless set.
     */
    public static boolean waitForNetwork = false;
    /**
     * Whether a DRM error of the platform makes the player try the next best DRM scheme
     * (PlayerErrorListener); off unless set.
     */
    public static boolean drmSchemeFallback = false;
    /** The network checker the data sources ask; null makes them check with a new one for google.com. */
    public static d1.NetworkChecker networkChecker = null;

    /** The registered plugins that want to hear of DRM session managers' sessions. */
    public static List<app.player.drm.DrmSessionPlugin> drmSessionPlugins() {
        // Builds a new list on each call by filtering pluginsByClass; its order follows HashMap
        // iteration, and it is empty when no such plugin is registered.
        List<app.player.drm.DrmSessionPlugin> plugins = new ArrayList<>();
        for (Object plugin : pluginsByClass.values()) {
            if (plugin instanceof app.player.drm.DrmSessionPlugin) {
                plugins.add((app.player.drm.DrmSessionPlugin) plugin);
            }
        }
        return plugins;
    }
}
