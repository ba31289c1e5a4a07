/*
 * A one-argument suspend block that posts the current time, formatted with seconds, into
 * TechInfoDetailsViewModel's mutableAppVersion each time it runs. invoke builds a fresh copy bound
 * to the given continuation and runs it straight through, since the body has no suspension point.
 */
package app.viewmodel.coroutines;

import app.tv.util.TvHelpers;
import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import kotlin.Unit;
import org.joda.time.DateTime;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.TechInfoDetailsViewModel$startClockUpdateJob$1", f = "TechInfoDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClockUpdateJobLambda extends SuspendLambda implements Function1<Object, Object> {
    public final TechInfoDetailsViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        // Each call gets its own instance, so runs share no coroutine state; Unit is passed in as
        // the successful starting result.
        return (new ClockUpdateJobLambda(this.viewModel, (Continuation<? super ClockUpdateJobLambda>) (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before anything is posted.
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.mutableAppVersion.postValue(TvHelpers.formatDateTimeWithSeconds(new DateTime()));
        return Unit.INSTANCE;
    }

    public ClockUpdateJobLambda(TechInfoDetailsViewModel techInfoDetailsViewModel, Continuation<? super ClockUpdateJobLambda> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = techInfoDetailsViewModel;
    }

    /** The lambda as the tech info loader hands it to launchPeriodically, before any run. */
    public ClockUpdateJobLambda(TechInfoDetailsViewModel techInfoDetailsViewModel) {
        // A null completion leaves this instance unbound; invoke creates the bound copy that
        // actually runs.
        this(techInfoDetailsViewModel, null);
    }
}
