package lv.lmt.straume.common.api.model;

import lv.lmt.straume.common.api.model.content.Playable;

/**
 * Model used for VOD series item.
 */
public abstract class SeriesItem extends Playable {

    /**
     * Parent Series ID.
     */
    private int seriesContentId = -1;

    /**
     * Get parent series content ID.
     *
     * @return The parent series content ID.
     */
    public final int getSeriesContentId() {
        // The id starts at -1 until set. The setter accepts any int without checking.
        return seriesContentId;
    }

    /**
     * Set parent series content ID.
     *
     * @param value Value.
     */
    public final void setSeriesContentId(int value) {
        seriesContentId = value;
    }
}
