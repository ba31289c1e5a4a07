package lv.lmt.straume.viewmodel;

import callbacks.UnaryCallback;

import common.NoResult;

import app.dialog.RecordDialogFragment;

import kotlin.jvm.internal.Lambda;

// Passes the chosen index to the optional callback, then updates the dialog.
public final class IndexClickAction extends Lambda implements UnaryCallback {
  public final UnaryCallback<Integer, NoResult> onIndexSelected;
  public final RecordDialogFragment controller;

  @Override
  public Object invoke(Object o) {
    // The argument must be a Number. Anything else raises ClassCastException, and null raises
    // NullPointerException.
    int index = ((Number) o).intValue();
    UnaryCallback<Integer, NoResult> callback = this.onIndexSelected;
    if (callback != null) {
      callback.invoke(index);
    }
    // The dialog update runs even when no callback was supplied.
    controller.updateState(false, false);
    return NoResult.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public IndexClickAction(UnaryCallback<? super Integer, NoResult> onIndexSelected, RecordDialogFragment controller) {
    super(1);
    // The unchecked cast only narrows the wildcard, because invoke always passes an Integer.
    this.onIndexSelected = (UnaryCallback<Integer, NoResult>) onIndexSelected;
    this.controller = controller;
  }
}
