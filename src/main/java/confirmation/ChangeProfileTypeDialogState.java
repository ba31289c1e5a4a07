package confirmation;

import app.util2.OneShot;
import lv.lmt.straume.model.ConfirmationDialogType;

/** Changing the profile type was confirmed: posts CHANGE_PROFILE_TYPE. */
public final class ChangeProfileTypeDialogState extends ConfirmationDialogState {
    @Override
    public void onConfirmed() {
        dialogTypeEvents.setValue(new OneShot<>(ConfirmationDialogType.CHANGE_PROFILE_TYPE));
    }
}
