/*
 * Kotlin function reference to BaseActivityViewModel.setConfirmationDialogFragmentState. It lets
 * that setter be passed wherever a one-argument function is expected, and invoke forwards the
 * state to the bound view model.
 */
package channelpanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;

public final class ConfirmationDialogStateRef extends FunctionReference implements Function1 {
    public ConfirmationDialogStateRef(Object obj) {
        super(1, obj, BaseActivityViewModel.class, "setConfirmationDialogFragmentState", "setConfirmationDialogFragmentState(Llv/lmt/straume/model/ConfirmationDialogState;)V", 0);
    }

    @Override
    public Unit invoke(Object confirmationDialogState) {
        ConfirmationDialogState state = (ConfirmationDialogState) confirmationDialogState;
        // A null state fails this check before the view model is called.
        Intrinsics.checkNotNullParameter(state, "p0");
        ((BaseActivityViewModel) this.receiver).setConfirmationDialogFragmentState(state);
        return Unit.INSTANCE;
    }
}
