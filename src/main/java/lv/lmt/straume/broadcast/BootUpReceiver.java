/*
 * Schedules background work with WorkManager in response to broadcasts. onReceive picks one branch
 * by intent action. Boot completion and "reschedule" call scheduleWorkers, "emergency_sync" also
 * enqueues a one-time expedited sync, and "stop_all_workers" only clears work via runStartupTasks.
 * scheduleWorkers starts with runStartupTasks, so each rescheduling cancels and prunes existing
 * work before it enqueues two unique periodic requests. All of these requests share the
 * connected-network constraints built in the constructor.
 */
package lv.lmt.straume.broadcast;

import androidx.work.impl.utils.CancelWorkRunnable;

import timber.log.Timber;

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

import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import kotlin.jvm.internal.Intrinsics;

public final class BootUpReceiver extends InjectingBootUpReceiver {

    public final androidx.work.Constraints constraints;
    /**
     * Every request built in this class uses these shared constraints, so all workers wait for the
     * same NetworkType.CONNECTED condition.
     */
    public BootUpReceiver() {
        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        this.constraints = builder.build();
    }

    /**
     * Only the boot branch of onReceive reads this field, so it has to be assigned before a
     * BOOT_COMPLETED broadcast arrives.
     */
    public SelectedChannelStore hasChosenProfileSinceLastBootUseCase;

    /**
     * Both runnables go to WorkManager's task executor in this order, and this method
     * returns without waiting for either to finish.
     */
    public final void runStartupTasks(Context context) {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        Objects.requireNonNull(workManager);
        // cancelAllWork cancels every unfinished request of the app and pruneWork drops finished
        // work records. The stop branch calls only this method, so nothing is enqueued again
        // afterwards.
        workManager.cancelAllWork();
        workManager.pruneWork();
    }

    public final void scheduleWorkers(Context context) {
        // Called first so that cancel and prune are issued before the enqueues below. Otherwise
        // KEEP would find the old requests still pending and ignore the new ones.
        runStartupTasks(context);

        Timber.d("Scheduling TV program sync");
        // 900000 ms is a 15-minute period. The tag string is reused below as the unique work name.
        WorkRequest.Builder syncBuilder = new PeriodicWorkRequest.Builder(SyncWorker.class, 900000L, TimeUnit.MILLISECONDS);
        syncBuilder.addTag("Sync_worker_tag_production");
        // LINEAR backoff adds 10 seconds per attempt, so a retried sync waits 10 s, then 20 s,
        // then 30 s and so on.
        syncBuilder.setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS);
        WorkRequest sync = ((PeriodicWorkRequest.Builder) syncBuilder.setConstraints(constraints)).build();

        Intrinsics.checkNotNullExpressionValue(sync, "Builder(SyncWorker::clas\u2026nts)\n            .build()");
        androidx.work.WorkManager.getInstance(context).enqueueUniquePeriodicWork("Sync_worker_tag_production", androidx.work.ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) sync);

        Timber.d("Scheduling recommendations update");

        Timber.d("Booting up the recommendations service");
        WorkRequest.Builder work2;
        // API 26 and up get RecommendationsWorker, older versions get
        // CompatibilityRecommendationsWorker. Both repeat every 1800000 ms (30 minutes) and share
        // the unique name "recommendations_task".
        if (Build.VERSION.SDK_INT >= 26) {
            work2 = new PeriodicWorkRequest.Builder(RecommendationsWorker.class, 1800000L, TimeUnit.MILLISECONDS);
            work2.addTag("recommendations_worker_tag");
        } else {
            work2 = new PeriodicWorkRequest.Builder(CompatibilityRecommendationsWorker.class, 1800000L, TimeUnit.MILLISECONDS);
            work2.addTag("compatibility_recommendations_worker_tag");
        }
        PeriodicWorkRequest work = (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) work2.setConstraints(constraints)).build();
        Intrinsics.checkNotNullExpressionValue(work, "if (Build.VERSION.SDK_IN\u2026       .build()\n        }");
        androidx.work.WorkManager.getInstance(context).enqueueUniquePeriodicWork("recommendations_task", androidx.work.ExistingPeriodicWorkPolicy.KEEP, work);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Timber.d("BootUpReceiver initiated " + intent.getAction());

        // The boot check is a case-sensitive comparison behind a null check. The other three use
        // Intrinsics.areEqual, which tolerates a null action. The actions are distinct strings, so
        // at most one flag is true, and an unknown action does nothing here.
        boolean bootUpReceiver = intent.getAction() != null && kotlin.text.StringsKt.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED", false);
        boolean reschedule = Intrinsics.areEqual(intent.getAction(), "reschedule");
        boolean emergencySync = Intrinsics.areEqual(intent.getAction(), "emergency_sync");
        boolean stopAllWorkers = Intrinsics.areEqual(intent.getAction(), "stop_all_workers");

        if (bootUpReceiver) {
            var hasChosenProfileSinceLastBootUseCase = this.hasChosenProfileSinceLastBootUseCase;
            // If the field was never set, Intrinsics.throwUninitializedPropertyAccessException runs and a NullPointerException follows, so no
            // workers are scheduled.
            if (hasChosenProfileSinceLastBootUseCase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setHasChosenProfileSinceLastBootTimeUseCase");
                throw null;
            }
            // The flag is reset only on boot, and before scheduling. The reschedule and emergency
            // branches leave it untouched.
            hasChosenProfileSinceLastBootUseCase.setHasChosenProfileAfterReboot(false);
            scheduleWorkers(context);
        } else if (reschedule) {
            scheduleWorkers(context);
        } else if (emergencySync) {
            scheduleWorkers(context);

            // Built after scheduleWorkers so that its cancelAllWork is issued before this request
            // exists. DROP_WORK_REQUEST discards the request when no expedited quota is left, and
            // REPLACE cancels a still pending emergency sync of the same name.
            WorkRequest.Builder syncBuilder = new OneTimeWorkRequest.Builder(SyncWorker.class);
            syncBuilder.setExpedited(androidx.work.OutOfQuotaPolicy.DROP_WORK_REQUEST);
            syncBuilder.addTag("emergency_sync_tag");
            WorkRequest sync = ((OneTimeWorkRequest.Builder) syncBuilder.setConstraints(constraints)).build();
            Intrinsics.checkNotNullExpressionValue(sync, "Builder(SyncWorker::clas\u2026nts)\n            .build()");
            androidx.work.WorkManager.getInstance(context).enqueueUniqueWork("emergency_sync_tag", ExistingWorkPolicy.REPLACE, Collections.singletonList((OneTimeWorkRequest) sync));
        } else if (stopAllWorkers) {
            runStartupTasks(context);
        }

    }
}
