/*
 * Leanback ListRow with a null header, typed as a PagePart; the adapter is passed up unchecked.
 */
package app.di2;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import lv.lmt.straume.model.ui.PagePart;

public class PagePartListRow extends ListRow implements PagePart {
    public PagePartListRow(ObjectAdapter objectAdapter) {
        super(null, objectAdapter);
    }
}
