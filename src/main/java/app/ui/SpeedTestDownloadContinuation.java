/*
 * Coroutine body that starts a download speed test on the fragment's speed tester against the
 * configured speed test URL. It has no suspension points, so invokeSuspend runs straight through
 * in one step and returns Unit.
 */
package app.ui;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import lv.lmt.straume.fragment.SpeedTestFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "lv.lmt.straume.fragment.SpeedTestFragment$startDownloadTest$1", f = "SpeedTestFragment.kt", l = {}, m = "invokeSuspend")
public final class SpeedTestDownloadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeedTestFragment fragment;

    public SpeedTestDownloadContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs it, so each launch gets its own
        // continuation.
        return ((SpeedTestDownloadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeedTestDownloadContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        fr.bmartel.speedtest.SpeedTestSocket speedTester = this.fragment.speedTester;
        speedTester.startDownload(app.di2.ServerSettings.speedTestUrl());
        return Unit.INSTANCE;
    }
}
