/*
 * Orders TV packs by ascending price; both packs must be non-null.
 */
package app.content2

import lv.lmt.straume.common.api.model.TvPack

class PriceComparator : Comparator<TvPack> {

    override fun compare(tvPack1: TvPack?, tvPack2: TvPack?): Int {
        return compareValues(tvPack1!!.price, tvPack2!!.price)
    }
}
