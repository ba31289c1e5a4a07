package drm;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Simple background executor.
 */
public final class KeyRequestDispatcher {

    /**
     * Guards pendingCallbacks and busy.
     */
    public static final Object lock = new Object();

    public static final List<ResponseCallback> pendingCallbacks = new ArrayList<>();
    public static HandlerThread thread;
    public static DispatchHandler handler;
    public static boolean busy;

    // Just a convenience holder for data until the thread space is entered
    public static class PendingRequest {
        public final UUID uuid;
        public final ProvisionRequest request;
        public final ResponseCallback callback;
        public final MediaDrmCallback drm;

        public PendingRequest(UUID uuid, ProvisionRequest request, ResponseCallback callback, MediaDrmCallback drm) {
            this.uuid = uuid;
            this.request = request;
            this.callback = callback;
            this.drm = drm;
        }
    }

    @SuppressLint("HandlerLeak")
    public static class DispatchHandler extends Handler {

        public DispatchHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // The callbacks below run on this dispatch thread.
            PendingRequest request = (PendingRequest) msg.obj;
            try {
                // This method acquires the provisioning response
                byte[] result = request.drm.executeProvisionRequest(request.uuid, request.request);
                // The requester receives the response outside lock. Pending callbacks receive null
                // while lock is held.
                request.callback.onSuccess(result);
                synchronized (lock) {
                    // All pending callbacks simply get acknowledgment
                    for (ResponseCallback callback : pendingCallbacks) {
                        callback.onSuccess(null);
                    }
                    pendingCallbacks.clear();
                    busy = false;
                }
            } catch (Exception e) {
                request.callback.onError(new DispatchException(e));
                synchronized (lock) {
                    // All pending callbacks get the error
                    for (ResponseCallback callback : pendingCallbacks) {
                        // Pending callbacks receive the wrapped exception.
                        callback.onError(new DispatchException(e));
                    }
                    pendingCallbacks.clear();
                    busy = false;
                }
            } finally {
                // Each handler thread serves one request and then stops. These fields are cleared
                // outside lock, so a new thread and handler are needed for the next request.
                thread.quitSafely();
                thread = null;
                handler = null;
            }
        }
    }

    public interface ResponseCallback {
        /**
         * May be executed on the calling thread or on the internal provisioning dispatch thread.
         *
         * @param context The provisioning response, or null for pending callbacks.
         */
        void onSuccess(Object context);

        /**
         * May be executed on the calling thread or on the internal provisioning dispatch thread.
         *
         * @param exception The reported error.
         */
        void onError(DispatchException exception);
    }

    public static final class DispatchException extends Exception {

        public DispatchException(Exception e) {
            super(e);
        }
    }
}
