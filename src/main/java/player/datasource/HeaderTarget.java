package player.datasource;

/**
 * Header sink for non-HttpDataSource sources; ModifyingDataSource calls reset() before setHeader.
 */
public interface HeaderTarget {
    void setHeader(String key, String value);

    void reset();
}
