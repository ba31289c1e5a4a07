package confirmation;

/**
 * Where ConfirmationDialogViewModel gets its dialog states from. It keeps nothing: the state for a
 * dialog type (DeleteConfirmationDialogState, ChangesNotSavedDialogState,
 * ChangeProfileTypeDialogState, UnlinkTvDialogState) is built new for every dialog, in
 * ConfirmationDialogFragment.
 */
public final class DialogRepository {
    public DialogRepository() {
    }
}
