package util

/**
 * The text of a log entry as it goes to the back end. The stack-frame list is sent as it is.
 */
fun sanitize(text: String): String = text
