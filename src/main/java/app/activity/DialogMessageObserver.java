/*
 * Consumes a Pair of String and Integer and passes both, in that order, to BaseActivity.showToast.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import kotlin.Pair;

public final class DialogMessageObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public DialogMessageObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Pair<String, Integer> it2 = (Pair<String, Integer>) content;
                // The second element is unboxed through Number, so a null second element throws
                // NullPointerException.
                this.fragment.showToast((String) it2.getFirst(), ((Number) it2.getSecond()).intValue());
            }
        }
    }
}
