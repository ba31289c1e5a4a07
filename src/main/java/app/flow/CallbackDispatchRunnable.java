/*
 * Defers one listener call to whatever thread runs this Runnable. The state, two arguments and a
 * selector are fixed at construction, and run casts them for the chosen branch. It covers a query
 * log entry, two media source events and the failure path of a network callback. Flags values
 * other than 0, 1 and 2 all take that failure path.
 */
package app.flow;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class CallbackDispatchRunnable implements Runnable {

    public final int $flags;
    public final Object $state;
    public final Object $arg1;
    public final Object $arg2;

    public CallbackDispatchRunnable(Object state, Object arg1, Object arg2, int flags) {
        $flags = flags;
        $state = state;
        $arg1 = arg1;
        $arg2 = arg2;
    }

    @Override
    public final void run() {

        switch ($flags) {

            // ($state: QueryCallbackHolder, $arg1: Query, $arg2: ResultHolder)
            case 0: {

                var $this = ((QueryCallbackHolder) $state);

                var supportSql = (SupportSQLiteQuery) $arg1;
                var holder = (ResultHolder) $arg2;

                // The arguments come from the holder, and they are null if no argument was ever
                // bound to it.
                $this.delegate.onQuery(supportSql.getSql(), holder.items);

                return;
            }

            // ($state: SourceEventListener.EventDispatcher, $arg1: SourceEventListener, $arg2: SourceEventListener.LoadData)
            case 1: {

                // Both the window index and the period id are read from the dispatcher; the caller
                // supplies only the load data.
                var dispatcher = (MediaSourceEventListener.EventDispatcher) $state;

                ((MediaSourceEventListener) $arg1)
                        .onLoadData(dispatcher.windowIndex, dispatcher.mediaPeriodId, ((MediaLoadData) $arg2));

                return;
            }

            // ($state: SourceEventListener.EventDispatcher, $arg1: SourceEventListener, $arg2: PeriodSource.PeriodId)
            case 2: {

                // Unlike the load-data branch, this branch takes the period id from the caller
                // rather than from the dispatcher.
                var dispatcher = (MediaSourceEventListener.EventDispatcher) $state;

                ((MediaSourceEventListener) $arg1)
                        .onPeriodReleased(dispatcher.windowIndex, ((MediaSource.MediaPeriodId) $arg2));

                return;
            }

            // ($state: ExecutorCallFactory.ExecutorCall.ForwardingCallback, $arg1: Callback, $arg2: Throwable)
            default: {

                var holder = (DefaultCallAdapterFactory.ExecutorCall.ForwardingCallback) $state;
                var $cb = (Callback) $arg1;
                var $e = (Throwable) $arg2;

                // The error is passed on unchanged. Unlike the response path in CallRunnable, no
                // cancel check is made first.
                $cb.onFailure(holder.owner, $e);

                return;
            }
        }
    }
}
