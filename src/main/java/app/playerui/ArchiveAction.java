/*
 * Choices for the player's archive button, with NONE as the model's default.
 */
package app.playerui;

public enum ArchiveAction {
    RECORD,
    DELETE_RECORD,
    SWITCH_TO_LIVE,
    NONE
}
