/*
 * Declares how a PlayerController gets presenters: createPresenter returns callbacks for creation,
 * destruction and playback-item changes, and FullPresenterCallbacks adds hooks for collecting
 * views from a ViewGroup and for view detachment.
 */
package app.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface PresenterFactory {
    PresenterCallbacks createPresenter(PlayerController controller);

    interface FullPresenterCallbacks extends PresenterCallbacks, ViewHooks {
    }

    interface ViewHooks {
        Collection<Pair<Integer, View>> collectViews(ViewGroup viewGroup);

        void onViewDetached(PlayerController controller);
    }

    interface PresenterCallbacks {
        Class id();

        void onCreate(PlayerController playerController, Bundle bundle);

        void onDestroy(PlayerController playerController);

        void onPlaybackItemChanged(PlayerController playerController, PlayerConfig config);
    }
}
