/*
 * Padded list row for season buttons, with a padding key choosing series padding or the library
 * defaults.
 */
package app.ui.presenter;

import lv.lmt.straume.R;

public class SeasonButtonRowPresenter extends PaddedListRowPresenter {
    public static final int LARGE_PADDING = 1;
    public static final int SMALL_PADDING = 0;

    // Any key other than LARGE_PADDING falls back to both default paddings.
    public SeasonButtonRowPresenter(int paddingKey) {
        // With key 0, any = 3 leaves both 0 resource IDs unused.
        super(
                paddingKey == LARGE_PADDING ? R.dimen.series_seasons_button_row_padding : 0,
                paddingKey == LARGE_PADDING ? R.dimen.series_seasons_button_row_padding : 0,
                paddingKey == LARGE_PADDING ? 0 : 3
        );
    }
}
