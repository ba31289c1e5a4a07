package errors

import android.content.Context
import lv.lmt.straume.R

/**
 * An error the app shows to the user and logs with a code. BaseActivity.showErrorDialog shows it
 * and hands it to ErrorReporter, which logs its code, its code's string id and its text.
 * The screens post it as an error type, a message or a flag: one class under those names.
 */
abstract class CodedException(cause: Throwable? = null, message: String? = null) :
    Exception(message ?: cause?.message, cause) {

    /** The error's own code; an API error's cause carries its own, which ErrorReporter prefers. */
    open fun code(): Int = -1

    /** The string resource holding the log code (an integer) of this kind of error. */
    open fun codeId(): Int = R.string.error_log_code

    /** The text the user is shown. */
    open fun message(context: Context): String = message ?: context.getString(R.string.error_unknown)
}

typealias ErrorFlag = CodedException
typealias FlaggedException = CodedException
typealias ErrorType = CodedException
typealias ErrorMessage = CodedException
