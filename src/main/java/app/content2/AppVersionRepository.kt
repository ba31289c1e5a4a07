/*
 * Fetches an app's update status by app id from the main API client and returns the response's
 * data.
 */
package app.content2

import api.ApiClientProvider
import lv.lmt.straume.common.api.model.ApplicationVersionStatus

class AppVersionRepository(private val apiClientProvider: ApiClientProvider) {
  suspend fun getAppUpdateStatus(appId: Int): ApplicationVersionStatus {
    return apiClientProvider.getMainApiClient()
        .checkAppVersion(appId).data
  }
}
