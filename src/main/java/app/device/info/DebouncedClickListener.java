/*
 * Drops clicks that arrive within intervalMillis of the last accepted click. Accepted clicks are
 * forwarded to the provider of the DimensionProvider subclass, so the listener must be one or the
 * cast throws.
 */
package app.device.info;

import android.view.View;

import app.extension.DimensionProvider;
import org.joda.time.DateTime;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickMillis;
    public int intervalMillis;

    public DebouncedClickListener(int intervalMillis, int defaults) {
        // Bit 0 of defaults selects the default interval.
        this.intervalMillis = (defaults & 1) != 0 ? 500 : intervalMillis;
    }

    @Override
    public void onClick(View view) {
        // lastClickMillis starts at 0, so the first click always passes.
        if (new DateTime().getMillis() - this.lastClickMillis >= ((long) this.intervalMillis)) {
            this.lastClickMillis = new DateTime().getMillis();
            ((DimensionProvider) this).provider.invoke();
        }
    }
}
