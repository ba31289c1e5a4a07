package confirmation;

import app.util2.OneShot;
import lv.lmt.straume.model.ConfirmationDialogType;

/** Unlinking the TV was confirmed: posts UNLINK_TV. */
public final class UnlinkTvDialogState extends ConfirmationDialogState {
    @Override
    public void onConfirmed() {
        dialogTypeEvents.setValue(new OneShot<>(ConfirmationDialogType.UNLINK_TV));
    }
}
