/*
 * Built per presenter view holder, so only the pressed item's view is disabled before the
 * fragment's loading controller gets onItemClicked.
 */
package app.ui;

import androidx.leanback.widget.Presenter;

import lv.lmt.straume.fragment.RecordsCategoryFragment;

/**
 * Makes the clicked item's view unclickable and notifies the fragment's view model.
 */
public final class RecordsClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public final RecordsCategoryFragment fragment;
  public final Presenter.ViewHolder holder;

  public RecordsClickAction(Presenter.ViewHolder holder2, RecordsCategoryFragment receiver) {
    super(1);
    this.holder = holder2;
    this.fragment = receiver;
  }

  @Override
  public Object invoke(Object obj) {
    ((Number) obj).intValue();
    // Disabled before notifying, so the view is already unclickable when onItemClicked runs.
    holder.view.setClickable(false);
    fragment.getLoadingController().onItemClicked();
    return kotlin.Unit.INSTANCE;
  }
}
