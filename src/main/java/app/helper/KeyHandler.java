/*
 * Decides what the player screen does with each remote or keyboard key and whether the key is
 * consumed. handleKeyEvent applies rules in a fixed order: volume keys, search, arrow keys while
 * something is shown, back, the left and right side-panel shortcuts, then per-key media handling.
 * Any other key is offered to the controls' own dispatch before the controls are shown. State
 * flags are read from the player state and actions go through the controls, and both are cast to
 * the player activity's classes, so any other implementation of the two interfaces causes a
 * ClassCastException.
 */
package app.helper;

import android.view.KeyEvent;

import java.util.List;

import lv.lmt.straume.activity.PlayerActivity.PlayerActivityControls;
import lv.lmt.straume.activity.PlayerActivity.PlayerActivityState;

public final class KeyHandler {

    /**
     * Declares no methods; every action is reached through the cast to PlayerActivityControls.
     */
    public interface Controls {
    }

    public interface PlayerState {
        boolean isPlaying();

        boolean isPanelOpen();

        boolean isSeekable();
    }

    /**
     * True while playing, seekable or with a panel open; gates the side-panel shortcuts.
     */
    public static final boolean isBusy(PlayerState playerState) {
        return playerState.isPlaying() || playerState.isSeekable() || playerState.isPanelOpen();
    }

    /**
     * Returns true when the key is consumed. The order of checks sets precedence: back with both
     * controls and the left panel visible only hides the controls, and a second back hides the
     * panel.
     */
    public static final boolean handleKeyEvent(KeyEvent event, PlayerState playerState, Controls controls) {
        // Volume keys are left to the system
        final List<Integer> volumeKeys = kotlin.collections.CollectionsKt.listOf(new Integer[]{25, 24, 164});
        if (volumeKeys.contains(event.getKeyCode())) return false;
        // Search key
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            ((PlayerActivityControls) controls).openSearch();
            // Search opens the search screen but still reports the key as unconsumed.
            return false;
        }

        // D-pad arrows
        final List<Integer> arrowKeys = kotlin.collections.CollectionsKt.listOf(new Integer[]{21, 19, 22, 20});
        // Arrows return early only when something is showing or the right panel is locked;
        // otherwise they fall through, so left and right can reach the side-panel shortcuts and up
        // and down reach the default branch.
        if (arrowKeys.contains(event.getKeyCode())) {
            // With controls visible, an arrow calls showControls again and leaves the key
            // unconsumed.
            if (((PlayerActivityState) playerState).controlsVisible) {
                ((PlayerActivityControls) controls).showControls();
                return false;
            }
            if (((PlayerActivityState) playerState).dialogVisible) return false;
            if (((PlayerActivityState) playerState).leftPanelVisible) {
                ((PlayerActivityControls) controls).showLeftPanel();
                return false;
            }
            // A locked right panel is never re-shown by arrows, and the next check ends arrow
            // handling.
            if (((PlayerActivityState) playerState).rightPanelVisible && !((PlayerActivityState) playerState).rightPanelLocked) {
                ((PlayerActivityControls) controls).showRightPanel();
                return false;
            }
            if (((PlayerActivityState) playerState).rightPanelLocked) return false;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (((PlayerActivityState) playerState).controlsVisible) {
                // exitOnBack lets back pass through unconsumed even while the controls are
                // showing.
                if (((PlayerActivityControls) controls).exitOnBack) return false;
                ((PlayerActivityControls) controls).hideControls();
                return true;
            }
            if (((PlayerActivityState) playerState).leftPanelVisible) {
                ((PlayerActivityControls) controls).hideLeftPanel();
                return true;
            }
            if (((PlayerActivityState) playerState).rightPanelVisible && !((PlayerActivityState) playerState).rightPanelLocked) {
                ((PlayerActivityControls) controls).hideRightPanel();
                return true;
            }
            if (((PlayerActivityState) playerState).dialogVisible) {
                ((PlayerActivityControls) controls).hideDialog();
                return true;
            }
            // Back with nothing open is left for the caller.
            return false;
        }

        // D-pad left
        if (!isBusy(playerState) && !((PlayerActivityState) playerState).controlsVisible && ((PlayerActivityState) playerState).sidePanelsEnabled && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((PlayerActivityControls) controls).showLeftPanel();
            return true;
        }
        // D-pad right
        if (!isBusy(playerState) && !((PlayerActivityState) playerState).controlsVisible && ((PlayerActivityState) playerState).sidePanelsEnabled && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ((PlayerActivityControls) controls).showRightPanel();
            return true;
        }

        switch (event.getKeyCode()) {
            // Power
            case 26:
                // Only key-down acts, so one press sends one command rather than one for down and
                // one for up.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                ((PlayerActivityControls) controls).sendCommand(3);
                ((PlayerActivityControls) controls).showControls();
                return true;

            // Media play/pause
            case 85:
                // Key-up, or any press while a panel is open, is left unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && !playerState.isPanelOpen()) {
                    ((PlayerActivityControls) controls).sendCommand(3);
                    return true;
                }
                return false;

            // Media play
            case 126:
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                ((PlayerActivityControls) controls).sendCommand(1);
                ((PlayerActivityControls) controls).showControls();
                return true;

            // Media rewind
            case 89:
                if (playerState.isPanelOpen()) return false;
                // Down and up send separate commands to start and end the rewind; any other action
                // sends nothing but still shows the controls and consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((PlayerActivityControls) controls).sendCommand(8);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((PlayerActivityControls) controls).sendCommand(9);
                }
                ((PlayerActivityControls) controls).showControls();
                return true;

            // Media fast forward
            case 90:
                if (playerState.isPanelOpen()) return false;
                // Same down and up pairing as rewind, with its own pair of commands.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((PlayerActivityControls) controls).sendCommand(10);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((PlayerActivityControls) controls).sendCommand(11);
                }
                ((PlayerActivityControls) controls).showControls();
                return true;

            default:
                // Other keys go to the controls first; if unhandled and nothing is open, show the controls
                if (((PlayerActivityControls) controls).dispatchKey(event)) return true;
                // If anything is already open, an unhandled key is left unconsumed; only on an
                // empty screen does it reveal the controls and return true.
                if (((PlayerActivityState) playerState).controlsVisible || ((PlayerActivityState) playerState).leftPanelVisible || ((PlayerActivityState) playerState).rightPanelVisible || ((PlayerActivityState) playerState).dialogVisible) return false;
                ((PlayerActivityControls) controls).showControls();
                return true;
        }
    }
}
