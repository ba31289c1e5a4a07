/*
 * Picks the button presenter for SeasonRowBtn items and the title presenter for SeasonRowTitle
 * items, reusing one instance of each; other items get null.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import lv.lmt.straume.model.ui.SeasonRowBtn;
import lv.lmt.straume.model.ui.SeasonRowTitle;

public final class SeasonPresenterSelector extends PresenterSelector {
    public final SeasonButtonPresenter seasonBtnPresenter;
    public final SeasonTitlePresenter seasonTitlePresenter;

    public SeasonPresenterSelector() {
        seasonBtnPresenter = new SeasonButtonPresenter();
        seasonTitlePresenter = new SeasonTitlePresenter();
    }

    @Override
    public Presenter getPresenter(Object item) {
        Presenter presenter = null;
        if (item instanceof SeasonRowBtn) {
            presenter = seasonBtnPresenter;
        }
        // This is a separate if, not else-if, so an item matching both types ends with the title
        // presenter.
        if (item instanceof SeasonRowTitle) {
            presenter = seasonTitlePresenter;
        }

        return presenter;
    }
}
