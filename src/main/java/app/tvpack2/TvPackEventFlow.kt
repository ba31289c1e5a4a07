/*
 * Turns each emitted value into a TvPack and passes it to upstream: first a direct lookup, then a
 * search of the full pack list, else null. Emitted values must be String codes, or the cast
 * throws.
 */
package app.tvpack2

import analytics.ClientDispatcher
import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.api.model.TvPack

class TvPackEventFlow<T> constructor(
    val upstream: FlowCollector<TvPack?>,
    val source: ClientDispatcher,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val packCode = value as String
        val repo = source.second as TvPackRepository
        val exactPack = repo.getPack(packCode)
        // No direct match: search the full pack list for the same code
        val resolved = exactPack ?: repo.getAllPacks().firstOrNull { p: TvPack -> 
            p.code == packCode
        }
        upstream.emit(resolved)
    }
}
