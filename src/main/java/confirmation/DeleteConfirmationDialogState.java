package confirmation;

import app.util2.OneShot;

/** Confirming a delete (of a profile or a channel list) posts true. */
public final class DeleteConfirmationDialogState extends ConfirmationDialogState {
    @Override
    public void onConfirmed() {
        booleanEvents.setValue(new OneShot<>(Boolean.TRUE));
    }
}
