/*
 * Sends a clicked Leanback item to the activity view model as a click event, wrapped in a
 * ClickableModel with the owning fragment's title. One class serves two fragments, and the int
 * given at construction decides whether the stored fragment is treated as a CountdownFragment or
 * as a PageFragment.
 */
package app.ui;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.util2.OneShot;
import lv.lmt.straume.fragment.CountdownFragment;
import lv.lmt.straume.fragment.PageFragment;
import lv.lmt.straume.model.ClickableModel;

public final class ContentItemClickListener implements BaseOnItemViewClickedListener {
    public final int switching_field;
    /**
     * Declared as Object and cast in onItemClicked. It must be a CountdownFragment when
     * switching_field is 0 and a PageFragment otherwise, or the cast throws ClassCastException.
     */
    public final Object fragment;

    public ContentItemClickListener(BaseFragment baseFragment, int i) {
        this.switching_field = i;
        this.fragment = baseFragment;
    }

    @Override // androidx.leanback.widget.BaseOnItemViewClickedListener
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Object obj2) {
        switch (this.switching_field) {
            case 0:
                CountdownFragment countdownFragment = (CountdownFragment) this.fragment;
                int i = CountdownFragment.INIT_MARKER;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countdownFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "item");
                // postValue hands the event to the main thread. If several clicks post before that
                // task runs, LiveData delivers only the latest one.
                countdownFragment.getBaseActivityViewModel().clickEvents.postValue(new OneShot<>(new ClickableModel(obj, countdownFragment.title, null, null, 12, null)));
                return;
            default:
                PageFragment pageFragment = (PageFragment) this.fragment;
                int i2 = PageFragment.NO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "item");
                pageFragment.getBaseActivityViewModel().clickEvents.postValue(new OneShot<>(new ClickableModel(obj, pageFragment.title, null, null, 12, null)));
                return;
        }
    }
}
