/*
 * Turns a one-shot error code event into an error screen. The consumed code is packed into the
 * arguments of a new PageNotFoundFragment. That fragment then replaces the countdown fragment's
 * content through its child fragment manager.
 */
package app.ui;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.CountdownFragment;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.util2.OneShot;

public final class CountdownErrorObserver<T> implements Observer {
    public final CountdownFragment fragment;

    @Override
    public void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object data = event.consume();
            if (data != null) {
                // The content is cast through Number, so any boxed numeric type is accepted and
                // cut to an int by intValue().
                int errorCode = ((Number) data).intValue();
                CountdownFragment fragment = this.fragment;
                PageNotFoundFragment errorFragment = new PageNotFoundFragment();
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>("error_code", Integer.valueOf(errorCode));
                errorFragment.setArguments(BundleKt.bundleOf(pairs));
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                ViewDataBinding countdownFragmentBinding = fragment.binding;
                // The container id is the binding root's id, so the error page is placed inside
                // the countdown fragment's own view. commit() schedules the transaction to run
                // later rather than at once.
                transaction.replace(countdownFragmentBinding.getRoot().getId(), errorFragment, null);
                transaction.commit();
            }
        }
    }

    public CountdownErrorObserver(CountdownFragment fragment) {
        this.fragment = fragment;
    }
}
