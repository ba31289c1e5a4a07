package lv.lmt.straume.broadcast;

import a2.c_2;

import ak.a_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import injection.InjectingBootUpReceiver;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lv.lmt.straume.worker.CompatibilityRecommendationsWorker;
import lv.lmt.straume.worker.RecommendationsWorker;
import lv.lmt.straume.worker.SyncWorker;

import app.favorites.SelectedChannelStore;

import q1.d_2;
import q1.k_2;
import q1.l_2;
import q1.m_2;
import q1.o_2;
import q1.s_2;

import kotlin.jvm.internal.Intrinsics;

public final class BootUpReceiver extends InjectingBootUpReceiver {

    public final q1.b_2 constraints;
    /**
     * Every request built in this class uses these shared constraints, so all workers wait for the
     * same l_2.CONNECTED condition.
     */
    public BootUpReceiver() {
        q1.b_2.a_2 builder = new q1.b_2.a_2();
        builder.a = l_2.CONNECTED;
        this.constraints = new q1.b_2(builder);
    }

    public SelectedChannelStore hasChosenProfileSinceLastBootUseCase;

    /**
     * Both runnables go to the executor behind workManager.d in this order, and this method
     * returns without waiting for either to finish.
     */
    public final void runStartupTasks(Context context) {
        r1.k_2 workManager = r1.k_2.f(context);
        Objects.requireNonNull(workManager);
        c_2 cancelAllRunnable = new c_2(workManager);
        ((c2.b_2) workManager.d).a.execute(cancelAllRunnable);
        a2.k_2 pruneRunnable = new a2.k_2(workManager);
        ((c2.b_2) workManager.d).a.execute(pruneRunnable);
    }

    public final void scheduleWorkers(Context context) {
        runStartupTasks(context);

        a_2.a.a("Scheduling TV program sync");
        // 900000 ms is a 15 minute repeat interval.
        s_2.a_2 syncBuilder = new o_2.a_2(SyncWorker.class, 900000L, TimeUnit.MILLISECONDS);
        syncBuilder.d.add("Sync_worker_tag_production");
        syncBuilder.a = true;
        z1.o_2 syncSpec = syncBuilder.c;
        syncSpec.l = 1;
        // Backoff delay of 10 seconds, kept within the allowed range
        long backoffMillis = TimeUnit.SECONDS.toMillis(10L);
        // 18000000 ms is 5 hours and 10000 ms is 10 seconds. The 10 second value equals the
        // minimum, so neither branch changes it.
        if (backoffMillis > 18000000L) {
            k_2.c().f(z1.o_2.s, "Backoff delay duration exceeds maximum value");
            backoffMillis = 18000000L;
        }
        if (backoffMillis < 10000L) {
            k_2.c().f(z1.o_2.s, "Backoff delay duration less than minimum value");
            backoffMillis = 10000L;
        }
        syncSpec.m = backoffMillis;
        s_2 sync = ((o_2.a_2) syncBuilder.d(constraints)).a();

        Intrinsics.checkNotNullExpressionValue(sync, "Builder(SyncWorker::clas\u2026nts)\n            .build()");
        // The sync job is enqueued under a fixed unique name, so every boot or "reschedule"
        // broadcast targets the same named periodic job.
        r1.k_2.f(context).d("Sync_worker_tag_production", 1, (o_2) sync);

        a_2.a.a("Scheduling recommendations update");

        a_2.a.a("Booting up the recommendations service");
        s_2.a_2 work2;
        // On API 26 and up the newer worker is used. Either choice runs every 30 minutes (1800000
        // ms) under the name "recommendations_task", with a tag that differs by branch.
        if (Build.VERSION.SDK_INT >= 26) {
            work2 = new o_2.a_2(RecommendationsWorker.class, 1800000L, TimeUnit.MILLISECONDS);
            work2.d.add("recommendations_worker_tag");
        } else {
            work2 = new o_2.a_2(CompatibilityRecommendationsWorker.class, 1800000L, TimeUnit.MILLISECONDS);
            work2.d.add("compatibility_recommendations_worker_tag");
        }
        o_2 work = (o_2) ((o_2.a_2) work2.d(constraints)).a();
        Intrinsics.checkNotNullExpressionValue(work, "if (Build.VERSION.SDK_IN\u2026       .build()\n        }");
        r1.k_2.f(context).d("recommendations_task", 1, work);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        a_2.a.a("BootUpReceiver initiated " + intent.getAction());

        // The boot check runs only when the action is non-null. The other three checks take the
        // action as it is.
        boolean bootUpReceiver = intent.getAction() != null && fe.h_2.W(intent.getAction(), "android.intent.action.BOOT_COMPLETED", false, 2);
        boolean reschedule = Intrinsics.areEqual(intent.getAction(), "reschedule");
        boolean emergencySync = Intrinsics.areEqual(intent.getAction(), "emergency_sync");
        boolean stopAllWorkers = Intrinsics.areEqual(intent.getAction(), "stop_all_workers");

        // The branches are exclusive and checked in this order. Any other action only gets logged.
        if (bootUpReceiver) {
            var hasChosenProfileSinceLastBootUseCase = this.hasChosenProfileSinceLastBootUseCase;
            // If the field was never set, Intrinsics.throwUninitializedPropertyAccessException runs and a NullPointerException follows, so no
            // workers are scheduled.
            if (hasChosenProfileSinceLastBootUseCase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setHasChosenProfileSinceLastBootTimeUseCase");
                throw null;
            }
            // The flag is cleared on every boot, before any worker is scheduled.
            hasChosenProfileSinceLastBootUseCase.setHasChosenProfileAfterReboot(false);
            scheduleWorkers(context);
        } else if (reschedule) {
            scheduleWorkers(context);
        } else if (emergencySync) {
            runStartupTasks(context);

            s_2.a_2 syncBuilder = new m_2.a_2(SyncWorker.class);
            z1.o_2 syncSpec = syncBuilder.c;
            syncSpec.q_3 = true;
            syncSpec.r = 1;
            syncBuilder.d.add("emergency_sync_tag");
            s_2 sync = ((m_2.a_2) syncBuilder.d(constraints)).a();
            Intrinsics.checkNotNullExpressionValue(sync, "Builder(SyncWorker::clas\u2026nts)\n            .build()");
            // With REPLACE, a second emergency request replaces one still pending under this name.
            r1.k_2.f(context).e("emergency_sync_tag", d_2.REPLACE, Collections.singletonList((m_2) sync));
        } else if (stopAllWorkers) {
            // This action schedules nothing new.
            runStartupTasks(context);
        }

    }
}
