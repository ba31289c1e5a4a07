/*
 * Leanback Row that adds no state, typed as a PagePart.
 */
package app.di2;

import androidx.leanback.widget.Row;

import lv.lmt.straume.model.ui.PagePart;

public final class PagePartRow extends Row implements PagePart {
}
