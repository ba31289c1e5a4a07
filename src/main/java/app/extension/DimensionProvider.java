/*
 * Holds a no-argument function in provider, on top of a DebouncedClickListener built with the
 * fixed arguments 0 and 1.
 */
package app.extension;

import app.device.info.DebouncedClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DimensionProvider extends DebouncedClickListener {
    public final Function0<Unit> provider;

    public DimensionProvider(Function0<Unit> function0) {
        super(0, 1);
        this.provider = function0;
    }
}
