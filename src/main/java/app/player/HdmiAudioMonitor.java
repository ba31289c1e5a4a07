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

	/**
	 * A null context falls back to the SDK context, and the tracker is always given the
	 * application context.
	 */
	public HdmiAudioMonitor(Context context) {

		context = context != null ? context : PlayerSDK.getContext();
		final AudioCapabilitiesReceiver hdmiStateTracker = new AudioCapabilitiesReceiver(context.getApplicationContext(), this);
		AudioCapabilities state;
		// A started tracker already holds a state, which must be non-null. Otherwise the tracker
		// is started here and its state is initialised.
		if (hdmiStateTracker.started) {
			state = hdmiStateTracker.state;
			Objects.requireNonNull(state);
		} else {
			hdmiStateTracker.started = true;
			AudioCapabilitiesReceiver.SettingsObserver settingsObserver = hdmiStateTracker.settingsObserver;
			if (settingsObserver != null) {
				settingsObserver.resolver.registerContentObserver(settingsObserver.uri, false, settingsObserver);
			}
			BroadcastReceiver receiver = hdmiStateTracker.receiver;
			Intent stickyIntent = null;
			if (receiver != null) {
				IntentFilter filter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
				// registerReceiver returns the current sticky HDMI plug intent, or null, and that
				// intent seeds the initial state.
				stickyIntent = hdmiStateTracker.context.registerReceiver(hdmiStateTracker.receiver, filter, null, hdmiStateTracker.handler);
			}
			state = AudioCapabilities.fromIntent(hdmiStateTracker.context, stickyIntent);
			hdmiStateTracker.state = state;
		}
		hdmiState = state;
	}

	@Override
	public void onAudioCapabilitiesChanged(AudioCapabilities state) {
		hdmiState = state;
	}


}
