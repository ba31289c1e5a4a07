/*
 * Represents an API error that can be thrown directly as an exception; its message comes from the
 * first field message, or from the title when there is none.
 */
package lv.lmt.straume.common.api.model

data class StraumeApiError(
    var title: String,
    var code: Int? = null,
    var httpCode: Int? = null,
    var messages: Map<String, List<String>>? = emptyMap(),
    var detail: String? = null,
    var meta: Map<String, String>? = null,
    var retryAfter: Int? = null,
    var location: String? = null
) : Throwable() {

    // First message of the first field, falling back to the title
    val errorMessage: String
        get() {
            // Only the first list is checked, so if it is empty the title is used even when later
            // lists hold messages.
            messages?.values?.firstOrNull()?.let {
                it.firstOrNull()?.let { message -> return message }
            }

            return title
        }

    /**
     * Without this override, message would be null, because Throwable() is built with no message.
     */
    override val message: String?
        get() = this.errorMessage
}
