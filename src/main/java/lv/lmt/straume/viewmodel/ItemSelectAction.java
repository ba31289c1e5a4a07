/*
 * Turns an optional int-index callback into a function object of arity one. Each invocation ends
 * by refreshing the record dialog, whether or not a callback was given.
 */
package lv.lmt.straume.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.dialog.RecordDialogFragment;

import kotlin.jvm.internal.Lambda;

// Passes the chosen index to the optional callback, then updates the dialog.
public final class ItemSelectAction extends Lambda<Unit> implements Function1<Object, Unit> {
  public final Function1<Integer, Unit> onItemSelected;
  public final RecordDialogFragment controller;

  @Override
  public Unit invoke(Object o) {
    // The argument must be a Number; null or another type throws before either step runs.
    int index = ((Number) o).intValue();
    Function1<Integer, Unit> callback = this.onItemSelected;
    if (callback != null) {
      callback.invoke(index);
    }
    controller.updateState(false, false);
    return Unit.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public ItemSelectAction(Function1<? super Integer, Unit> onItemSelected, RecordDialogFragment controller) {
    super(1);
    // A function that takes a supertype of Integer accepts Integer values, so narrowing its
    // declared type changes no call.
    this.onItemSelected = (Function1<Integer, Unit>) onItemSelected;
    this.controller = controller;
  }
}
