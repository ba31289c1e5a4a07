/*
 * Observer that merges a one-shot bundle into the activity's current intent extras and then
 * reloads content from that intent.
 */
package app.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import lv.lmt.straume.activity.PlayerActivity;

import app.util2.OneShot;

public final class IntentExtrasObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public IntentExtrasObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onChanged(T t) {
        OneShot<Bundle> oneShot = (OneShot<Bundle>) t;
        if (oneShot != null) {
            Bundle bundle = oneShot.consume();
            if (bundle != null) {
                // The extras are merged first so the load that follows sees them; keys already
                // present are overwritten by the bundle's values.
                this.activity.getIntent().putExtras(bundle);
                this.activity.loadContentFromIntent();
            }
        }
    }
}
