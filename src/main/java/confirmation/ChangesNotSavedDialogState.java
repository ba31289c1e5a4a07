/*
 * Confirming this dialog reports its type on the inherited dialog-type live data, leaving the
 * boolean live data untouched.
 */
package confirmation;

import app.util2.OneShot;
import lv.lmt.straume.model.ConfirmationDialogType;

/** Leaving without saving was confirmed: posts CHANGES_WILL_NOT_BE_SAVED_DIALOG. */
public final class ChangesNotSavedDialogState extends ConfirmationDialogState {
    @Override
    public void onConfirmed() {
        // LiveData.setValue must run on the main thread, so onConfirmed must be called there.
        dialogTypeEvents.setValue(new OneShot<>(ConfirmationDialogType.CHANGES_WILL_NOT_BE_SAVED_DIALOG));
    }
}
