/*
 * Runnable that passes one Format to onFormatChanged of every listener in the owner's
 * drmListeners, in iteration order.
 */
package app.player;

import com.google.android.exoplayer2.Format;

public class FormatNotifier implements Runnable {
    public final PlayerListeners owner;
    public final Format format;

    public FormatNotifier(PlayerListeners owner, Format format) {
        this.owner = owner;
        this.format = format;
    }

    @Override
    public void run() {
        for (DecoderEventListener listener : owner.drmListeners) {
            listener.onFormatChanged(format);
        }
    }
}
