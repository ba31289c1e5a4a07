/*
 * Presents the same tile as MoreContentPresenter but at a 4:1 aspect ratio, for example 300 dp
 * wide by 75 dp high. Binding only rejects null arguments.
 */
package app.ui.presenter;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.view.MoreContentCardView;

public final class MoreContentWidePresenter extends BaseCardPresenter {

    public MoreContentWidePresenter(int width) {
        super(MoreContentCardView.class, width, 4.0F);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
