/*
 * Handles item clicks in leanback rows for two screens, picked by mode: mode 0 serves the
 * recordings category screen and any other mode serves the series details screen. In the
 * recordings case a clicked content item goes to the program click view model together with a
 * RecordsClickAction built from the clicked view holder. In the series case the item's type
 * decides between playing an episode, switching season and posting a general click event to the
 * activity view model.
 */
package app.ui;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import errors.ProfileSaveException;
import app.rows.ContentRowPart;
import app.util2.OneShot;
import lv.lmt.straume.fragment.RecordsCategoryFragment;
import lv.lmt.straume.fragment.SeriesDetailsFragment;
import lv.lmt.straume.model.ClickableModel;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.model.ui.SeasonRowBtn;
import lv.lmt.straume.viewmodel.ProgramClickViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentClickListener implements BaseOnItemViewClickedListener {
    /**
     * Cast inside onItemClicked to the fragment type its mode expects.
     */
    public final Object fragment;
    public final int mode;

    public ContentClickListener(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Object obj2) {
        switch (this.mode) {
            case 0: {
                RecordsCategoryFragment recordsCategoryFragment = (RecordsCategoryFragment) this.fragment;
                int i = RecordsCategoryFragment.INDEX_ZERO;
                Intrinsics.checkNotNullParameter(recordsCategoryFragment, "this$0");
                // In mode 0, clicks on anything other than a ContentUiModel are ignored.
                if (obj instanceof ContentUiModel) {
                    ContentUiModel contentUiModel = (ContentUiModel) obj;
                    // A recording without a channel cannot be handled, so a checked
                    // ProfileSaveException naming the item id is thrown through sneakyThrow and
                    // leaves onItemClicked without a throws clause.
                    if (contentUiModel.getChannel() == null) {
                        throw sneakyThrow(new ProfileSaveException("The channel is null for contentUiModel item with id " + contentUiModel.getId()));
                    }
                    // The null third argument, flagged by mask 4, lets handleClick use its own
                    // default for that parameter; true is passed explicitly.
                    ProgramClickViewModel.handleClick$default(recordsCategoryFragment.getProgramClickViewModel(), contentUiModel, new RecordsClickAction(viewHolder, recordsCategoryFragment), null, true, 4);
                    return;
                }
                return;
            }
            default: {
                SeriesDetailsFragment seriesDetailsFragment = (SeriesDetailsFragment) this.fragment;
                int i2 = SeriesDetailsFragment.DEFAULT_INDEX3;
                Intrinsics.checkNotNullParameter(seriesDetailsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(obj, "item");
                // Episode parts start playback by id and access rights, season buttons switch the
                // visible season, and every other item goes out as a ClickableModel titled with
                // the series title.
                if (obj instanceof ContentRowPart) {
                    ContentUiModel content = ((ContentRowPart) obj).content;
                    seriesDetailsFragment.getLoadingController().playContent(content.getId(), content.getAccessRights());
                } else if (obj instanceof SeasonRowBtn) {
                    seriesDetailsFragment.getSeriesRowsHandler().selectSeason(((SeasonRowBtn) obj).getSeasonNr());
                } else {
                    ClickableModel clickableModel = new ClickableModel(obj, seriesDetailsFragment.title, null, null, 12, null);
                    // postValue hands the event to the main thread, so observers see it after this
                    // call returns.
                    seriesDetailsFragment.getBaseActivityViewModel().clickEvent.postValue(new OneShot<>(clickableModel));
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the erased cast lets the original
        // checked exception pass unchanged; the method never returns normally, and its
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
