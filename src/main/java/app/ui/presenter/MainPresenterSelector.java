/*
 * Chooses presenters for rows around a player control row. The constructor creates each presenter
 * once, handing the lifecycle owner and the play-event, focus-request and progress LiveData only
 * to the PlayerControlRowPresenter, which draws ObservableUiModels items. getPresenter maps the
 * remaining row models by instanceof checks in a fixed order and returns null for anything else.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.di2.ObservableUiModels;
import app.di2.PagePartRow;
import app.di2.PlaylistButtonRow;
import app.di2.SeasonButtonRow;
import app.di2.StraumeListRow;
import player.PlayerEvent;
import app.util2.OneShot;

import lv.lmt.straume.model.ProgressInfo;

public final class MainPresenterSelector extends PresenterSelector {

    public final PlayerControlRowPresenter mainRowPresenter;
    public final StraumeListRowPresenter rowPresenter;
    public final SeasonButtonRowPresenter seasonPresenter;
    public final ModeRowPresenter plainHeaderPresenter;
    public final ModeRowPresenter headerRowPresenter;
    public final HeaderRowPresenter loadingPresenter;

    public MainPresenterSelector(
            LifecycleOwner owner,
            MediatorLiveData<OneShot<PlayerEvent>> controlPlayEvent,
            LiveData<OneShot<Boolean>> focusRequestEventLiveData,
            LiveData<ProgressInfo> progressInfoLiveData
    ) {
        mainRowPresenter = new PlayerControlRowPresenter(
                owner,
                controlPlayEvent,
                focusRequestEventLiveData,
                progressInfoLiveData
        );
        // Unlike HomePresenterSelector, one presenter serves every StraumeListRow whether or not
        // it has a header item.
        rowPresenter = new StraumeListRowPresenter(false,
                false,
                true,
                1
        );
        seasonPresenter = new SeasonButtonRowPresenter(
                SeasonButtonRowPresenter.LARGE_PADDING
        );
        // Bit 2 of defaults forces plainRow to true, so both ModeRowPresenters here are plain rows
        // in mode 1, and only headerRowPresenter installs a SeriesRowHeaderPresenter.
        plainHeaderPresenter = new ModeRowPresenter(
                false,
                false,
                2
        );
        headerRowPresenter = new ModeRowPresenter(
                true,
                false,
                2
        );

        loadingPresenter = new HeaderRowPresenter();
    }

    @Override
    public Presenter getPresenter(Object item) {
        Presenter presenter = null;
        if (item instanceof SeasonButtonRow) {
            presenter = seasonPresenter;
        } else if (item instanceof PlaylistButtonRow) {
            // A null header item picks the plain presenter, a non-null one the presenter that
            // draws a row header.
            presenter = ((PlaylistButtonRow) item).getHeaderItem() == null ? plainHeaderPresenter : headerRowPresenter;
        } else if (item instanceof ObservableUiModels) {
            presenter = mainRowPresenter;
        }else if (item instanceof StraumeListRow) {
            presenter = rowPresenter;
        } else if (item instanceof PagePartRow) {
            presenter = loadingPresenter;
        }

        return presenter;
    }
}
