/*
 * Turns HDMI audio plug broadcasts into controller state changes posted on the controller's
 * handler. A connect during a locked transition reopens playback from the saved bundle and unlocks
 * the transition. A disconnect that follows a connect may pause playback, depending on the config.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.branovex.android.PlayerSDK;

import timber.log.Timber;

public class HdmiAudioPlugReceiver extends BroadcastReceiver {
	public final PlayerController playerController;

	public HdmiAudioPlugReceiver(PlayerController playerController) {
		this.playerController = playerController;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
			final int state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
			// Broadcasts without the plug state extra are ignored; any value other than 1, such as
			// 0, is treated as disconnected.
			if (state != -1) {
				// 2: HDMI connected, 3: HDMI disconnected
				final int newState = state == 1 ? 2 : 3;
				// Runs immediately, or after PlayerSDK.hdmiTransitionWaitMs while a transition is locked.
				playerController.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						PlayerController controller = playerController;
						// Runs under the controller's monitor, so reading the previous hdmiState
						// and writing the new one at the end happen as one step.
						synchronized (controller) {
							Timber.tag("PlayerController").d(
									"HDMI state changed from " + HdmiStates.name(controller.hdmiState) + " to " + HdmiStates.name(newState));
							if (newState == 2) {
								if (controller.transitionLocked) {
									Bundle bundle = controller.hdmiSavedState;
									if (bundle != null) {
										PlayerConfig playerConfig = new PlayerConfig.Builder(bundle).build();
										Timber.tag("PlayerController").d("Open playback on HDMI connected");
										controller.open(playerConfig, new PlayerController.OpenParams(true));
										controller.hdmiSavedState = null;
									}
									// Unlocking happens even when no bundle was saved, so any
									// connect ends a locked transition.
									controller.transitionLocked = false;
								}
							} else if (newState == 3 && controller.hdmiState == 2) {
								// This branch needs the previous state to be connected, so
								// repeated disconnects, or one arriving before any connect, leave
								// playback alone.
								PlayerConfig playerConfig = controller.playerConfig;
								if (playerConfig != null && playerConfig.pauseOnHdmiDisconnected) {
									Timber.tag("PlayerController").d("Pausing on HDMI disconnected");
									controller.playbackControl.pause();
								}
							}
							controller.hdmiState = newState;
						}
					}
				}, playerController.transitionLocked ? PlayerSDK.hdmiTransitionWaitMs : 0);
			}
		}
	}
}
