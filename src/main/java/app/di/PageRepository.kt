package app.di

import app.content2.ContentRepository
import lv.lmt.straume.common.api.model.Page
import network.ApiResult

/**
 * Pages by id or slug, with the given includes.
 */
interface PageRepository {
    suspend fun getPage(identifier: String, includes: String): ApiResult<Page>
}

/**
 * The page from the API, its data unwrapped; a failure keeps its error and header data.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ContentRepository.getPageResult(identifier: String, includes: String): ApiResult<Page> =
    when (val response = getPageFromApi(identifier, includes)) {
        // ApiResultCall has already unwrapped ApiData, so the success holds the Page itself.
        is ApiResult.Success -> ApiResult.Success(response.data as Any as Page, response.headerData)
        is ApiResult.Failure<*> -> ApiResult.Failure(response.error, response.headerData) as ApiResult<Page>
        else -> throw IllegalStateException()
    }
