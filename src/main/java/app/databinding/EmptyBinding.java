/*
 * Holds only the root ConstraintLayout of a bound layout. In this class sViewsWithIds is a plain
 * int constant, set to 0 in the static block, not an id map.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public static final int sViewsWithIds;
    static {
        sViewsWithIds = 0;
    }
    public final ConstraintLayout rootLayout;

    public EmptyBinding(Object bindingComponent, View root, int localFieldCount
        , TextView parental
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }


}
