/*
 * Runs on the main thread when a retry timer fires and passes the manager's retry count and the
 * limit 5 to the callback. A failure while reopening is reported with the manager's context,
 * because that subscription has no error handler.
 */
package app.repository;

import app.playback.ErrorReporter;

import io.reactivex.functions.Consumer;

public class ReconnectRetryHandler implements Consumer<Long> {
    public final app.repository.ReconnectManager manager;
    public final app.repository.ReconnectManager.RetryCallback callback;

    @Override
    public void accept(Long tick) {
        Object[] args;

        try {
            this.callback.onRetry(this.manager.retryCount, 5);
            args = new Object[]{this.manager.retryCount};
            timber.log.Timber.d("Initiating retry number %d", args);
        } catch (Exception e) {
            ErrorReporter.reportError(e, "Error re-opening the stream", this.manager.context);
        }

    }

    public ReconnectRetryHandler(ReconnectManager manager, app.repository.ReconnectManager.RetryCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
