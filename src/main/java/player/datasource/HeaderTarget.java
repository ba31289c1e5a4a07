package player.datasource;

/**
 * Header sink for sources that are not o6.r_2; ModifyingDataSource calls reset() before setHeader.
 */
public interface HeaderTarget {
    void setHeader(String key, String value);

    void reset();
}
