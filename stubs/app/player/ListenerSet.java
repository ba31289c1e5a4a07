package app.player;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the player SDK's fork of ExoPlayer's ListenerSet, which the tree lacks (ExoPlayer
 * 2.14's ListenerSet is final and takes a looper and event flags instead): each listener is added
 * with the handler it is called on, and sendEvent posts the event to every listener on its own
 * handler. A listener removed before its turn is not called.
 */
public final class ListenerSet<T> {

    /** An event, called with each listener in turn. */
    public interface Event<T> {
        void invoke(T listener);
    }

    private static final class Entry<T> {
        final Handler handler;
        final T listener;
        volatile boolean removed;

        Entry(Handler handler, T listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    private final CopyOnWriteArrayList<Entry<T>> entries = new CopyOnWriteArrayList<>();

    /** Adds the listener, called on the handler; a listener added again moves to the new handler. */
    public void add(Handler handler, T listener) {
        if (handler == null || listener == null) {
            throw new IllegalArgumentException("handler and listener must not be null");
        }
        remove(listener);
        entries.add(new Entry<>(handler, listener));
    }

    public void remove(T listener) {
        for (Entry<T> entry : entries) {
            if (entry.listener == listener) {
                entry.removed = true;
                entries.remove(entry);
            }
        }
    }

    public void sendEvent(final Event<T> event) {
        for (final Entry<T> entry : entries) {
            entry.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!entry.removed) {
                        event.invoke(entry.listener);
                    }
                }
            });
        }
    }
}
