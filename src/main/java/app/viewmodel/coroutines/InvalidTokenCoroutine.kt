/*
 * Requests session authorization again through the data source held by the analytics tracker.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.BaseActivityViewModel

class InvalidTokenCoroutine(private val model: BaseActivityViewModel) {
  suspend fun invoke() {
    model.analyticsTracker.dataSource.authorizeWithSession()
  }
}
