/*
 * Forwards errors posted as OneShot values to the owner fragment's app status view model.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

public final class ErrorObserver<T> implements Observer {
    public final BaseFragment owner;

    public ErrorObserver(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            // consume is called before the null check on its result, and only a non-null value,
            // cast to Throwable, reaches handleError.
            Object consume = oneShot.consume();
            if (consume != null) {
                Throwable th2 = (Throwable) consume;
                BaseFragment baseFragment = this.owner;
                int i10 = BaseFragment.DEFAULT_INDEX;
                baseFragment.getAppStatusViewModel().handleError(th2);
            }
        }
    }
}
