/*
 * Runs one of two deferred notifications chosen by flags. One is a query log entry with no
 * arguments; the other passes a listener list to ErrorSource.invokeAll. Any flags value other than
 * 0 takes the second path.
 */
package app.flow;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.epg3.ErrorSource;
import app.epg3.PlayerEvents;

public final class CallbackRunnable implements Runnable {

    public final int $flags;
    public final Object $state;
    public final Object $field;

    public CallbackRunnable(Object state, Object field, int flags) {
        $flags = flags;
        $state = state;
        $field = field;
    }

    @Override
    public final void run() {

        switch ($flags) {

            // ($state: QueryCallbackHolder, $field: String)
            case 0: {

                var $this = ((QueryCallbackHolder) $state);

                var msg = (String) $field;

                // A new empty list is passed, so the callback gets a non-null argument list.
                $this.delegate.onQuery(msg, new ArrayList<>(0));

                return;
            }

            // ($state: CopyOnWriteArrayList, $field: PlayerEvents.ErrorListener)
            default: {

                ErrorSource.invokeAll(((CopyOnWriteArrayList) $state),
                        ((PlayerEvents.ErrorListener) $field));

                return;
            }
        }
    }
}
