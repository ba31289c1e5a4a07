/*
 * Abstract data binding for a screen with a clock and a leanback VerticalGridView; only the grid
 * is kept as a final field, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridLayoutBinding extends ViewDataBinding {

    public final VerticalGridView grid;

    public GridLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                TextClock clock, VerticalGridView grid) {
        super(bindingComponent, root, localFieldCount);
        this.grid = grid;
    }
}
