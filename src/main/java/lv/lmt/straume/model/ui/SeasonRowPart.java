/*
 * Implementers answer two questions about another part: is it the same item, and are its contents
 * the same.
 */
package lv.lmt.straume.model.ui;

public interface SeasonRowPart {
    boolean areContentsSame(SeasonRowPart seasonRowPart);

    boolean isSame(SeasonRowPart seasonRowPart);
}
