package lv.lmt.straume.common.api.model;

import java.util.List;

/**
 * Model used for filtered content meta.
 */
public final class FilteredContentMeta {

    /**
     * Current page.
     */
    private int currentPage;

    /**
     * Last page.
     */
    private int lastPage;

    /**
     * List of tags.
     */
    private List<Tag> tags;

    /**
     * Get current page.
     *
     * @return The current page.
     */
    public final int getCurrentPage() {
        // Both page numbers stay 0 until they are set.
        return currentPage;
    }

    /**
     * Get last page.
     *
     * @return The last page.
     */
    public final int getLastPage() {
        return lastPage;
    }

    /**
     * Get lists of tags.
     *
     * @return Tags list.
     */
    public final List<Tag> getTags() {
        // Tags may be null. There is no default list.
        return tags;
    }

    /**
     * Set current page.
     *
     * @param value Value.
     */
    public final void setCurrentPage(final int value) {
        currentPage = value;
    }

    /**
     * Set last page.
     *
     * @param value Value.
     */
    public final void setLastPage(final int value) {
        lastPage = value;
    }

    /**
     * Set tags.
     *
     * @param value Value.
     */
    public final void setTags(final List<Tag> value) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // here.
        tags = value;
    }
}
