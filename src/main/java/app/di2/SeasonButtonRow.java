/*
 * PlaylistButtonRow with the fixed name "season_button_row" and the given adapter.
 */
package app.di2;

import androidx.leanback.widget.ObjectAdapter;

public final class SeasonButtonRow extends PlaylistButtonRow {
    public SeasonButtonRow(ObjectAdapter adapter) {
        super("season_button_row", null, adapter);
    }
}
