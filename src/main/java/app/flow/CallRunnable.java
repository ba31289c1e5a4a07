/*
 * Packs one deferred callback into a Runnable. The constructor fixes a state object, two arguments
 * and a selector, and run casts them to the types the selected branch expects before forwarding
 * them. Callers must pair each flags value with matching argument types, or the casts throw
 * ClassCastException.
 */
package app.flow;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.Response;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class CallRunnable implements Runnable {

    public final int $flags;
    public final Object $state;
    public final Object $arg1;
    public final Object $arg2;

    public CallRunnable(Object state, Object arg1, Object arg2, int flags) {
        $flags = flags;
        $state = state;
        $arg1 = arg1;
        $arg2 = arg2;
    }

    @Override
    public final void run() {

        // Flags values other than 0 and 1 all reach the default branch, so any unlisted value is
        // handled as a forwarded network response.
        switch ($flags) {

            // ($state: QueryCallbackHolder, $arg1: Query, $arg2: ResultHolder)
            case 0: {

                var $this = ((QueryCallbackHolder) $state);

                var supportSql = (SupportSQLiteQuery) $arg1;
                var holder = (ResultHolder) $arg2;

                // The callback gets the SQL text of the query and the arguments collected in the
                // holder; items stays null if nothing was ever bound to the holder.
                $this.delegate.onQuery(supportSql.getSql(), holder.items);

                return;
            }

            // ($state: SourceEventListener.EventDispatcher, $arg1: SourceEventListener, $arg2: PeriodSource.PeriodId)
            case 1: {

                var dispatcher = (MediaSourceEventListener.EventDispatcher) $state;
                var listener = (MediaSourceEventListener) $arg1;
                var periodId = (MediaSource.MediaPeriodId) $arg2;

                // The window index comes from the dispatcher, not from the caller.
                listener.onPeriodCreated(dispatcher.windowIndex, periodId);

                return;
            }

            // ($state: ExecutorCallFactory.ExecutorCall.ForwardingCallback, $arg1: Callback, $arg2: Response)
            default: {

                var holder = (DefaultCallAdapterFactory.ExecutorCall.ForwardingCallback) $state;

                var $cb = (Callback) $arg1;
                var $ret = (Response) $arg2;

                // If the call was cancelled, a failure is reported even though a response exists.
                // Both branches hand over holder.owner rather than the delegate call.
                if (holder.owner.delegate.isCanceled()) {

                    $cb.onFailure(holder.owner, new IOException("Canceled"));

                } else {

                    $cb.onResponse(holder.owner, $ret);
                }

                return;
            }
        }
    }
}
