/*
 * Base view model that turns coroutine failures into LiveData state: a loading flag, one-shot
 * error events and one-shot page error codes. coroutineErrorHandler clears loading, logs, then
 * routes by type: profile and network exceptions go to errors, StraumeApiError is reported and
 * posted, HttpException goes to apiErrorHandler, and anything else goes to logger.
 * pageErrorHandler logs and then posts either a ProfileLoadException to errors or an integer code
 * to pageErrors. withErrorHandler chains any handler with a callback that runs after it.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.util.Objects;

import timber.log.Timber;

import df.ProfileDeleteException;
import df.ProfileException;
import df.ProfileLoadException;
import errors.ProfileSaveException;
import df.ProfileUpdateException;

import ef.NetworkException;

import lv.lmt.straume.common.api.model.StraumeApiError;

import kotlin.Unit;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import app.playback.ErrorReporter;
import app.playback.FunctionExceptionHandler;
import app.playback.LoggingExceptionHandler;

import app.util2.OneShot;

import retrofit2.HttpException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Receives the HttpExceptions that ErrorHandler routes; it is built around ApiErrorHandler.
     */
    public final FunctionExceptionHandler apiErrorHandler;
    /**
     * Each error is wrapped in a OneShot; errorsLive is the read-only view that observers get.
     */
    public final MutableLiveData<OneShot<Throwable>> errors = new MutableLiveData<>();
    public final LiveData<OneShot<Throwable>> errorsLive = errors;
    /**
     * Last branch, for exceptions that no other type check matches.
     */
    public final LoggingExceptionHandler logger = new LoggingExceptionHandler("Got error", null, 2);
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final LiveData<Boolean> isLoading = loading;
    public final CoroutineExceptionHandler pageErrorHandler;
    /**
     * Holds an HTTP status code for a failed page load, or -135 when there is none.
     */
    public final MutableLiveData<OneShot<Integer>> pageErrors = new MutableLiveData<>();
    public final LiveData<OneShot<Integer>> pageErrorsLive = pageErrors;
    public final CoroutineExceptionHandler coroutineErrorHandler;
    /** The same handler as coroutineErrorHandler. */
    public final CoroutineExceptionHandler exceptionHandler;

    public static final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public final BaseViewModel viewModel;

        public ErrorHandler(CoroutineExceptionHandler.Key key, BaseViewModel baseViewModel) {
            super(key);
            this.viewModel = baseViewModel;
        }

        @Override
        public void handleException(CoroutineContext coroutineContext, Throwable exception) {
            // Loading is cleared before routing, so a failed job never leaves it true.
            // LiveData.setValue requires the main thread, and every branch relies on that.
            viewModel.loading.setValue(Boolean.FALSE);
            Timber.e(exception, exception.getLocalizedMessage());
            // Known app exceptions go straight to the UI; the rest are routed by type.
            if ((exception instanceof ProfileSaveException) || (exception instanceof ProfileDeleteException) || (exception instanceof NetworkException) || (exception instanceof ProfileLoadException) || (exception instanceof ProfileUpdateException) || (exception instanceof ProfileException)) {
                viewModel.errors.setValue(new OneShot<>(exception));
            } else if (exception instanceof StraumeApiError) {
                // Reported and then posted to errors.
                BaseViewModel.handleApiError(viewModel, (StraumeApiError) exception);
            } else if (exception instanceof HttpException) {
                viewModel.apiErrorHandler.handleException(coroutineContext, exception);
            } else {
                viewModel.logger.handleException(coroutineContext, exception);
            }
        }
    }

    public static final class ChainedErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public final CoroutineExceptionHandler delegate;
        public final Function1<? super Throwable, Unit> onError;

        public ChainedErrorHandler(CoroutineExceptionHandler.Key key, CoroutineExceptionHandler delegate, Function1<? super Throwable, Unit> onError) {
            super(key);
            this.delegate = delegate;
            this.onError = onError;
        }

        @Override
        public void handleException(CoroutineContext coroutineContext, Throwable exception) {
            // The delegate runs first; if it throws, onError is skipped.
            delegate.handleException(coroutineContext, exception);
            onError.invoke(exception);
        }
    }

    public BaseViewModel() {
        // ApiErrorHandler is an inner class, so it captures this view model.
        this.apiErrorHandler = new FunctionExceptionHandler(new ApiErrorHandler());
        final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.coroutineErrorHandler = new ErrorHandler(key, this);
        // One instance under two names; changing either field's initialiser must keep them the
        // same.
        this.exceptionHandler = coroutineErrorHandler;
        // Logs with its own message, then runs PageErrorHandler on the same throwable.
        this.pageErrorHandler = withErrorHandler(new LoggingExceptionHandler("Failed loading page or content", null, 2), new PageErrorHandler());
    }

    public static final void handleApiError(BaseViewModel baseViewModel, StraumeApiError straumeApiError) {
        // A null view model throws NullPointerException before anything is reported.
        Objects.requireNonNull(baseViewModel);
        ErrorReporter.reportError(straumeApiError, straumeApiError.getMessage(), null);
        baseViewModel.errors.setValue(new OneShot<Throwable>(straumeApiError));
    }

    @Override
    public void onCleared() {
        // Only logs the concrete class name.
        Timber.d(getClass() + " is cleared");
    }

    public LiveData<Boolean> getLoading() {
        return isLoading;
    }

    public final void postError(Throwable throwable) {
        // Uses setValue, so callers must be on the main thread.
        errors.setValue(new OneShot<Throwable>(throwable));
    }

    public final void setLoading(boolean value) {
        loading.setValue(value);
    }

    public final CoroutineExceptionHandler withErrorHandler(CoroutineExceptionHandler handler, Function1<? super Throwable, Unit> onError) {
        // A null handler is rejected at once.
        Intrinsics.checkNotNullParameter(handler, "<this>");
        return new ChainedErrorHandler(CoroutineExceptionHandler.Key, handler, onError);
    }

    /** The handler, then onError once it has handled the failure. */
    public final CoroutineExceptionHandler withExceptionHandler(CoroutineExceptionHandler handler, kotlin.jvm.functions.Function0<Unit> onError) {
        // The throwable is dropped, so onError cannot tell which failure fired it.
        return withErrorHandler(handler, throwable -> onError.invoke());
    }

    public final class ApiErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        public ApiErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable th) {
            Throwable it = th;
            Intrinsics.checkNotNullParameter(it, "it");
            // Any Throwable is converted by HttpErrors.toApiError and then takes the same
            // report-and-post path as a StraumeApiError.
            BaseViewModel.handleApiError(BaseViewModel.this, network.HttpErrors.toApiError(it));
            return Unit.INSTANCE;
        }
    }

    public final class PageErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        public PageErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable throwable) {
            Throwable exception = throwable;
            Intrinsics.checkNotNullParameter(exception, "it");
            // Loading is cleared first, as in ErrorHandler.
            BaseViewModel.this.loading.setValue(Boolean.FALSE);
            if (exception instanceof ProfileLoadException) {
                BaseViewModel.this.errors.setValue(new OneShot<>(exception));
            } else {
                // Only an HttpException carries a code (its HTTP status); other types fall back to -135.
                Throwable exception2 = !(exception instanceof HttpException) ? null : exception;
                // -135 is used when the error carries no API code
                final int i = exception2 != null ? ((HttpException) exception2).code() : -135;
                // For example, an HttpException with status 404 posts 404, while an IOException
                // posts -135.
                BaseViewModel.this.pageErrors.setValue(new OneShot<Integer>(i));
            }
            return Unit.INSTANCE;
        }
    }
}
