package errors

/** A failure whose message is the text to show; BaseActivity shows it without a code. */
class MessageError(message: String?) : Exception(message)
