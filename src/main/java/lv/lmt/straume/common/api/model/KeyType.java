package lv.lmt.straume.common.api.model;

/**
 * Local key type notation.
 */
public enum KeyType {
    /**
     * There are no explicit values. Renaming or reordering changes name() and ordinal().
     */
    KEEP_ALIVE,
    ARCHIVE_ENABLED,
    TVE_BANNER_ENABLED
}
