/*
 * Spaces out stream reconnection attempts. A scheduleRetry call does nothing while a retry timer
 * is pending, and reports a playback error once five retries are used. Otherwise it starts a timer
 * on the computation scheduler whose tick, observed on the main thread, reaches
 * ReconnectRetryHandler and then the callback. retryCount is shared with that handler and is not
 * reset in this class.
 */
package app.repository;

import android.content.Context;

import app.tvinput.PlaybackErrorHandler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ReconnectManager {
    private static final int MAX_RETRIES = 5;
    private static final int RETRY_INTERVAL_MS = 5000;
    public final Context context;
    public final Scheduler scheduler;
    public Disposable retryDisposable;
    public int retryCount;

    public ReconnectManager(Context context) {
        Scheduler scheduler = Schedulers.computation();
        this.retryCount = 0;
        this.context = context;
        this.scheduler = scheduler;
    }

    public void scheduleRetry(RetryCallback callback) {
        // A timer counts as pending until it fires. Once its subscription completes it reports
        // disposed, so the next call may schedule again.
        boolean timerLive = this.retryDisposable != null && !this.retryDisposable.isDisposed();
        Object[] args;
        if (timerLive) {
            args = new Object[]{};
            timber.log.Timber.d("Timer is live", args);
        } else {
            if (this.retryCount >= MAX_RETRIES) {
                // The callback must also be a PlaybackErrorHandler here, or the cast throws
                // ClassCastException.
                PlaybackErrorHandler errorHandler = (PlaybackErrorHandler)callback;

                errorHandler.notifyPlaybackError();

                args = new Object[]{};
                timber.log.Timber.d("Retries failed! Showing error", args);
            } else {
                // Wait longer with each attempt, at least one second
                long millis = (long)Math.max(1000, RETRY_INTERVAL_MS * this.retryCount);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler timerScheduler = this.scheduler;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(timerScheduler, "scheduler is null");
                this.retryDisposable = new ObservableTimer(Math.max(millis, 0L), unit, timerScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReconnectRetryHandler(this, callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // The count rises right after scheduling, before the tick arrives, so the handler
                // reports 1 for the first retry.
                args = new Object[]{++this.retryCount, MAX_RETRIES};
                timber.log.Timber.d("Current number of retries: %d/%d", args);
            }

            args = new Object[]{};
            timber.log.Timber.d("Processing error from ReconnectManager", args);
        }
    }

    public interface RetryCallback {
        void onRetry(int attempt, int maxRetries);
    }
}
