/*
 * Reacts to media route callbacks by taking a snapshot of the attached displays and deciding
 * whether playback may continue on them. DisplayRouteCallback.updateDisplays resolves a route,
 * counts usable and presentation displays through getUsableDisplays, and packs those counts with
 * the remote and secure flags into a DisplayInfo. Only when that snapshot differs from
 * lastDisplayInfo does it log analytics and apply the display-setting rule. A rejected setup saves
 * the controller state once, hides the view, pauses and reports an error. An accepted one notifies
 * listeners, shows the view and restores any saved state.
 */
package app.player;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import analytics.AnalyticsLogger;
import display.DisplayManagerHolder;
import drm.DrmConfiguration;
import player.PlayerError;
import timber.log.Timber;

public class DisplayHelper {

    /**
     * Drops displays whose real size has a zero width or height and keeps the input order; an
     * empty array gives an empty list.
     */
    public static List<Display> getUsableDisplays(Display[] displays) {

        List<Display> usableDisplays = new ArrayList<>();

        int width;
        int height;

        Rect displayBounds = new Rect();
        // One Point is reused for every display, because getRealSize overwrites both of its
        // coordinates on each pass.
        Point size = new Point();

        for (Display display : displays) {
            display.getRealSize(size);
            width = size.x;
            height = size.y;

            if (width == 0 || height == 0) {
                // some Android devices seem to return 0x0 as real display size
                Timber.tag("DisplayHelper").i("Exclude Display '" + display.getName() + "' from check cause the real display size is reported as 0x0");
                continue;
            }
            usableDisplays.add(display);
        }
        return usableDisplays;
    }

    /**
     * Remembers the last DisplayInfo it acted on, so repeated route callbacks with an unchanged
     * display setup only replace that field.
     */
    public static class DisplayRouteCallback extends MediaRouter.SimpleCallback {
        public final Context context;
        public final PlayerController playerController;
        public DisplayInfo lastDisplayInfo;

