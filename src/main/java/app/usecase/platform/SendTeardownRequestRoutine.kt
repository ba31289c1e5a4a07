package app.usecase.platform

internal class SendTeardownRequestRoutine(
  private val impl: BackButtonBinding,
  private val url: String
) {

  /**
   * Sends a teardown for the url given at construction.
   */
  suspend operator fun invoke() {
    impl.platformApi.sendTeardownRequest(url)
  }

}
