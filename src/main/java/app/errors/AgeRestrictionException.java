package app.errors;

/** The content is restricted by the profile's age. */
public class AgeRestrictionException extends AppException {
    public AgeRestrictionException(String message, Throwable cause) {
        super(message, cause);
    }
}
