/*
 * Row part with no state: every instance equals every other, and all of them share one hash code.
 */
package lv.lmt.straume.model.ui;

public final class EpgScheduleCardUiModel implements RowPart {
    @Override
    public boolean equals(Object obj) {
        return obj instanceof EpgScheduleCardUiModel;
    }

    @Override
    public int hashCode() {
        return EpgScheduleCardUiModel.class.hashCode();
    }
}
