/*
 * Binds player views to a PlayerController through a weakly held ViewHooks listener. collectViews
 * delegates to the listener; without one, it remembers the root weakly and returns null. A later
 * setListener then collects those views itself, appends each to the controller's boundViews and
 * calls onViewsChanged. That deferred path uses playerController, so onCreate must come before it,
 * and onDestroy drops both the controller and the pending root.
 */
package app.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class OverlayBinder implements PresenterFactory.FullPresenterCallbacks {

    public WeakReference<PresenterFactory.ViewHooks> listener;
    public WeakReference<ViewGroup> lateViewGroup;
    public PlayerController playerController;

    public void setListener(PresenterFactory.ViewHooks listener) {
        this.listener = new WeakReference<>(listener);
        // If the remembered root has already been collected, the deferred binding is skipped.
        if (lateViewGroup != null && lateViewGroup.get() != null) {
            Collection<Pair<Integer, View>> views = listener.collectViews(lateViewGroup.get());
            if (views != null) {
                for (Pair<Integer, View> view : views) {
                    PlayerController controller = this.playerController;
                    controller.boundViews.append(view.first, view.second);
                    // onViewsChanged runs once per appended view, not once per batch.
                    controller.onViewsChanged();
                }
            }
            // Clearing the root keeps a later setListener from binding the same views twice.
            lateViewGroup = null;
        }
    }


    @Override
    public void onDestroy(PlayerController player) {
        lateViewGroup = null;
        playerController = null;
    }

    @Override
    public void onCreate(PlayerController player, Bundle playerState) {
        this.playerController = player;
    }

    @Override
    public void onPlaybackItemChanged(PlayerController player, PlayerConfig newItem) {
    }

    @Override
    public Collection<Pair<Integer, View>> collectViews(ViewGroup root) {
        if (listener != null &&
                listener.get() != null) {
            return listener.get().collectViews(root);
        } else {
            //On late view creation, postpone binding
            lateViewGroup = new WeakReference<>(root);
            return null;
        }
    }

    @Override
    public void onViewDetached(PlayerController player) {
        if (listener != null && listener.get() != null) {
            listener.get().onViewDetached(player);
        }
    }

}
