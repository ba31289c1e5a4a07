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

/**
 * Coroutine body that starts the download test on the fragment's speed tester. create passes on
 * only the fragment, so each run gets a fresh instance.
 */
@DebugMetadata(c = "lv.lmt.straume.fragment.SpeedTestFragment$startDownloadTest$1", f = "SpeedTestFragment.kt", l = {}, m = "invokeSuspend")
public final class SpeedTestDownloadContinuation extends SuspendLambda implements Function2 {
    public final SpeedTestFragment fragment;

    public SpeedTestDownloadContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpeedTestDownloadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeedTestDownloadContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        lc.e_2 speedTester = this.fragment.speedTester;
        int reportInterval = speedTester.h;
        // Periodic progress reports run only when an interval is configured
        if (reportInterval != -1) {
            lc.f_2 task = speedTester.g;
            // The u flag keeps reports from being scheduled twice, and it is set only after
            // scheduling.
            if (!task.u) {
                ScheduledExecutorService reportExecutor = task.x;
                // A missing or shut-down executor is replaced with a single-thread scheduled pool
                // before it is used.
                if (reportExecutor == null || reportExecutor.isShutdown()) {
                    task.x = Executors.newScheduledThreadPool(1);
                }
                ScheduledExecutorService executor = speedTester.g.x;
                lc.d_2 reportTask = new lc.d_2(speedTester);
                long interval = reportInterval;
                // The first report comes after one interval and then one every interval, in
                // milliseconds. For example, 500 gives reports at 500, 1000 and 1500 ms.
                executor.scheduleAtFixedRate(reportTask, interval, interval, TimeUnit.MILLISECONDS);
                speedTester.g.u = true;
            }
        }
        // The download starts whether or not progress reporting was set up.
        speedTester.g.C("http://static.speedtest.example/files/10mb.xxx");
        return Unit.INSTANCE;
    }
}
