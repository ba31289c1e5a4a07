/*
 * Starts an Activity for each one-shot Intent event the countdown fragment receives. The consumed
 * content is cast to Intent and passed to the fragment's startActivity. A null event or null
 * content starts nothing.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.CountdownFragment;
import app.util2.OneShot;

public final class CountdownIntentObserver<T> implements Observer {
    public final CountdownFragment fragment;

    @Override
    public void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object data = event.consume();
            if (data != null) {
                Intent intent = (Intent) data;
                CountdownFragment fragment = this.fragment;
                fragment.startActivity(intent);
            }
        }
    }

    public CountdownIntentObserver(CountdownFragment fragment) {
        this.fragment = fragment;
    }
}
