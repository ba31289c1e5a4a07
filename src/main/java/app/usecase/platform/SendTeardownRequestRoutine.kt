package app.usecase.platform

import kotlinx.coroutines.CoroutineScope

internal class SendTeardownRequestRoutine(
  private val impl: BackButtonBinding,
  private val url: String
) : suspend (CoroutineScope) -> Unit {

  /** The teardown as a coroutine body (TeardownRequestSender runs it on the io dispatcher). */
  override suspend fun invoke(scope: CoroutineScope) = invoke()

  /**
   * Sends a teardown for the url given at construction.
   */
  suspend operator fun invoke() {
    impl.platformApi.sendTeardownRequest(url)
  }

}
