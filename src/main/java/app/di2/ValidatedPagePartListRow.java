/*
 * Header-less Leanback ListRow page part that rejects a null adapter; the check runs after the
 * superclass constructor.
 */
package app.di2;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import lv.lmt.straume.model.ui.PagePart;

public class ValidatedPagePartListRow extends ListRow implements PagePart {
    public ValidatedPagePartListRow(ObjectAdapter adapter) {
        super(null, adapter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
    }
}
