/*
 * Bound function reference to BaseActivityViewModel.setConfirmationDialogFragmentState. The
 * constructor's object is kept as the receiver. invoke casts its one argument to
 * ConfirmationDialogState, throws if it is null, forwards it and returns Unit.
 */
package channelpanel;

import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConfirmationStateForwarder extends FunctionReferenceImpl implements Function1 {
    public ConfirmationStateForwarder(Object obj) {
        // Records arity 1, the receiver, the owning class, and the method's name and JVM
        // signature.
        super(1, obj, BaseActivityViewModel.class, "setConfirmationDialogFragmentState", "setConfirmationDialogFragmentState(Llv/lmt/straume/model/ConfirmationDialogState;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        ConfirmationDialogState confirmationDialogState = (ConfirmationDialogState) o;
        Intrinsics.checkNotNullParameter(confirmationDialogState, "p0");
        ((BaseActivityViewModel) this.receiver).setConfirmationDialogFragmentState(confirmationDialogState);
        return Unit.INSTANCE;
    }
}
