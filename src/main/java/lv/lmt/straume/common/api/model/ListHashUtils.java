/*
 * Mixes a list's hash code as (hash + i) * i2; for example, a hash of 10 with i = 3 and i2 = 31
 * gives (10 + 3) * 31 = 403.
 */
package lv.lmt.straume.common.api.model;

import java.util.List;

public final class ListHashUtils {
    public static int hashCombine(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }
}
