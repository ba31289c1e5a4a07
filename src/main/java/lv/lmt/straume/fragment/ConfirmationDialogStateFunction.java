/*
 * Wraps a BaseActivityViewModel as a one-argument Kotlin function. Invoking it hands a
 * ConfirmationDialogState to setConfirmationDialogFragmentState on the receiver bound at
 * construction.
 */
package lv.lmt.straume.fragment;

import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConfirmationDialogStateFunction
extends FunctionReferenceImpl
implements Function1 {
    public ConfirmationDialogStateFunction(Object object) {
        super(1, object, BaseActivityViewModel.class, "setConfirmationDialogFragmentState", "setConfirmationDialogFragmentState(Llv/lmt/straume/model/ConfirmationDialogState;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        ConfirmationDialogState confirmationDialogState = (ConfirmationDialogState)object;
        // A null argument fails here with a Kotlin null-parameter exception, so the setter never
        // sees null.
        Intrinsics.checkNotNullParameter(confirmationDialogState, "p0");
        ((BaseActivityViewModel)this.receiver).setConfirmationDialogFragmentState(confirmationDialogState);
        // Unit is what Function1 callers get back for this void target.
        return Unit.INSTANCE;
    }
}
