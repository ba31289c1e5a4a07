package player.datasource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.branovex.android.PlayerSDK;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.player.PlayerConfig;
import app.player.PlayerController;
import app.player.PlaybackStateListener;
import app.player.PlayerListeners;

import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Routes each open to a file, asset, content, zip or HTTP source by URI, first swapping in a local
 * file under the configured folder when one exists. When PlayerSDK.waitForNetwork is set and the HTTP source
 * fails, it can block until connectivity returns and then reopen once.
 */
public class NetworkAwareDataSource implements com.google.android.exoplayer2.upstream.DataSource, HeaderTarget {

    /**
     * Lock to connectivity changes
     */
    public final Object connectivityLock = new Object();

    public final com.google.android.exoplayer2.upstream.HttpDataSource httpSource;

    public final com.google.android.exoplayer2.upstream.DataSource fileSource;

    public final com.google.android.exoplayer2.upstream.DataSource assetSource;

    public final com.google.android.exoplayer2.upstream.DataSource contentSource;

    public final app.media.ZipDataSource zipSource;

    public final PlayerController playerController;

    public com.google.android.exoplayer2.upstream.DataSource delegate;

    public HandlerThread handlerThread;

    public Handler handler;

    public ConnectivityReceiver connectivityReceiver;

    public NetworkAwareDataSource(Context context,
                                  TransferListener listener,
                                  com.google.android.exoplayer2.upstream.HttpDataSource httpDataSource,
                                  PlayerController controller) {
        this.httpSource = httpDataSource;
        this.fileSource = new com.google.android.exoplayer2.upstream.FileDataSource();
        this.assetSource = new com.google.android.exoplayer2.upstream.AssetDataSource(context);
        this.contentSource = new com.google.android.exoplayer2.upstream.ContentDataSource(context);
        this.zipSource = new app.media.ZipDataSource(listener);
        this.playerController = controller;
        // Only the file and content sources get the listener here, so both must be BaseDataSource;
        // addTransferListener() later attaches a listener to all five sources.
        if (listener != null) {
            ((com.google.android.exoplayer2.upstream.BaseDataSource) this.fileSource).addTransferListener(listener);
            ((com.google.android.exoplayer2.upstream.BaseDataSource) this.contentSource).addTransferListener(listener);
        }
    }

    @Override
    public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
        // delegate is null only before the first open or after close(), which clears it.
        com.google.android.exoplayer2.util.Assertions.checkState(delegate == null);
        com.google.android.exoplayer2.upstream.DataSpec localSpec = null;
        // The local lookup runs only when Util.isLocalFileUri is false for the URI and a
        // controller is present.
        if (!com.google.android.exoplayer2.util.Util.isLocalFileUri(dataSpec.uri) && this.playerController != null) {
            PlayerConfig playerConfig = this.playerController.playerConfig;
            String folderPath = null;
            if (playerConfig != null && playerConfig.downloadFolder != null) {
                folderPath = playerConfig.downloadFolder.startsWith("file://") ? playerConfig.downloadFolder : "file://" + playerConfig.downloadFolder;
                if (!playerConfig.url.startsWith(folderPath)) {
                    folderPath = null;
                }
            }

            if (folderPath != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(folderPath);
                String host = dataSpec.uri.getHost();
                String path = dataSpec.uri.getPath();
                String query = dataSpec.uri.getQuery();
                String fragment = dataSpec.uri.getFragment();
                StringBuilder builder1 = new StringBuilder();
                if (host != null) {
                    builder1.append("/");
                    builder1.append(host);
                }

                if (path != null) {
                    builder1.append(path);
                }

                if (query != null) {
                    builder1.append("?");
                    builder1.append(query);
                }

                if (fragment != null) {
                    builder1.append("#");
                    builder1.append(fragment);
                }

                builder.append(builder1.toString());
                Uri alternateUri = Uri.parse(builder.toString());
                // Only the path part is tested for existence; query and fragment do not affect the
                // check.
                File file = new File(alternateUri.getPath());
                if (file.exists()) {
                    // Only the URI changes; the remaining spec fields are copied from the request.
                    localSpec = new com.google.android.exoplayer2.upstream.DataSpec(alternateUri, dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
                }
            }
        }

        if (localSpec != null) {
            dataSpec = localSpec;
        }
        String scheme2 = dataSpec.uri.getScheme();
        // Paths under /android_asset/ go to the asset source even without the asset scheme.
        if (com.google.android.exoplayer2.util.Util.isLocalFileUri(dataSpec.uri)) {
            if (!dataSpec.uri.getPath().startsWith("/android_asset/")) {
                delegate = fileSource;
            } else {
                delegate = assetSource;
            }
        } else if ("asset".equals(scheme2)) {
            delegate = assetSource;
        } else if ("content".equals(scheme2)) {
            delegate = contentSource;
        } else if ("zip".equals(scheme2)) {
            delegate = zipSource;
        } else {
            // Any scheme not matched above, including null, goes to HTTP.
            delegate = httpSource;
        }

        // A failed open may reopen once with the same delegate and spec; a second failure
        // propagates without another wait.
        try {
            return delegate.open(dataSpec);
        } catch (final IOException e) {
            try {
                // Returns normally when no wait happened or the wait was interrupted, and the
                // original error is then rethrown.
                waitForConnectivity();
            } catch (ConnectivityRestoredException connectivityRestoredException) {
                v3.Logger.info("DataSource", "Connectivity regained, re-opening connection");
                return delegate.open(dataSpec);
            }
            // connectivity was not restored, rethrow the original error
            throw e;
        }
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        httpSource.addTransferListener(listener);
        fileSource.addTransferListener(listener);
        assetSource.addTransferListener(listener);
        contentSource.addTransferListener(listener);
        zipSource.addTransferListener(listener);
    }

