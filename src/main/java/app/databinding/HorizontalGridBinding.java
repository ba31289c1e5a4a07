/*
 * Abstract base binding for a layout with a horizontal grid and a title text. It exposes the
 * HorizontalGridView as gridView, which subclasses such as ChooseImageBinding supply from their
 * mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class HorizontalGridBinding extends ViewDataBinding  {

    public final HorizontalGridView gridView;

    public HorizontalGridBinding(final Object bindingComponent, final View view, final int localFieldCount, final HorizontalGridView horizontal_grid, final TextView title_tv) {
        super(bindingComponent, view, localFieldCount);
        gridView = horizontal_grid;
    }


}
