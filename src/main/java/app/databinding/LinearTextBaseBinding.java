/*
 * Abstract binding base for a layout with a LinearLayout container and a text view. Both are
 * stored as final fields from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBaseBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final LinearLayout container;
    public final TextView textView;

    /**
     * Takes both views already cast by the subclass.
     */
    public LinearTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.textView = textView;
    }
}
