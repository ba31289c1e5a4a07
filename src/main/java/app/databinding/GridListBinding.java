/*
 * Abstract base exposing a leanback VerticalGridView and a text view named emptyText. Both are
 * stored from constructor arguments that a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridListBinding extends ViewDataBinding
{
    public final VerticalGridView gridView;
    public final TextView emptyText;
    public GridListBinding( Object obj, View root, int i, LinearLayout container,
    VerticalGridView gridView, TextView emptyText )
    {
        super( obj, root, i );
        this.gridView = gridView;
        this.emptyText = emptyText;
    }
}
