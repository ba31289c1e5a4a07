package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Helper class that forwards input to the ViewModel's showErrorDialog method.
 * Acts as a simple wrapper for the error dialog display functionality.
 */
public final class ShowErrorDialogReference extends FunctionReferenceImpl implements Function1 {

    /**
     * The receiver must be a ChannelPanelViewModel and the argument a non-null Throwable. A null
     * argument fails the check before the dialog call.
     */
    @Override
    public Object invoke(Object errorThrowable) {
        // Delegate the call to the ViewModel's showErrorDialog method
        Intrinsics.checkNotNullParameter(errorThrowable, "p0");
        ((ChannelPanelViewModel) receiver).showErrorDialog((Throwable) errorThrowable);
        return Unit.INSTANCE;
    }

    /**
     * The name and descriptor strings must match showErrorDialog(Throwable) exactly.
     */
    public ShowErrorDialogReference(Object receiver) {
        // Initialize with arity 1, receiver, owner class, method name, signature and flags
        super(1, receiver, ChannelPanelViewModel.class, "showErrorDialog", "showErrorDialog(Ljava/lang/Throwable;)V", 0);
    }
}
