/*
 * Empty marker interface with nothing for implementers to supply.
 */
package lv.lmt.straume.model.ui;

public interface SectionUiModel {
}
