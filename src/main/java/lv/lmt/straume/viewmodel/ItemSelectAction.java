package lv.lmt.straume.viewmodel;

import callbacks.UnaryCallback;

import common.NoResult;

import app.dialog.RecordDialogFragment;

import kotlin.jvm.internal.Lambda;

// Passes the chosen index to the optional callback, then updates the dialog.
public final class ItemSelectAction extends Lambda implements UnaryCallback {
  public final UnaryCallback<Integer, NoResult> onItemSelected;
  public final RecordDialogFragment controller;

  @Override
  public Object invoke(Object o) {
    // A non-Number argument raises ClassCastException, and null raises NullPointerException.
    int index = ((Number) o).intValue();
    UnaryCallback<Integer, NoResult> callback = this.onItemSelected;
    if (callback != null) {
      callback.invoke(index);
    }
    // Runs whether or not a callback exists, after any callback has finished.
    controller.updateState(false, false);
    return NoResult.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public ItemSelectAction(UnaryCallback<? super Integer, NoResult> onItemSelected, RecordDialogFragment controller) {
    super(1);
    // The cast is unchecked but only narrows the wildcard, since invoke hands over an Integer.
    this.onItemSelected = (UnaryCallback<Integer, NoResult>) onItemSelected;
    this.controller = controller;
  }
}
