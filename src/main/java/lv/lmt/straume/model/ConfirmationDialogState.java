/*
 * Closed set of confirmation dialog states: a default singleton with no data, and a
 * changes-not-saved state that carries a message string resource id and an optional button text
 * resource id. The base class holds no fields, so the cases are told apart by their type.
 */
package lv.lmt.straume.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConfirmationDialogState {

    /**
     * The message id is a required int, while the button text id is boxed so that null can mean no
     * custom button text was given.
     */
    public static final class ChangesNotSaved extends ConfirmationDialogState {
        private final Integer dialogBtnTextResourceId;
        private final int dialogMsgResourceId;

        public ChangesNotSaved(int dialogMsgResourceId, Integer dialogBtnTextResourceId) {
            super(null);
            this.dialogMsgResourceId = dialogMsgResourceId;
            this.dialogBtnTextResourceId = dialogBtnTextResourceId;
        }

        public final Integer getDialogBtnTextResourceId() {
            return this.dialogBtnTextResourceId;
        }

        public final int getDialogMsgResourceId() {
            return this.dialogMsgResourceId;
        }

        // Default-argument constructor: bit 2 of the mask leaves the button text unset
        public ChangesNotSaved(int dialogMsgResourceId, Integer dialogBtnTextResourceId, int mask, DefaultConstructorMarker marker) {
            this(dialogMsgResourceId, (mask & 2) != 0 ? null : dialogBtnTextResourceId);
        }

        // The button text defaults to unset (Kotlin callers pass only the message).
        public ChangesNotSaved(int dialogMsgResourceId) {
            this(dialogMsgResourceId, null);
        }
    }

    /**
     * It holds no state, so its one shared instance can be compared by identity.
     */
    public static final class DefaultState extends ConfirmationDialogState {
        public static final DefaultState INSTANCE = new DefaultState();

        private DefaultState() {
            super(null);
        }
    }

    private ConfirmationDialogState() {
    }

    public ConfirmationDialogState(DefaultConstructorMarker marker) {
        this();
    }
}
