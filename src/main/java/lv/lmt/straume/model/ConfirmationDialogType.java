/*
 * Four constants that name kinds of confirmation dialog; nothing else is declared.
 */
package lv.lmt.straume.model;

public enum ConfirmationDialogType {
    DELETE_CONFIRMATION_DIALOG,
    CHANGES_WILL_NOT_BE_SAVED_DIALOG,
    CHANGE_PROFILE_TYPE,
    UNLINK_TV
}
