/*
 * Empty marker interface with no methods; EpgScheduleCardUiModel implements it.
 */
package lv.lmt.straume.model.ui;

public interface RowPart {
}
