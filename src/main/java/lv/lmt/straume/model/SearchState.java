/*
 * Four constants for the stages of a search, in declaration order.
 */
package lv.lmt.straume.model;

public enum SearchState {
    NONE,
    TOO_SHORT,
    IN_PROGRESS,
    DONE
}
