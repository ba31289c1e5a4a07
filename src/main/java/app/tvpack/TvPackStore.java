/*
 * Holds a list of TvPack values that callers read or replace as a whole.
 */
package app.tvpack;

import java.util.List;

import lv.lmt.straume.common.api.model.TvPack;

public interface TvPackStore {
    List<TvPack> getTvPacks();
    void setTvPacks(List<TvPack> tvPacks);
}
