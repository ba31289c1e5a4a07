package lv.lmt.straume.common.api.model

/**
 * By default the password is empty and is not marked correct.
 */
data class PasswordCheckResult(
    /**
     * Value of the password that was checked
     */
    val currentPassword: String = "",
    /**
     * True if currentPassword was confirmed correct.
     * False otherwise.
     */
    val isCurrentPasswordCorrect: Boolean = false
)
