/*
 * Read-only view of a millisecond value, implemented by DurationMillis and PositionMillis.
 */
package lv.lmt.straume.common.model.player;

public interface PlayerMillis {
    long getMillis();
}
