package lv.lmt.straume.common.api.model;

/**
 * Promotion action types.
 */
public enum PromotionActionType {
    /**
     * There are no explicit values. Renaming or reordering changes name() and ordinal().
     */
    LOAD,
    IMPRESSION,
    CLICK
}
