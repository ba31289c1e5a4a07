/*
 * Card presenter whose cards are MoreContentCardView instances at the given width; binding leaves
 * the view untouched.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;

import lv.lmt.straume.view.MoreContentCardView;

public final class CompactMoreContentPresenter extends CardPresenter {
    public  CompactMoreContentPresenter(int cardWidth) {
        super(MoreContentCardView.class, cardWidth);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }


}
