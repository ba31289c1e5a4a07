/*
 * Handles clicks in the player control rows according to the item's type. Season buttons switch
 * the shown season. Content and EPG items raise player events on the activity view model and hide
 * the panel. Items of any other type are ignored.
 */
package app.ui;

import android.view.View;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.flow.MultiTaskRunnable;
import player.PlayerEvent;
import app.rows.ContentRowPart;
import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.SeasonRowBtn;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

public final class PlayerItemClickListener implements OnItemViewClickedListener {
    public final PlayerControlFragment fragment;

    public PlayerItemClickListener(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override // androidx.leanback.widget.OnItemViewClickedListener
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row obj2) {
        PlayerControlFragment playerControlFragment = this.fragment;
        Row row = (Row) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment, "this$0");
        PlayerActivityViewModel loadingController = playerControlFragment.getLoadingController();
        if (obj instanceof SeasonRowBtn) {
            playerControlFragment.getSeriesRowsHandler().selectSeason(((SeasonRowBtn) obj).getSeasonNr());
        } else if (obj instanceof ContentUiModel) {
            ContentUiModel contentUiModel = (ContentUiModel) obj;
            // Items whose type is exactly EpgItem raise EpgItemSelected and skip the follow-up
            // runnable. Every other ContentUiModel raises ContentSelected.
            if (kotlin.jvm.internal.Intrinsics.areEqual(contentUiModel.getType(), "EpgItem")) {
                loadingController.onEvent(new PlayerEvent.EpgItemSelected(contentUiModel));
            } else {
                loadingController.onEvent(new PlayerEvent.ContentSelected(contentUiModel));
                View view = playerControlFragment.getView();
                // getView is null before the view is created and after it is destroyed. The
                // runnable is then skipped, but the event and the panel hiding still happen.
                if (view != null) {
                    view.post(new MultiTaskRunnable(playerControlFragment, 6));
                }
            }
            loadingController.setPanelVisible(false);
        } else if (obj instanceof ContentRowPart) {
            // A ContentRowPart is unwrapped to its content field and handled as a content
            // selection, but without the posted runnable.
            loadingController.onEvent(new PlayerEvent.ContentSelected(((ContentRowPart) obj).content));
            loadingController.setPanelVisible(false);
        }
    }
}
