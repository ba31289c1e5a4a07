/*
 * Keeps the most recent audio capabilities from a receiver registered at construction; register()
 * supplies the initial value, and every later change callback replaces hdmiState.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.branovex.android.PlayerSDK;

import java.util.Objects;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;

public class HdmiAudioMonitor implements AudioCapabilitiesReceiver.Listener {

	/**
	 * The latest messaged HDMI State from the {@link HdmiStateTracker}.
	 */
	public AudioCapabilities hdmiState;
	public static HdmiAudioMonitor instance;

	public HdmiAudioMonitor(Context context) {

		// A null context falls back to PlayerSDK.getContext(), and the receiver is built on the
		// application context so that its registration does not depend on a shorter-lived
		// component.
		context = context != null ? context : PlayerSDK.getContext();
		final AudioCapabilitiesReceiver hdmiStateTracker = new AudioCapabilitiesReceiver(context.getApplicationContext(), this);
		AudioCapabilities state = hdmiStateTracker.register();
		hdmiState = state;
	}

	@Override
	public void onAudioCapabilitiesChanged(AudioCapabilities state) {
		hdmiState = state;
	}


}
