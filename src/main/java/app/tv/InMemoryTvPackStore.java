/*
 * Holds the TV pack list in one field that starts as Kotlin's empty list; the setter swaps the
 * reference without copying or null checks, and the getter returns it as it is.
 */
package app.tv;

import java.util.List;

import kotlin.collections.EmptyList;

import lv.lmt.straume.common.api.model.TvPack;

public final class InMemoryTvPackStore implements app.tvpack.TvPackStore {

    public List<TvPack> tvPacks = EmptyList.INSTANCE;

    public InMemoryTvPackStore() {
    }

    @Override
    public List<TvPack> getTvPacks() {
        return tvPacks;
    }

    @Override
    public void setTvPacks(List<TvPack> tvPacks) {
        this.tvPacks = tvPacks;
    }
}
