/*
 * Builds an ErrorResult from a message and a cause; ErrorResult carries no fields.
 */
package app.player;

public interface ErrorFactory {
    ErrorResult createError(String errorMsg, Exception cause);

    public static class ErrorResult {
        public ErrorResult() {

        }
    }
}
