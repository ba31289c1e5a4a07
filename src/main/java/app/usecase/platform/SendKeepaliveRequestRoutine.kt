/*
 * Sends one keepalive request for the stored url through the platform API.
 */
package app.usecase.platform

internal class SendKeepaliveRequestRoutine(
  private val impl: ProfileSelector,
  private val url: String
) {

  suspend operator fun invoke() {
    impl.platformApi.sendKeepaliveRequest(url)
  }

}
