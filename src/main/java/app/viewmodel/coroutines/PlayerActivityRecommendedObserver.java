/*
 * Observer for two PlayerActivityViewModel sources, picked by kind. Kind 0 reposts a
 * RecommendedContentUiModel to recommendedContent, and any other kind reposts a TvChannel to
 * tvChannel. Both go through postValue, so the observer may fire on any thread.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ui.RecommendedContentUiModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivityRecommendedObserver implements Observer {
    /**
     * Fixed at construction. Any non-zero value selects the TvChannel branch, so a mismatched
     * source fails with ClassCastException at the cast.
     */
    public final int kind;

    public final PlayerActivityViewModel owner;

    public PlayerActivityRecommendedObserver(PlayerActivityViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0 : {
                PlayerActivityViewModel viewModel = this.owner;
                RecommendedContentUiModel model = (RecommendedContentUiModel) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The model is handed on unchanged; a null value is posted as null.
                viewModel.recommendedContent.postValue(model);
                return;
            }
            default : {
                PlayerActivityViewModel viewModel = this.owner;
                TvChannel channel = (TvChannel) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.tvChannel.postValue(channel);
                return;
            }
        }
    }
}
