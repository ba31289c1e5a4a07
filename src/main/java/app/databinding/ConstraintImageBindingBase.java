/*
 * Base holder for a binding made of a constraint layout and an image view, both stored as given by
 * the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Set from the constraintRoot argument; the View root goes only to super, whose getRoot()
     * returns it.
     */
    public final ConstraintLayout root;
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConstraintImageBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintRoot, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.root = constraintRoot;
        this.imageView = imageView;
    }
}
