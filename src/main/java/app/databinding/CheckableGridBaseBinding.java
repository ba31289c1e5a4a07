/*
 * Abstract binding base for a checkable grid layout. It holds a checkbox, a container frame and a
 * leanback horizontal grid, each stored as a final field from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class CheckableGridBaseBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final HorizontalGridView gridView;

    public CheckableGridBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, LinearLayout checkableGridContainer,
            FrameLayout container, HorizontalGridView gridView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.gridView = gridView;
    }
}
