/*
 * Lets several threads signal one downstream Subscriber while it receives calls one at a time.
 * Under a lock, the first thread to find emitting false becomes the emitter. Other threads append
 * their signals to queue and return, and the emitter drains the queue after its own onNext until
 * it is empty. done marks a terminal signal; after it, onNext and onComplete are ignored and
 * onError goes to RxJavaPlugins. request and cancel pass straight upstream.
 */
package subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    public final Subscriber<? super T> downstream;
    public Subscription upstream;
    public boolean emitting;
    /**
     * Volatile so the unlocked first check sees a terminal state set by another thread; each check
     * is repeated under the lock.
     */
    public volatile boolean done;
    /**
     * Created lazily with four slots per segment; null means nothing is waiting.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    public SerializedSubscriber(Subscriber<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public void onError(Throwable t) {
        if (!this.done) {
            boolean reportError = false;
            synchronized (this) {
                if (this.done) {
                    // Another thread terminated between the unlocked check and the lock, so this
                    // error goes to the global handler.
                    reportError = true;
                } else if (this.emitting) {
                    this.done = true;
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    // The error takes the first queue slot and is delivered by the emitting thread
                    Object obj = NotificationLite.error(t);
                    // setFirst overwrites the value in that slot. The drain stops at the error, so
                    // values still queued are not delivered.
                    q.setFirst(obj);
                    return;
                } else {
                    this.done = true;
                    // emitting stays true for good, so no later signal reaches downstream.
                    this.emitting = true;
                }
            }
            if (reportError) {
                RxJavaPlugins.onError(t);
            } else {
                this.downstream.onError(t);
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onNext(final T t) {
        if (!this.done) {
            // A null value cancels upstream and becomes a NullPointerException error, following
            // RxJava's no-null rule.
            if (t == null) {
                this.upstream.cancel();
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            synchronized (this) {
                if (this.done) {
                    return;
                } else if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    // The emitting thread delivers this value in its drain loop.
                    q.add(t);
                    return;
                } else {
                    this.emitting = true;
                }
            }
            this.downstream.onNext(t);
            AppendOnlyLinkedArrayList<Object> q;
            // Drain whatever other threads queued while this one was emitting
            while (true) {
                synchronized (this) {
                    // emitting is cleared only under the lock with the queue seen empty, so a
                    // value queued by another thread is never left behind.
                    q = this.queue;
                    if (q == null) {
                        this.emitting = false;
                        return;
                    }
                    this.queue = null;
                }
                // accept returns true after delivering a terminal signal, which ends the drain;
                // emitting stays set because the stream is over.
                if (q.accept(this.downstream)) {
                    return;
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                } else if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    // Completion waits behind the values queued before it.
                    q.add(NotificationLite.COMPLETE);
                    return;
                } else {
                    this.done = true;
                    this.emitting = true;
                }
            }
            this.downstream.onComplete();
        }
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate accepts only the first subscription; a second one is cancelled and reported.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }
}
