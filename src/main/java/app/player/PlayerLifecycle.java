/*
 * Tracks whether the player hosted by a PlayerView2 was released and tells LifecycleListeners
 * about it. release works only once. It saves the controller's state into a Bundle. Unless
 * background playback is forced, it keeps the ad state and analytics session in savedState and
 * savedSession, then destroys the controller. Every listener then receives onRelease with the same
 * flag.
 */
package app.player;

import android.os.Bundle;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Collection;

import javax.net.ssl.SSLSocketFactory;

import player.ads.AdState;
import player.analytics.AnalyticsSession;
import v3.Logger2;

public class PlayerLifecycle {

    public static final Config DEFAULT_CONFIG = new Config(new Config.Builder());
    public final PlayerView2 host;
    public final Collection<LifecycleListener> listeners;
    public AdState savedState;
    public AnalyticsSession savedSession;
    public Config config;
    public boolean released;

    public PlayerLifecycle(PlayerView2 host) {
        this.host = host;
        listeners = new ArrayList<>();
        config = DEFAULT_CONFIG;
    }


    public void release(boolean forceBackgroundMode) {
        // A second call returns at once, so listeners are told about a release only once.
        if (released) {
            return;
        }
        Logger2.info("PlayerLifecycle", "Release [background playback: " + forceBackgroundMode + "]");
        released = true;
        Logger2.info("PlayerLifecycle", "Saving player state");
        Bundle outArguments = new Bundle();
        host.getPlayerController().saveToBundle(outArguments);
        // While the config is enabled, the saved state always has trickplay turned off.
        if (config.enabled) {
            outArguments.putBoolean("INTENT_TRICKPLAY_ENABLED", false);
        }

        if (!forceBackgroundMode) {
            // Release the player unless playback continues in background
            PlayerController playerController = host.getPlayerController();
            // The ad state and analytics session are read before destroy, so they remain available
            // afterwards in the fields.
            savedState = playerController.adViewHolder.get();
            if (playerController.dataSourceFactory == null) {
                playerController.dataSourceFactory = PlayerSDK.httpFactory;
            }
            SSLSocketFactory socketFactory = playerController.sslSocketFactory.get();
            savedSession = playerController.analyticsHolder.get();
            playerController.destroy();
        }
        for (LifecycleListener listener : listeners) {
            listener.onRelease(forceBackgroundMode);
        }
    }


    public interface LifecycleListener {
        public void onStart();
        public void onStop();
        public void onRelease(boolean release);
    }

    public static final class Config {
        public final boolean enabled;

        private Config(Builder builder) {
            // The builder carries no settings, so every Config, DEFAULT_CONFIG included, has
            // enabled true.
            this.enabled = true;
        }

        public static final class Builder {
            public Builder() {
            }
        }
    }
}
