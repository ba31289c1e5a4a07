/*
 * List row presenter with zoom factor 3, no focus dimmer, no row header presenter and shadows
 * disabled.
 */
package app.ui.presenter;

import androidx.leanback.widget.ListRowPresenter;

public class FlatListRowPresenter extends ListRowPresenter {
    public FlatListRowPresenter() {
        super(3, false);
        super.isUsingDefaultShadow();
        super.setShadowEnabled(false);
        super.isFocusDimmerUsed();

        setHeaderPresenter(null);
        setShadowEnabled(false);
    }
}
