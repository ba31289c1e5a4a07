/*
 * Wraps an optional callback that takes an int index in a one-argument function object. After each
 * call it refreshes the record dialog. The callback field may be null, but the dialog controller
 * is used on every call.
 */
package lv.lmt.straume.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.dialog.RecordDialogFragment;

import kotlin.jvm.internal.Lambda;

// Passes the chosen index to the optional callback, then updates the dialog.
public final class IndexClickAction extends Lambda<Unit> implements Function1<Object, Unit> {
  public final Function1<Integer, Unit> onIndexSelected;
  public final RecordDialogFragment controller;

  @Override
  public Unit invoke(Object o) {
    // A null or non-Number argument throws here, before the callback or the dialog is touched.
    int index = ((Number) o).intValue();
    Function1<Integer, Unit> callback = this.onIndexSelected;
    if (callback != null) {
      callback.invoke(index);
    }
    controller.updateState(false, false);
    return Unit.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public IndexClickAction(Function1<? super Integer, Unit> onIndexSelected, RecordDialogFragment controller) {
    super(1);
    // The cast only narrows the parameter type: a function that accepts any supertype of Integer
    // also accepts an Integer.
    this.onIndexSelected = (Function1<Integer, Unit>) onIndexSelected;
    this.controller = controller;
  }
}
