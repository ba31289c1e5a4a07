/*
 * Consumes a OneShot Unit event and runs whatever retry action the BaseActivity currently holds.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CallbackObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public CallbackObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Unit unit = (Unit) content;
                // The retry action is read when the event arrives, not at construction. A null
                // action makes the event do nothing.
                Function0<Unit> retryAction = this.fragment.getRetryAction();
                if (retryAction != null) {
                    retryAction.invoke();
                }
            }
        }
    }
}
