/*
 * Sits in a coroutine context as its CoroutineExceptionHandler element and passes each uncaught
 * failure, with the same context, to the handler PlayerActivityViewModel exposes, mapping HTTP
 * not-found responses first.
 */
package app.viewmodel.coroutines;

import errors.ErrorWrapper;
import kotlinx.coroutines.CoroutineExceptionHandler;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PlayerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final PlayerActivityViewModel viewModel;

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Throwable exceptionToHandle = exception;

        // Only a retrofit2.HttpException whose code is 404 is wrapped in ErrorWrapper. Any other
        // exception is forwarded unchanged to the view model's getPlayPauseIconResId handler.
        if (exception instanceof retrofit2.HttpException) {
            retrofit2.HttpException apiException = (retrofit2.HttpException) exception;
            if (apiException.code() == 404) {
                exceptionToHandle = new ErrorWrapper(exception, null, 2);
            }
        }
        this.viewModel.getPlayPauseIconResId.handleException(context, exceptionToHandle);
    }

    /**
     * The key given to super decides which context slot this element fills; with
     * CoroutineExceptionHandler.Key, coroutines running in that context report uncaught exceptions
     * here.
     */
    public PlayerExceptionHandler(CoroutineExceptionHandler.Key key, PlayerActivityViewModel playerActivityViewModel) {
        super(key);
        this.viewModel = playerActivityViewModel;
    }
}
