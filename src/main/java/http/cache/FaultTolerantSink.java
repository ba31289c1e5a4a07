/*
 * Wraps a delegate sink so that write, flush and close never throw IOException. A failure sets
 * hasErrored and is passed to onErrorCallback, and after that all three methods return early
 * without reaching the delegate, so the callback is not invoked again.
 */
package http.cache;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import org.jetbrains.annotations.NotNull;

// Reports the first write failure and silently drops everything after it.
public class FaultTolerantSink extends ForwardingSink {
    public final Function1<IOException, Unit> onErrorCallback;

    public boolean hasErrored;

    @Override
    public void write(@NotNull Buffer source, long byteCount) throws IOException {
        if (this.hasErrored) {
            // The bytes are still consumed from source, so the caller's buffer drains just as it
            // would on success.
            source.skip(byteCount);
        } else {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                this.hasErrored = true;
                this.onErrorCallback.invoke(e);
            }
        }
    }

    @Override
    public void flush() {
        if (this.hasErrored) {
            return;
        }

        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrored = true;
            this.onErrorCallback.invoke(e);
        }
    }

    @Override
    public void close() {
        if (this.hasErrored) {
            return;
        }

        try {
            super.close();
        } catch (IOException e) {
            this.hasErrored = true;
            this.onErrorCallback.invoke(e);
        }
    }

    public FaultTolerantSink(@NotNull Sink delegate, @NotNull Function1<? super IOException, Unit> onErrorCallback) {
        super(delegate);
        // The cast widens the callback's declared parameter type to fit the field.
        this.onErrorCallback = (Function1) onErrorCallback;
    }
}
