/*
 * A one-argument callback that ignores its argument. It reports failure to the listener first and
 * then resets the retry manager's count.
 */
package app.device.info;

public final class RetryCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RetryManager.Listener listener;
    public final RetryManager retryManager;

    public RetryCancelHandler(RetryManager.Listener listener, RetryManager retryManager) {
        super(1);
        this.listener = listener;
        this.retryManager = retryManager;
    }

    @Override
    public Object invoke(Object obj) {
        // The listener is notified before the count is reset.
        this.listener.onFailure();
        this.retryManager.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
