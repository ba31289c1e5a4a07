package lv.lmt.straume.common.api.model;

/**
 * Model used for links.
 */
public final class Links {

    /**
     * First link.
     */
    private String first;

    /**
     * Last link.
     */
    private String last;

    /**
     * Next link.
     */
    private String next;

    /**
     * Previous link.
     */
    private String prev;

    /**
     * Get the first.
     *
     * @return The first.
     */
    public final String getFirst() {
        return first;
    }

    /**
     * Get the last.
     *
     * @return The last.
     */
    public final String getLast() {
        return last;
    }

    /**
     * Get the next.
     *
     * @return The next.
     */
    public final String getNext() {
        return next;
    }

    /**
     * Get the prev.
     *
     * @return The prev.
     */
    public final String getPrev() {
        return prev;
    }

    /**
     * Set first.
     *
     * @param value Value.
     */
    public final void setFirst(final String value) {
        first = value;
    }

    /**
     * Set last.
     *
     * @param value Value.
     */
    public final void setLast(final String value) {
        last = value;
    }

    /**
     * Set next.
     *
     * @param value Value.
     */
    public final void setNext(final String value) {
        next = value;
    }

    /**
     * Set prev.
     *
     * @param value Value.
     */
    public final void setPrev(final String value) {
        prev = value;
    }
}
