package app.progress

/**
 * Progress of a content, in percent, from its stored watch seconds alone.
 */
interface ContentProgressPercentByIdUseCase {
    suspend fun getPercentById(id: Int): Float
}
