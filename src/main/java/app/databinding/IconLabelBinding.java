/*
 * Holds the icon, the label and the ConstraintLayout root of an icon-with-label view, given once
 * by a subclass constructor; no data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

    // views
    public final ImageView iconIv;
    public final TextView labelTv;
    public final ConstraintLayout rootCl;

    // bindings
    public IconLabelBinding(
            Object bindingComponent, View viewRoot,
            int localFieldCount, ConstraintLayout cl,
            ImageView iconIv, TextView labelTv) {
        super(bindingComponent, viewRoot, localFieldCount);
        // The parameter cl is stored as rootCl.
        this.rootCl = cl;
        this.iconIv = iconIv;
        this.labelTv = labelTv;
    }

}
