/*
 * Consumes a RecordDialogFragment event and adds the fragment to PlayerActivity through a
 * transaction. This happens only when the activity is neither destroyed nor already showing a
 * dialog, and the loading state is cleared first.
 */
package app.activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.dialog.RecordDialogFragment;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class FragmentReplaceObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public FragmentReplaceObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                RecordDialogFragment dialogFragment = (RecordDialogFragment) content;
                // Events that arrive while the activity is destroyed or a dialog is showing are
                // dropped, not deferred.
                if (!this.activity.isDestroyed() && !this.activity.hasDialogShowing()) {
                    this.activity.getLoadingHost().setLoading(false);
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Adds the fragment without a container view (operation 1), then commits.
                    fragmentTransaction.add(0, dialogFragment, null);
                    // commitAllowingStateLoss commits even after the activity's state has been
                    // saved instead of throwing IllegalStateException. The addition may then be
                    // missing if that saved state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
