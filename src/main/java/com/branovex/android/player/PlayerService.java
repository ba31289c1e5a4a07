package com.branovex.android.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import timber.log.Timber;

/**
 * A service used to run the player in background.
 * This service doesn't do much at this moment. It only logs its lifecycle and leaves the foreground state when destroyed.
 */
public class PlayerService extends Service {

    private static final String TAG = "PlayerService";

    /**
     * Each bind gets a new LocalBinder, which has no members, so binding only keeps the service
     * running while bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Timber.tag(TAG).d("Binding to player service");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG).d("Created PlayerService [" + hashCode() + "]");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.tag(TAG).d("Destroyed PlayerService [" + hashCode() + "]");
        // Passing true also removes the notification shown while the service was in the
        // foreground.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class LocalBinder extends Binder {

    }

}
