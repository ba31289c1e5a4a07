/*
 * StraumeListRow subtype that passes its name and adapter up with a null header item.
 */
package app.di2;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

public class PlaylistButtonRow extends StraumeListRow {
    public PlaylistButtonRow(String name, HeaderItem headerItem, ObjectAdapter objectAdapter) {
        super(name, (HeaderItem) null, objectAdapter);
    }
}
