package confirmation;

/**
 * What a confirmation dialog does once the user presses its button (ConfirmationDialogViewModel
 * keeps the one for the dialog on screen).
 */
public interface DialogStateHolder {
    void onConfirmed();
}
