/*
 * Sends Timber warnings and errors to Firebase Crashlytics. Each log call launches a coroutine on
 * the default dispatcher in a new scope. That coroutine checks the priority, records the message,
 * and records the throwable when there is one. If sending fails, the exception goes to a
 * LoggingExceptionHandler, which forwards it to the global handler with a fixed message.
 */
package app.playback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

public final class CrashlyticsLogTree extends Timber.Tree {
    // Error (6) and warning (5) priorities are sent to Crashlytics
    public final List<Integer> reportedPriorities = kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 5});

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        // This local class captures priority, message and throwable from the enclosing call, so
        // each launch works on its own log entry.
        @DebugMetadata(c = "lv.lmt.straume.common.util.CrashlyticsLogTree$log$1", f = "CrashlyticsLogTree.kt", l = {}, m = "invokeSuspend")
        final class LogSendJob extends SuspendLambda implements Function2<Object, Object, Object> {
            LogSendJob(Continuation<?> completion) {
                super(2, (Continuation<Object>) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // Builds a fresh job bound to the given completion and runs it at once, so one
                // instance is never resumed twice.
                return new LogSendJob((Continuation<?>) completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                kotlin.ResultKt.throwOnFailure(result);
                List<Integer> priorities = CrashlyticsLogTree.this.reportedPriorities;
                // The filter runs inside the coroutine, so a coroutine is launched even for debug
                // and info logs, which then return here.
                if (!priorities.contains(Integer.valueOf(priority))) {
                    return Unit.INSTANCE;
                }
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log(message);
                if (throwable != null) {
                    // The exception is recorded separately from the log line, so Crashlytics keeps
                    // both the message and the stack trace.
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LogSendJob(completion);
            }
        }
        // Mask 2 makes the handler drop its callback, so failures reach only the global handler.
        // The new scope is not tied to any lifecycle, and the null completion is replaced when
        // launch calls create.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(new LoggingExceptionHandler("Error sending log to crashlytics", null, 2))), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogSendJob(null));
    }
}
