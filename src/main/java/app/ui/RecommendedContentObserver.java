package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.Playable;
import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.model.ui.RecommendedContentInitialFocusUiModel;
import lv.lmt.straume.model.ui.RecommendedContentUiModel;

/**
 * Rebuilds the player control rows from each recommended content model, then posts episode play
 * and focus tasks.
 */
public final class RecommendedContentObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            RecommendedContentUiModel uiModel = (RecommendedContentUiModel) obj;
            Iterable mainAdapterObjects = uiModel.getMainAdapterObjects();
            Collection pageParts = new ArrayList<>();
            // Only PagePart items reach the adapter, and all other objects are dropped.
            for (Object item : mainAdapterObjects) {
                if (item instanceof PagePart) {
                    pageParts.add(item);
                }
            }
            List arrayList = CollectionsKt.toMutableList(pageParts);
            // The header row always comes first
            arrayList.add(0, this.fragment.rowsPresenter);
            // The whole list is replaced, so rows from an earlier model do not linger.
            this.fragment.mainRowsAdapter.replaceItems(arrayList);
            Playable currentPlayable = uiModel.getCurrentPlayable();
            if (currentPlayable instanceof Episode) {
                View view = this.fragment.getView();
                if (view != null) {
                    // The play task is posted only for an Episode and only while the view exists.
                    // It runs a pass after the rows change.
                    view.postDelayed(new PlayEpisodeTask(currentPlayable, this.fragment), 20);
                }
            }
            for (RecommendedContentInitialFocusUiModel recommendedContentInitialFocusUiModel : uiModel.getFocusUiModelItemList()) {
                // requireView() throws when the view is gone. Because of the equal 20 ms delay,
                // these tasks run after the play task, in list order.
                this.fragment.requireView().postDelayed(new RowsFocusRunnable(this.fragment, recommendedContentInitialFocusUiModel), 20);
            }
        }
    }

    public RecommendedContentObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }
}
