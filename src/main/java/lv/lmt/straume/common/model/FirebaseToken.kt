/*
 * Wraps a nullable token string in a private property with no public getter.
 */
package lv.lmt.straume.common.model

data class FirebaseToken(
    private val firebaseToken: String?,
)
