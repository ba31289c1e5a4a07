/*
 * Loads the page at path with includes by handing both straight to the content repository's
 * getPageResult.
 */
package app.di

import lv.lmt.straume.common.api.model.Page
import network.ApiResult

suspend fun GetPageCoroutine(contentDependencies: ContentDependencies, path: String, includes: String): ApiResult<Page> {
    return contentDependencies.contentRepository.getPageResult(path, includes)
}
