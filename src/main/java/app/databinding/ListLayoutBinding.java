/*
 * Abstract data binding for a layout with a title, a constraint root and a RecyclerView; the root
 * layout and the list are exposed as final fields, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final ConstraintLayout rootLayout;

    public ListLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView title, ConstraintLayout rootLayout, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.list = list;
    }
}
