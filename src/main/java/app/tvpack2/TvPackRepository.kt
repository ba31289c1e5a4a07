package app.tvpack2

import lv.lmt.straume.common.api.model.TvPack

/**
 * The TV packs on offer: fetched from the API and kept in a local store.
 */
interface TvPackRepository {
    suspend fun getRemoteTvPackList(): List<TvPack>

    suspend fun getTvPack(tvPackCode: String): TvPack?

    suspend fun getAllTvPacks(): List<TvPack>

    suspend fun getTvPacks(): List<TvPack> = getAllTvPacks()

    suspend fun getPack(tvPackCode: String): TvPack? = getTvPack(tvPackCode)

    suspend fun getAllPacks(): List<TvPack> = getAllTvPacks()
}
