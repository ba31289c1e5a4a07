/*
 * Keeps the vertical grid of a bound layout as a final field, set once in the constructor after
 * ViewDataBinding has been initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridBinding extends ViewDataBinding {
    public final VerticalGridView gridView;

    public GridBinding(Object bindingComponent, View root, int localFieldCount
        , VerticalGridView gridView
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
    }


}
