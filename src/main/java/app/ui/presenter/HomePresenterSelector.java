/*
 * Chooses the presenter for each row model. The constructor builds every presenter once, and
 * getPresenter hands out these shared instances by walking an instanceof chain over the item's
 * class, so many rows reuse one presenter. List and button rows are further split by whether their
 * header item is null. Items of any other type get null.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.device.info.ProgressCalculator;
import app.di2.LivestreamDetailsHeader;
import app.di2.PageHeader;
import app.di2.PagePartListRow;
import app.di2.PagePartRow;
import app.di2.PlayableDetailsHeader;
import app.di2.PlaylistButtonRow;
import app.di2.PlaylistHeader;
import app.di2.PlaylistRow;
import app.di2.SeasonButtonRow;
import app.di2.SectionHeader;
import app.di2.SeriesHeader;
import app.di2.StraumeListRow;
import app.di2.ValidatedPagePartListRow;
import app.di2.VideoPlaylistRowModel;

import lv.lmt.straume.model.ui.CalendarPageUiModel;
import lv.lmt.straume.model.ui.SearchHeaderUiModel;
import lv.lmt.straume.model.ui.SearchInfoUiModel;

public final class HomePresenterSelector extends PresenterSelector {
    public final StraumeListRowPresenter headedRowPresenter;
    public final StraumeListRowPresenter plainRowPresenter;
    public final PlayableDetailsRowPresenter progressPresenter;
    public final LiveStreamPresenter shortcutPresenter;
    public final PlaylistDetailsRowPresenter genrePresenter;
    public final VideoPlaylistDetailsRowPresenter promoPresenter;
    public final HeaderRowPresenter loadingPresenter;

    public final SeasonButtonRowPresenter seasonButtonPresenter;
    public final SeasonButtonRowPresenter plainSeasonButtonPresenter;
    public final ModeRowPresenter headedListRowPresenter;
    public final ModeRowPresenter plainListRowPresenter;
    public final ModeRowPresenter indentedListRowPresenter;
    public final SeriesDetailsPresenter carouselPresenter;
    public final TextHeaderPresenter episodePresenter;
    public final SectionTitlePresenter notFoundPresenter;
    public final SearchRowPresenter searchHeaderPresenter;
    public final SearchInfoPresenter searchInfoPresenter;

    public final FlatListRowPresenter flatListPresenter;
    public final CalendarPageHeaderPresenter calendarPagePresenter;

    /**
     * progressCalculator goes only to the PlayableDetailsRowPresenter; every other presenter is
     * built without outside state.
     */
    public HomePresenterSelector(
            ProgressCalculator progressCalculator
    ) {
        headedRowPresenter = new StraumeListRowPresenter(true, false, true);
        plainRowPresenter = new StraumeListRowPresenter(false, false, true);
        progressPresenter = new PlayableDetailsRowPresenter(progressCalculator);
        shortcutPresenter = new LiveStreamPresenter();
        genrePresenter = new PlaylistDetailsRowPresenter();
        promoPresenter = new VideoPlaylistDetailsRowPresenter();
        loadingPresenter = new HeaderRowPresenter();
        seasonButtonPresenter = new SeasonButtonRowPresenter(SeasonButtonRowPresenter.LARGE_PADDING);
        // Bit 2 of defaults forces plainRow to true, so both this and plainListRowPresenter reach
        // the two-flag ModeRowPresenter constructor as plain rows with mode 1; they differ only in
        // that this one installs a SeriesRowHeaderPresenter.
        headedListRowPresenter = new ModeRowPresenter(
                true,
                false,
                2
        );
        plainListRowPresenter = new ModeRowPresenter(
                false,
                false,
                2
        );
        // Bit 1 of defaults replaces the false header flag with true, so this presenter goes
        // through the one-flag constructor: mode 0 and a PlaylistHeaderPresenter.
        indentedListRowPresenter = new ModeRowPresenter(
                false,
                1
        );
        carouselPresenter = new SeriesDetailsPresenter();
        episodePresenter = new TextHeaderPresenter();
        notFoundPresenter = new SectionTitlePresenter();
        searchHeaderPresenter = new SearchRowPresenter();
        searchInfoPresenter = new SearchInfoPresenter();
        flatListPresenter = new FlatListRowPresenter();
        calendarPagePresenter = new CalendarPageHeaderPresenter();
        // SMALL_PADDING makes SeasonButtonRowPresenter fall back to both library default paddings,
        // unlike the series padding of seasonButtonPresenter.
        plainSeasonButtonPresenter = new SeasonButtonRowPresenter(
                SeasonButtonRowPresenter.SMALL_PADDING
        );

    }

    @Override
    public Presenter getPresenter(Object item) {
        Presenter presenter = null;
        // The first matching check wins, so if one listed model type extends another, its place in
        // this chain decides its presenter; reordering the branches can change which presenter a
        // row gets.
        if (item instanceof SeasonButtonRow) {
            presenter = seasonButtonPresenter;
        } else if (item instanceof PlaylistButtonRow) {
            // For PlaylistButtonRow here and StraumeListRow below, a non-null header item picks
            // the headed presenter and null picks the plain one.
            presenter = ((PlaylistButtonRow) item).getHeaderItem() != null ? headedListRowPresenter : plainListRowPresenter;
        } else if (item instanceof PlaylistRow) {
            presenter = indentedListRowPresenter;
        } else if (item instanceof StraumeListRow) {
            presenter = ((StraumeListRow) item).getHeaderItem() != null ? headedRowPresenter : plainRowPresenter;
        } else if (item instanceof PlaylistHeader) {
            presenter = genrePresenter;
        } else if (item instanceof VideoPlaylistRowModel) {
            presenter = promoPresenter;
        } else if (item instanceof PlayableDetailsHeader) {
            presenter = progressPresenter;
        } else if (item instanceof LivestreamDetailsHeader) {
            presenter = shortcutPresenter;
        } else if (item instanceof SeriesHeader) {
            presenter = carouselPresenter;
        } else if (item instanceof PagePartRow) {
            presenter = loadingPresenter;
        } else if (item instanceof PageHeader) {
            presenter = episodePresenter;
        } else if (item instanceof SectionHeader) {
            presenter = notFoundPresenter;
        } else if (item instanceof SearchHeaderUiModel) {
            presenter = searchHeaderPresenter;
        } else if (item instanceof SearchInfoUiModel) {
            presenter = searchInfoPresenter;
        } else if (item instanceof PagePartListRow) {
            presenter = flatListPresenter;
        } else if (item instanceof CalendarPageUiModel) {
            presenter = calendarPagePresenter;
        } else if (item instanceof ValidatedPagePartListRow) {
            // Checked after PagePartListRow, so this branch runs only for items that are not also
            // a PagePartListRow; such items get the presenter with default paddings.
            presenter = plainSeasonButtonPresenter;
        }

        return presenter;
    }
}
