/*
 * Abstract base binding for a LinearLayout root holding a HorizontalGridView. The two text views
 * passed to the constructor are not kept, so only rootLayout and gridView are reachable as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class AbstractGridBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final HorizontalGridView gridView;

    public AbstractGridBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView first, TextView second, HorizontalGridView gridView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.gridView = gridView;
    }
}
