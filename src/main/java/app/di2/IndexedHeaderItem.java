package app.di2;

import androidx.leanback.widget.HeaderItem;

public final class IndexedHeaderItem extends HeaderItem {
    /**
     * Carries a position alongside the name passed to HeaderItem.
     */
    public final int position;

    public IndexedHeaderItem(String name, int position) {
        super(name);
        this.position = position;
    }

    /** A playlist row's header carries the number of its contents here. */
    public int getContentCount() {
        return position;
    }
}