    /**
     * Only the HTTP source is affected; ModifyingDataSource calls this through HeaderTarget before
     * it reapplies its headers.
     */
    @Override
    public void reset() {
        httpSource.clearAllRequestProperties();
    }

    @Override
    public void close() {
        // Close failures are logged, never thrown, and delegate is always cleared so the next open
        // passes its check.
        try {
            if (delegate != null) {
                delegate.close();
            }
        } catch (Throwable t) {
            v3.Logger.log(android.util.Log.ERROR, "DataSource", "Error while closing source: " + t.getMessage());
        } finally {
            delegate = null;
        }
    }

    public int getResponseCode() {
        // Before an open or after close these report -1, an empty map and null.
        return delegate instanceof com.google.android.exoplayer2.upstream.HttpDataSource ? ((com.google.android.exoplayer2.upstream.HttpDataSource) delegate).getResponseCode() : -1;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return delegate == null ? Collections.<String, List<String>>emptyMap() : delegate.getResponseHeaders();
    }

    /**
     * Headers reach the HTTP source only; the other sources never see them.
     */
    @Override
    public void setHeader(String key, String value) {
        httpSource.setRequestProperty(key, value);
    }

    @Override
    public Uri getUri() {
        return delegate == null ? null : delegate.getUri();
    }


    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        try {
            // If the wait ends with restored connectivity, its ConnectivityRestoredException
            // propagates in place of e.
            return delegate.read(buffer, offset, readLength);
        } catch (IOException e) {
            // a failed read is not retried, only wait for connectivity before reporting it
            waitForConnectivity();
            throw e;
        }
    }

    /**
     * Registers a {@link BroadcastReceiver} listener in the case of Internet connectivity
     * changes.
     * Once registered, stores a reference in {@link #connectivityReceiver} in order to support the
     * unregister process of {@link ConnectivityReceiver}.
     *
     * @param playerController player controller reference used to obtain the android context
     */
    public final void registerConnectivityListener(PlayerController playerController) {
        // Any earlier receiver is unregistered first, so at most one is live.
        if (playerController == null) {
            return;
        }

        if (connectivityReceiver != null) {
            unregisterConnectivityListener(playerController);
        }

        // Initialize the Handler
        if (handler == null) {
            // The receiver runs on this thread, because the thread that registers it is about to
            // block in connectivityLock.wait().
            handlerThread = new HandlerThread("Connectivity-Checker", 1);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        connectivityReceiver = new ConnectivityReceiver();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Register connectivity changes receiver.
        playerController.context.registerReceiver(connectivityReceiver, intentFilter, null, handler);

        // Register the playback listener itself
        PlaybackStateListener listener = connectivityListener;
        PlayerListeners listeners = playerController.playerListeners;
        Objects.requireNonNull(listeners);
        Objects.requireNonNull(listener, "NULL listener not permitted");
        // Added at most once, so repeated registration does not duplicate release callbacks.
        if (!listeners.downloadListeners.contains(listener)) {
            listeners.downloadListeners.add(listener);
        }

    }


    /**
     * listener attached to the player controller to disconnect the
     * {@link ConnectivityReceiver} in the case the player controller is released.
     */
    public final PlaybackStateListener connectivityListener = new PlaybackStateListener() {
        @Override
        public void onPrepared(PlayerController controller) {
        }

        // Also wakes any thread blocked in waitForConnectivity, which then carries on as if
        // connectivity had returned.
        @Override
        public void onReleased(PlayerController controller) {
            synchronized (connectivityLock) {
                try {
                    v3.Logger.d("DataSource", "PlayerController released, removing connectivity change listener");
                    unregisterConnectivityListener(controller);
                } finally {
                    // Notify release.
                    connectivityLock.notifyAll();
                }
            }
        }
    };

    /**
     * @return true in the case internet is acting as expected. Otherwise false.
     */
    public final boolean isNetworkConnected() {
        // Falls back to a new checker when PlayerSDK.networkChecker is unset.
        d1.NetworkChecker networkChecker = PlayerSDK.networkChecker;
        if (networkChecker == null) {
            networkChecker = new d1.NetworkChecker(PlayerSDK.getContext(), "google.com");
        }

        ConnectivityManager cm = (ConnectivityManager) networkChecker.connectivityManager;
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        boolean connected = netInfo != null && netInfo.isConnected();
        // With no connected network the result is false without consulting the checker; otherwise
        // hostResolves() decides only when host is set.
        return connected && networkChecker.host != null ? networkChecker.hostResolves() : connected;
    }

    /**
     * Check connectivity and wait if not connected
     *
     * @throws ConnectivityRestoredException if connectivity has restored
     */
    public final void waitForConnectivity() throws ConnectivityRestoredException {
        // Every skip below returns without throwing, so callers rethrow their original error.
        if (!PlayerSDK.waitForNetwork) {
            // if the feature isn't activated, then just bypass the wait
            return;
        }

        if (delegate != httpSource) {
            // if the current delegate isn't HTTP, no point on continuing
            return;
        }

        if (playerController == null) {
            // no player controller to register the listener with
            return;
        }

        synchronized (connectivityLock) {
            // A receiver exists while some thread is waiting, so a second caller returns at once
            // instead of waiting too.
            if (connectivityReceiver != null) {
                // we are already waiting for connectivity so just bail out
                return;
            }

            // (Re)check connectivity
            boolean connectionAvailable = isNetworkConnected();

            // No connectivity does no good, so wait for it
            if (!connectionAvailable) {
                // k() runs before the wait; j() runs only after a wake-up, never on interrupt.
                playerController.playerListeners.dispatchConnectivityLost();

                v3.Logger.info("DataSource", "No network connection available, registering connectivity listener and waiting...");
                registerConnectivityListener(playerController);

                // wait...
                try {
                    // Waits with no timeout; wait() releases connectivityLock so onReceive and the
                    // release listener can enter and notify.
                    connectivityLock.wait();
                } catch (InterruptedException e) {
                    // The exception clears the interrupt status; returning lets the caller rethrow
                    // its original error.
                    unregisterConnectivityListener(playerController);
                    return;
                }

                v3.Logger.d("DataSource", "Connectivity regained!");

                playerController.playerListeners.dispatchConnectivityGained();

                // Tells the caller to retry its open.
                throw new ConnectivityRestoredException();
            }
        }
    }

    /**
     * Finishes with this {@link ConnectivityReceiver} support.
     * Unregisters {@link ConnectivityReceiver} from the android context,
     * and {@link #connectivityListener} from the player controller.
     *
     * @param player player controller reference used to obtain the android context
     */
    public final void unregisterConnectivityListener(PlayerController player) {
        if (player == null) {
            return;
        }
        // Guarded because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (connectivityReceiver != null) {
            player.context.unregisterReceiver(connectivityReceiver);
        }

        if (handlerThread != null) {
            // quit() lets the current message finish, so onReceive running on this thread can call
            // this.
            handlerThread.quit();
        }

        // Cleared so the next registration builds a fresh thread and handler.
        handler = null;
        handlerThread = null;
        connectivityReceiver = null;

        PlaybackStateListener listener = connectivityListener;
        PlayerListeners listeners = player.playerListeners;
        Objects.requireNonNull(listeners);
        Objects.requireNonNull(listener, "NULL listener not permitted");
        listeners.downloadListeners.remove(listener);
    }

    /**
     * {@link BroadcastReceiver} listener used to notify when is Internet connection back.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts also arrive while still offline; only a confirmed connection unregisters
            // and wakes waiters.
            synchronized (connectivityLock) {
                boolean connectionAvailable = isNetworkConnected();

                if (connectionAvailable) {
                    try {
                        unregisterConnectivityListener(playerController);
                    } finally {
                        connectivityLock.notifyAll();
                    }
                }
            }
        }
    }
}
