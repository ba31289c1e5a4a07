package app.ui.defaults

import lv.lmt.straume.common.api.model.content.Content
import network.ApiResult

interface OptionalArgs {
    /**
     * Extras may be null; implementations receive it as given. Left out, it is an empty list.
     */
    suspend operator fun invoke(contentId: Int, extras: List<String>? = emptyList()): ApiResult<Content>

    /** The same, under the name the details view models call. */
    suspend fun getContentUseCase(contentId: Int, extras: List<String>? = emptyList()): ApiResult<Content> =
        invoke(contentId, extras)

    /** The content of this id, with no extras: the call the playable-content resolver makes. */
    suspend fun dispatch(contentId: Int): ApiResult<Content> = invoke(contentId, emptyList())
}
