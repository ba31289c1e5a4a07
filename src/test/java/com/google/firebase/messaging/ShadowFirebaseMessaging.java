/*
 * Robolectric shadow of FirebaseMessaging that lets tests get an instance and a token without any
 * Firebase setup. getInstance builds the real class through its nine-parameter constructor with
 * every argument null. The shadowed constructor ignores those arguments, and getToken returns a
 * fixed string.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** Firebase can't reach its servers here: the messaging token is a fixed string. */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    /**
     * These types must match a FirebaseMessaging constructor exactly, or Shadow.newInstance cannot
     * find it.
     */
    private static final Class<?>[] CONSTRUCTOR = {com.google.firebase.FirebaseApp.class,
            com.google.firebase.iid.internal.FirebaseInstanceIdInternal.class,
            com.google.firebase.installations.FirebaseInstallationsApi.class,
            com.google.android.datatransport.TransportFactory.class, com.google.firebase.events.Subscriber.class,
            Metadata.class, GmsRpc.class,
            java.util.concurrent.Executor.class, java.util.concurrent.Executor.class};

    @Implementation
    protected void __constructor__(com.google.firebase.FirebaseApp app,
            com.google.firebase.iid.internal.FirebaseInstanceIdInternal iid,
            com.google.firebase.installations.FirebaseInstallationsApi installations,
            com.google.android.datatransport.TransportFactory transport, com.google.firebase.events.Subscriber subscriber,
            Metadata metadata, GmsRpc rpc,
            java.util.concurrent.Executor taskExecutor, java.util.concurrent.Executor initExecutor) {
    }

    @Implementation
    public static FirebaseMessaging getInstance() {
        return Shadow.newInstance(FirebaseMessaging.class, CONSTRUCTOR, new Object[CONSTRUCTOR.length]);
    }

    @Implementation
    public Task<String> getToken() {
        // The task is already complete, so callers' listeners run without waiting.
        return Tasks.forResult("test-firebase-token");
    }
}
