/*
 * Forwards a LiveData change into another view model's LiveData, chosen by kind. Kind 0 copies a
 * Boolean into an AppStatusViewModel's status; any other kind copies a OneShot into a
 * ConfirmationDialogViewModel's dialogTypeEvents.
 */
package viewmodel;

import androidx.lifecycle.Observer;

import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.util2.OneShot;

public final class ViewModelObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind; a mismatch is not caught here but fails with
     * ClassCastException on the first change.
     */
    public ViewModelObserver(BaseViewModel viewModel, int i) {
        this.kind = i;
        this.target = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                AppStatusViewModel viewModel = (AppStatusViewModel) this.target;
                Boolean value = (Boolean) obj;
                // A null target is rejected before status is set.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.status.setValue(value);
                return;
            }
            default: {
                ConfirmationDialogViewModel viewModel = (ConfirmationDialogViewModel) this.target;
                OneShot event = (OneShot) obj;
                // The OneShot is passed on as is, not unwrapped.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.dialogTypeEvents.setValue(event);
                return;
            }
        }
    }
}
