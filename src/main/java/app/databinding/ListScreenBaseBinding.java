/*
 * Abstract binding base for a list screen. It holds a nested back button binding, a RecyclerView,
 * a title and subtitle, an action button and the root ConstraintLayout, all set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBaseBinding extends ViewDataBinding {

    public final AbstractBackButtonBinding backButton;
    public final Button actionButton;
    public final TextView subtitleTv;
    public final RecyclerView recyclerView;
    public final TextView titleTv;
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order differs from the field order. Subclasses must pass views in this order;
     * the two TextView parameters cannot be told apart by type.
     */
    public ListScreenBaseBinding(Object bindingComponent, View root, int localFieldCount, AbstractBackButtonBinding backButton, RecyclerView recyclerView, TextView titleTv, ConstraintLayout rootLayout, Button actionButton, TextView subtitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.subtitleTv = subtitleTv;
    }
}
