/*
 * Resolves the manifest URL for the stored url through a suspending platform API call.
 */
package app.usecase.platform

internal class GetManifestUrlRoutine(
  private val impl: GetManifestUrlImpl,
  private val url: String
) {

  suspend operator fun invoke() = impl.platformApi.getManifestUrl(url)

}