        public DisplayRouteCallback(Context context, PlayerController playerController) {
            this.context = context;
            this.playerController = playerController;
            lastDisplayInfo = null;
        }

        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
            // The selected route is passed in directly; the other two callbacks pass null so that
            // updateDisplays queries the currently selected route itself.
            updateDisplays(route);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateDisplays(null);
        }


        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateDisplays(null);
        }

        /**
         * Builds the current DisplayInfo and, if it changed since the previous call, applies the
         * permission rule to playerController; lastDisplayInfo is replaced on every call, whether
         * or not anything changed.
         */
        public final void updateDisplays(MediaRouter.RouteInfo routeInfo) {

            DisplayInfo newDisplayInfo;
            if (routeInfo == null) {
                // user, live audio, live video and remote display routes
                routeInfo = ((MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE))
                                    .getSelectedRoute(8388615);
            }
            // If no route is selected even after the query, the else branch assumes one local
            // display, and that snapshot always passes the permission check because its
            // presentation count is zero.
            if (routeInfo != null) {

                WeakHashMap<Context, DisplayManagerHolder> holders = DisplayManagerHolder.instances;
                DisplayManagerHolder displayManagerHolder;
                // The holder map is shared by all callers, so lookup and insert happen under its
                // lock to keep one holder per context; the weak keys let a discarded context drop
                // its holder.
                synchronized (holders) {
                    displayManagerHolder = holders.get(context);
                    if (displayManagerHolder == null) {
                        displayManagerHolder = new DisplayManagerHolder(context);
                        holders.put(context, displayManagerHolder);
                    }
                }
                List<Display> displays = getUsableDisplays(
                        ((DisplayManager) displayManagerHolder.context.getSystemService(Context.DISPLAY_SERVICE))
                                .getDisplays());
                // The presentation list goes through the same zero-size filter, so a display
                // reporting 0x0 is counted in neither total.
                List<Display> presentationDisplays = getUsableDisplays(
                        ((DisplayManager) displayManagerHolder.context.getSystemService(Context.DISPLAY_SERVICE))
                                .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION));

                // remote display - indicated by a remote playback type
                boolean remoteDisplay = (routeInfo.getPlaybackType() & MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE) != 0;

                // secured display - every display is secure and supports protected buffers
                boolean secureDisplay = true;
                // A single display lacking either flag makes the whole setup non-secure; with no
                // usable displays the loop never runs and secure stays true.
                for (Display display : displays) {
                    int flags = display.getFlags();
                    boolean isSecure = (flags & Display.FLAG_SECURE) != 0;
                    boolean supportsProtectedBuffers = (flags & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) != 0;
                    if (!(isSecure && supportsProtectedBuffers)) {
                        secureDisplay = false;
                        break;
                    }
                }

                newDisplayInfo = new DisplayInfo(remoteDisplay, secureDisplay, displays.size(), presentationDisplays.size());
            } else {

                // no route means that we can assume that
                // we handle video on the local display only
                newDisplayInfo = new DisplayInfo(false, false, 1, 0);
            }

            // The first call always passes because lastDisplayInfo starts as null; later calls
            // pass only when one of the four DisplayInfo fields differs.
            if (lastDisplayInfo == null || !lastDisplayInfo.equals(newDisplayInfo)) {

                // Without a controller nothing is logged or enforced, but lastDisplayInfo is still
                // updated at the end.
                if (playerController != null) {
                    Timber.tag("PlayerController").i("Display information changed: " + newDisplayInfo.toString());
                    PlayerConfig playerConfig = playerController.playerConfig;
                    int displaySetting = playerController.displaySetting;
                    DrmConfiguration drmConfiguration;
                    // With no loaded config drmConfiguration stays null, and the check below
                    // treats that as content without DRM.
                    if (playerConfig != null) {
                        drmConfiguration = playerConfig.drmConfiguration;
                    } else {
                        drmConfiguration = null;
                    }
                    AnalyticsLogger.putInt("CL-Display-Setting", displaySetting);
                    AnalyticsLogger.putInt("CL-Display-Count", newDisplayInfo.totalDisplays);
                    AnalyticsLogger.putInt("CL-Presentation-Display-Count", newDisplayInfo.presentationDisplays);
                    AnalyticsLogger.putBoolean("CL-Display-Remote", newDisplayInfo.remote);
                    AnalyticsLogger.putBoolean("CL-Display-Secure", newDisplayInfo.secure);

                    // secondary displays are rejected unless a display setting bit permits them
                    boolean secondaryDisplayPermitted;
                    // Rejection needs every clause to hold. Example: setting 0 with 2 displays and
                    // 1 presentation display is rejected; setting 8 is accepted; setting 2 is
                    // accepted without a DRM config but rejected with one; setting 4 is accepted
                    // only when the setup is secure; a setup with exactly one display is accepted
                    // under any setting.
                    if (newDisplayInfo.presentationDisplays != 0 && newDisplayInfo.totalDisplays != 1
                            && (displaySetting & 8) == 0
                            && (drmConfiguration != null || (displaySetting & 2) == 0)
                            && ((displaySetting & 4) == 0 || !newDisplayInfo.secure)) {
                        String message = "Secondary display usage not permitted! SDK-Setting: " + displaySetting
                                + " Number of displays: " + newDisplayInfo.totalDisplays
                                + " Number of presentation displays: " + newDisplayInfo.presentationDisplays
                                + " DRM-Configuration: " + (drmConfiguration != null)
                                + " Display marked as secure: " + newDisplayInfo.secure;
                        Timber.tag("DisplayHelper").w(message);
                        AnalyticsLogger.log("DisplayHelper", message);
                        secondaryDisplayPermitted = false;
                    } else {
                        secondaryDisplayPermitted = true;
                    }

                    if (!secondaryDisplayPermitted) {
                        Timber.tag("PlayerController").w("Secondary display not permitted");
                        // State is saved only on the first rejection, so a run of rejections keeps
                        // the snapshot taken before the first one instead of overwriting it.
                        if (playerController.savedDisplayState == null) {
                            Timber.tag("PlayerController").d("Saving secondary display state");
                            playerController.savedDisplayState = new Bundle();
                            // saveState runs before the pause() call below, so the bundle is
                            // filled while playback has not yet been paused here.
                            playerController.saveState(playerController.savedDisplayState);
                        }
                        PlayerView2 playerView = playerController.viewHost;
                        if (playerView != null) {
                            playerView.setVisible(false);
                        }
                        playerController.playbackControl.pause();
                        PlayerListeners playerListeners = playerController.playerListeners;
                        // Listeners are called later on their own handler, not inside this route
                        // callback; when none are registered nothing is posted.
                        if (!playerListeners.listeners.isEmpty()) {
                            playerListeners.handler.post(new DisplayChangedRunnable(playerListeners, newDisplayInfo, false));
                        }
                        // The error is reported only after the view is hidden and playback is
                        // paused.
                        playerController.handleError(new PlayerError(2, 17, "Secondary display not permitted", null, null));
                    } else {
                        PlayerListeners playerListeners = playerController.playerListeners;
                        if (!playerListeners.listeners.isEmpty()) {
                            playerListeners.handler.post(new DisplayChangedRunnable(playerListeners, newDisplayInfo, true));
                        }
                        PlayerView2 playerView = playerController.viewHost;
                        if (playerView != null) {
                            playerView.setVisible(true);
                        }
                        // A saved bundle exists only if an earlier change was rejected, so
                        // restoring it resumes the session that the rejection interrupted.
                        if (playerController.savedDisplayState != null) {
                            try {
                                Timber.tag("PlayerController").i("Display state changed, resuming playback");
                                playerController.restoreState(playerController.savedDisplayState);
                                // Cleared only after restoreState returns, so if it throws the
                                // bundle is kept and the next accepted change tries the restore
                                // again.
                                playerController.savedDisplayState = null;
                            } catch (Exception e) {
                                Timber.tag("PlayerController").e(e, "Error while resuming playback: " + e.getMessage());
                            }
                        }
                    }
                }
            }
            lastDisplayInfo = newDisplayInfo;
        }
    }
}
