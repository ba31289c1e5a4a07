/*
 * Presents the more-content tile as a 16:9 MoreContentCardView of the given width. Binding only
 * checks its arguments for null, so the card looks the same for every item.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.view.MoreContentCardView;

public final class MoreContentPresenter extends BaseCardPresenter {

        public MoreContentPresenter(int widthDp) {
            super(MoreContentCardView.class, widthDp, 0.0F, 4);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(item, "item");
        }

}
