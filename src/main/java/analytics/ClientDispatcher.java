/*
 * Bundles many unrelated callbacks into one class with two untyped fields, first and second, whose
 * meaning depends on the constructor used. Each interface method casts the fields to the pair it
 * needs, so an object must only be used through the method that matches how it was built. For
 * example, the (UploadScheduler, String) form serves onUploadComplete, the (Context) form serves
 * readGservice and the (int, ByteStringFactory) form serves build. A shared instance from
 * getInstance reads settings until reset clears it.
 */
package analytics;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import backends.Destination;
import clock.WallClock;
import components.ComponentRegistry;
import gservices.GservicesTask;
import ipc.CompatMessenger;
import ipc.MessageClient;
import ipc.ResponseUnwrapper;
import listeners.FailureListener;
import loader.LoaderState;
import measurement.EventStore;
import measurement.LongPref;
import measurement.UploadCallback;
import measurement.UploadScheduler;
import messaging.IntentHandler;
import payload.Payload;
import scheduling.Uploader;
import support.BundleUtil;
import androidx.core.content.PermissionChecker;
import tasks.Callback;
import tasks.Response;
import tasks.ResponseHandler;
import tasks.ResultSource;
import transport.SyncGuard;
import app.tvpack2.TvPackRepository;
import app.user2.UserRepository;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class ClientDispatcher implements GservicesSource, SyncGuard.GuardedBlock, Callback, UploadCallback, FailureListener, ResponseHandler {
    /**
     * getInstance and reset both lock on the class, so creating and clearing this never
     * interleave.
     */
    public static ClientDispatcher instance;
    public final Object first;
    public final Object second;

    /**
     * Kind 1 gives two HashMaps for getMap. Kind 5 gives a ConcurrentHashMap (capacity 16, load
     * factor 0.75, concurrency 10) with a ReferenceQueue. Any other kind leaves both fields null,
     * the form whose readGservice returns null.
     */
    public ClientDispatcher(int kind, Void unused) {
        if (kind != 1) {
            if (kind != 5) {
                this.first = null;
                this.second = null;
                return;
            }
            this.first = new ConcurrentHashMap<>(16, 0.75F, 10);
            this.second = new ReferenceQueue<>();
            return;
        }
        this.first = new HashMap<>();
        this.second = new HashMap<>();
    }

    /**
     * Settles one upload for the scheduler in second. The sent row ids are taken from pendingIds,
     * which is cleared at once; they are released for retry on failure or deleted on success.
     * Example: 204 without an error succeeds, while 200 with an error, or 429, fails.
     */
    @Override // measurement.UploadCallback
    public void onUploadComplete(String url, int status, Throwable error, byte[] response, Map headers) {
        UploadScheduler uploadScheduler = (UploadScheduler) this.second;
        uploadScheduler.lockUpload();
        uploadScheduler.prepare();
        try {
            // An empty body keeps the logged size at 0 instead of failing on null.
            if (response == null) {
                response = new byte[0];
            }
            List<Long> list = uploadScheduler.pendingIds;
            uploadScheduler.pendingIds = null;
            if (status != 200 && status != 204 || error != null) {
                uploadScheduler.host.getLogger().debug.log("Network upload failed. Will retry later. code, error", Integer.valueOf(status), error);
                LongPref lastAttempt = uploadScheduler.host.getPrefs().lastAttempt;
                // The clock is only null-checked here; the stored time comes straight from
                // System.currentTimeMillis.
                Objects.requireNonNull((WallClock) uploadScheduler.host.clock);
                lastAttempt.set(System.currentTimeMillis());
                // Service Unavailable (503) and Too Many Requests (429) also stamp lastRetry.
                if (status == 503 || status == 429) {
                    LongPref lastRetry = uploadScheduler.host.getPrefs().lastRetry;
                    Objects.requireNonNull((WallClock) uploadScheduler.host.clock);
                    lastRetry.set(System.currentTimeMillis());
                }
                uploadScheduler.getStore().releaseBatches(list);
                uploadScheduler.scheduleNext();
            } else {
                try {
                    LongPref lastSuccess = uploadScheduler.host.getPrefs().lastSuccess;
                    Objects.requireNonNull((WallClock) uploadScheduler.host.clock);
                    lastSuccess.set(System.currentTimeMillis());
                    uploadScheduler.host.getPrefs().lastAttempt.set(0L);
                    uploadScheduler.scheduleNext();
                    uploadScheduler.host.getLogger().debug.log("Successful upload. Got network response. code, size", Integer.valueOf(status), Integer.valueOf(response.length));
                    // All deletes share one store transaction. setTransactionSuccessful is reached
                    // only if the loop finishes, while endTransaction runs on every path.
                    uploadScheduler.getStore().beginTransaction();
                    try {
                        for (Long l : list) {
                            try {
                                EventStore store = uploadScheduler.getStore();
                                long rowId = l;
                                store.checkOnWorkerThread();
                                store.checkInitialized();
                                SQLiteDatabase database = store.getWritableDatabase();
                                String[] args = {String.valueOf(rowId)};
                                try {
                                    // Each id must remove exactly one queue row; any other count
                                    // becomes an SQLiteException.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    store.getLogger().error.log("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // A failed delete is tolerated only for ids in retryIds. Any other
                                // failure ends the loop and reaches the outer handler.
                                List<Long> list2 = uploadScheduler.retryIds;
                                if (list2 == null || !list2.contains(l)) {
                                    throw e;
                                }
                            }
                        }
                        uploadScheduler.getStore().setTransactionSuccessful();
                    } finally {
                        uploadScheduler.getStore().endTransaction();
                    }
                    uploadScheduler.retryIds = null;
                    // If the config is enabled and rows are still waiting, another upload is
                    // scheduled at once; otherwise retryDelay goes back to -1.
                    if (uploadScheduler.getConfig().isEnabled() && uploadScheduler.hasPending()) {
                        uploadScheduler.scheduleUpload();
                    } else {
                        uploadScheduler.retryDelay = -1L;
                        uploadScheduler.scheduleNext();
                    }
                    uploadScheduler.backoffUntil = 0L;
                } catch (SQLiteException e2) {
                    uploadScheduler.host.getLogger().error.log("Database error while trying to delete uploaded bundles", e2);
                    Objects.requireNonNull((WallClock) uploadScheduler.host.clock);
                    // A database error records the current elapsed-realtime value in backoffUntil,
                    // which is logged as the time upload was disabled.
                    uploadScheduler.backoffUntil = SystemClock.elapsedRealtime();
                    uploadScheduler.host.getLogger().debug.log("Disable upload, time", Long.valueOf(uploadScheduler.backoffUntil));
                }
            }
        } finally {
            // Runs on every outcome, including exceptions, so uploading is cleared and
            // finishUpload always follows the lockUpload call at the start.
            uploadScheduler.uploading = false;
            uploadScheduler.finishUpload();
        }
    }

    /**
     * A non-null exception becomes the error of the result source in first; otherwise the payload
     * in second becomes its value.
     */
    @Override // listeners.FailureListener
    public void onFailure(Exception exc) {
        ResultSource resultSource = (ResultSource) this.first;
        Payload payload = (Payload) this.second;
        ComponentRegistry registry = LoaderState.registry;
        if (exc != null) {
            resultSource.setError(exc);
        } else {
            resultSource.setValue(payload);
        }
    }

    @Override // tasks.ResponseHandler
    public void deliver(Response response) {
        ((IntentHandler) this.first).complete((Intent) this.second);
    }

    /**
     * Runs under SyncGuard and loads the uploader's stored events for the destination held in
     * second.
     */
    @Override // transport.SyncGuard.GuardedBlock
    public Object get() {
        Uploader uploader = (Uploader) this.first;
        Destination destination = (Destination) this.second;
        return uploader.eventStore.loadEvents(destination);
    }

    /**
     * Reads one setting through BundleUtil.execute. Returns null when no context is held, or when
     * the read throws IllegalStateException or SecurityException; that failure is logged together
     * with the key.
     */
    @Override // analytics.GservicesSource
    public Object readGservice(String key) {
        Context context = (Context) this.first;
        String value = null;
        if (context != null) {
            try {
                value = (String) BundleUtil.execute(new GservicesTask(this, key));
            } catch (IllegalStateException | SecurityException e) {
                String valueOf = String.valueOf(key);
                Log.e("GservicesLoader",
                        valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf)
                        : new String("Unable to read GServices for: "), e);
            }
        }
        return value;
    }

    /**
     * The writer must have filled the whole array. With size 10 and 7 bytes written, spaceLeft is
     * 3, so an IllegalStateException is thrown instead of a ByteString being returned.
     */
    public ByteString build() {
        if (((CodedOutputStream) this.first).spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new ArrayByteString((byte[]) this.second);
    }

    /**
     * Takes the message client from first and the request bundle from second. If the response
     * succeeded and its data bundle carries the messenger key checked below, the same bundle is
     * sent again via buildRequest and unwrapped by ResponseUnwrapper. Any other response passes
     * through unchanged.
     */
    @Override // tasks.Callback
    public Object then(Response response) {
        MessageClient messageClient = (MessageClient) this.first;
        Bundle bundle = (Bundle) this.second;
        Objects.requireNonNull(messageClient);
        if (response.isSuccess()) {
            Bundle data = (Bundle) response.getData();
            if (data != null && data.containsKey("google.messenger")) {
                response = messageClient.buildRequest(bundle).thenRun(Runnable::run, ResponseUnwrapper.INSTANCE);
            }
        }
        return response;
    }

    /**
     * Allocates a size-byte array and a writer over it, which build later checks and wraps.
     */
    public ClientDispatcher(int size, ByteStringFactory unused) {
        this.second = new byte[size];
        Logger logger = CodedOutputStream.logger;
        this.first = new CodedOutputStream.ArrayWriter((byte[]) this.second, size);
    }

    /**
     * Nothing is checked here, so a mismatched pair only fails at the cast inside the method
     * called later.
     */
    public ClientDispatcher(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Observes the settings URI and its descendants until reset unregisters the observer.
     */
    public ClientDispatcher(Context context) {
        this.first = context;
        this.second = new ContentChangeObserver();
        context.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, (ContentObserver) this.second);
    }

    /**
     * Chooses by interface descriptor: the platform messenger goes in first and the compat
     * messenger in second, with the other field left null. Any other descriptor, null included, is
     * logged and rejected with RemoteException.
     */
    public ClientDispatcher(IBinder iBinder) throws RemoteException {
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.first = new Messenger(iBinder);
            this.second = null;
            return;
        }
        if (!"com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            String valueOf = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient",
                    valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf)
                    : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
        this.second = new CompatMessenger(iBinder);
        this.first = null;
    }

    /**
     * The order is swapped relative to the parameters, because onUploadComplete reads the
     * scheduler from second.
     */
    public ClientDispatcher(UploadScheduler uploadScheduler, String origin) {
        this.second = uploadScheduler;
        this.first = origin;
    }

    /**
     * A null repository fails in the Kotlin check before anything is stored.
     */
    public ClientDispatcher(UserRepository userRepository, TvPackRepository tvPackRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvPackRepository, "tvPackRepository");
        this.first = userRepository;
        this.second = tvPackRepository;
    }

    /**
     * If the read-settings permission is granted (result 0), the shared instance is the observing
     * context form; otherwise it is the empty form. The choice stays in place until reset, even if
     * the permission is granted later.
     */
    public static ClientDispatcher getInstance(Context context) {
        synchronized (ClientDispatcher.class) {
            if (instance == null) {
                instance = PermissionChecker.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                        ? new ClientDispatcher(context) : new ClientDispatcher(0, (Void) null);
            }
            return instance;
        }
    }

    /**
     * Unregisters only when both a context and an observer are held, then always clears the
     * instance so the next getInstance checks the permission again.
     */
    public static synchronized void reset() {
        ClientDispatcher current = ClientDispatcher.instance;
        if (current != null) {
            Object context = current.first;
            if ((Context) context != null && (ContentObserver) current.second != null) {
                ((Context) context).getContentResolver().unregisterContentObserver((ContentObserver) ClientDispatcher.instance.second);
            }
        }
        ClientDispatcher.instance = null;
    }

    /**
     * Only the kind-1 form holds maps in both fields. On kind 5 the second field is a
     * ReferenceQueue, so the cast throws ClassCastException.
     */
    public Map getMap(boolean useSecond) {
        return (Map) (useSecond ? this.second : this.first);
    }
}
