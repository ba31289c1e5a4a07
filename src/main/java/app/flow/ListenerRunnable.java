/*
 * Defers one of two calls. Flags 0 sends a query log entry whose SQL text and argument list the
 * caller prepared. Every other value reports that reading started on a media period.
 */
package app.flow;

import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class ListenerRunnable implements Runnable {

    public final int $flags;
    public final Object $state;
    public final Object $arg1;
    public final Object $arg2;

    public ListenerRunnable(Object state, Object arg1, Object arg2, int flags) {
        $flags = flags;
        $state = state;
        $arg1 = arg1;
        $arg2 = arg2;
    }

    @Override
    public final void run() {

        switch ($flags) {

            // ($state: QueryCallbackHolder, $arg1: String, $arg2: List)
            case 0: {

                var $this = ((QueryCallbackHolder) $state);

                var msg = (String) $arg1;
                var items = (List) $arg2;

                // The list reference given by the caller is handed straight to the callback.
                $this.delegate.onQuery(msg, items);

                return;
            }

            // ($state: SourceEventListener.EventDispatcher, $arg1: SourceEventListener, $arg2: PeriodSource.PeriodId)
            default: {

                // The window index comes from the dispatcher, while the period id is the caller's.
                var dispatcher = (MediaSourceEventListener.EventDispatcher) $state;

                ((MediaSourceEventListener) $arg1)
                        .onReadingStarted(dispatcher.windowIndex, ((MediaSource.MediaPeriodId) $arg2));

                return;
            }
        }
    }
}
