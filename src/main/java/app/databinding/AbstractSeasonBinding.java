/*
 * Abstract base binding for a season item: a RelativeLayout root, the season label and a selection
 * indicator, all final and assigned in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSeasonBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TextView seasonText;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    public final View selectedIndicator;

    public AbstractSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, TextView seasonText, View selectedIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.seasonText = seasonText;
        this.selectedIndicator = selectedIndicator;
    }
}
