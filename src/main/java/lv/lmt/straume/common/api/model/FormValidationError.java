package lv.lmt.straume.common.api.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * API form validation errors.
 */
public abstract class FormValidationError {

    /**
     * Current password.
     */
    public static final String CURRENT_PASSWORD = "current_password";

    /**
     * Account email.
     */
    public static final String EMAIL = "email";

    /**
     * username and password.
     */
    public static final String CREDENTIALS = "credentials";

    /**
     * New email.
     */
    public static final String NEW_EMAIL = "new_email";

    /**
     * New email confirmation.
     */
    public static final String NEW_EMAIL_CONFIRMATION = "new_email_confirmation";

    /**
     * New password.
     */
    public static final String NEW_PASSWORD = "new_password";

    /**
     * New password confirmation.
     */
    public static final String NEW_PASSWORD_CONFIRMATION = "new_password_confirmation";

    /**
     * Authentication password.
     */
    public static final String PASSWORD = "password";

    /**
     * Password confirmation.
     */
    public static final String PASSWORD_CONFIRMATION = "password_confirmation";

    /**
     * Local error list notation of the implementing classes.
     */
    private final List<String> errors;

    /**
     * Get single error.
     *
     * @return The single error.
     */
    public final String getError() {
        // A null errors list gives null here rather than calling CollectionsKt.firstOrNull.
        final List<String> errors = this.errors;
        return (errors != null) ? CollectionsKt.firstOrNull(errors) : null;
    }

    /**
     * Get error collection.
     *
     * @return The error collection.
     */
    public final List<String> getErrors() {
        // Returns the list exactly as it was passed to the constructor, and it may be null.
        return errors;
    }

    /**
     * Current password validation error.
     */
    public static final class CurrentPassword extends FormValidationError {
        /**
         * Each subclass matches one field-name constant above and passes null as the marker. The
         * list is kept as given.
         */
        public CurrentPassword(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * Account email validation error.
     */
    public static final class Email extends FormValidationError {
        public Email(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * Username and password validation error.
     */
    public static final class Credentials extends FormValidationError {
        public Credentials(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * New email validation error.
     */
    public static final class NewEmail extends FormValidationError {
        public NewEmail(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * New email confirmation validation error.
     */
    public static final class NewEmailConfirmation extends FormValidationError {
        public NewEmailConfirmation(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * New password validation error.
     */
    public static final class NewPassword extends FormValidationError {
        public NewPassword(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * New password confirmation validation error.
     */
    public static final class NewPasswordConfirmation extends FormValidationError {
        public NewPasswordConfirmation(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * Authentication password validation error.
     */
    public static final class Password extends FormValidationError {
        public Password(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * Password confirmation validation error.
     */
    public static final class PasswordConfirmation extends FormValidationError {
        public PasswordConfirmation(final List<String> errors) {
            super(errors, null);
        }
    }

    /**
     * {@link FormValidationError} static {@link Companion}.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Initialize with the list of errors.
     *
     * @param errors List of errors.
     */
    private FormValidationError(final List<String> errors) {
        // This is the only assignment of errors. Being final, it never changes afterwards.
        this.errors = errors;
    }

    /**
     * Initialize with the list of errors.
     *
     * @param errors List of errors.
     * @param marker Constructor marker.
     */
    public FormValidationError(final List<String> errors, final DefaultConstructorMarker marker) {
        // The marker argument is ignored, and only errors is kept.
        this(errors);
    }

    /**
     * {@link FormValidationError} static implementation.
     */
    public static final class Companion {

        private Companion() { }

        /**
         * The marker is ignored. Companion holds no state.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
