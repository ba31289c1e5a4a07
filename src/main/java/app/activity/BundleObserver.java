/*
 * Consumes a OneShot event carrying a Bundle and starts a new PlayerActivity with that bundle as
 * its extras. Null wrappers and null contents are ignored.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class BundleObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public BundleObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Bundle bundle = (Bundle) content;
                // The current activity serves as the intent's context, and putExtras copies the
                // bundle's entries into the intent.
                this.activity.startActivity(new Intent(this.activity, PlayerActivity.class).putExtras(bundle));
            }
        }
    }
}
