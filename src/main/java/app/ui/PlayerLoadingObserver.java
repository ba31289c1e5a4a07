/*
 * Handles each consumed loading signal from a OneShot by posting RunnableDispatcher with selector
 * 4 onto the root view of the player fragment's binding.
 */
package app.ui;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import app.ui.dispatch.RunnableDispatcher;
import app.util2.OneShot;
import lv.lmt.straume.fragment.PlayerControlFragment;

public final class PlayerLoadingObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    public PlayerLoadingObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                ((Boolean) consume).booleanValue();
                PlayerControlFragment playerControlFragment = this.fragment;
                ViewDataBinding binding = playerControlFragment.binding;
                if (binding != null) {
                    // Posting defers the work to a later pass of the main loop instead of running
                    // it inside this callback.
                    binding.getRoot().post(new RunnableDispatcher(playerControlFragment, 4));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
