/*
 * Abstract base for the button binding. It keeps the inner FrameLayout and offers static inflate
 * helpers for the view_channel_list_add_button layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainButtonBindingBase extends ViewDataBinding {

    public static final int MAIN_BUTTON_ROOT_INDEX;
    static {
        MAIN_BUTTON_ROOT_INDEX = 0;
    }
    public MainButtonBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView buttonTextTv
            , FrameLayout mainButtonFl
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainButtonFl = mainButtonFl;
    }

    // views
    public final FrameLayout mainButtonFl;

    /**
     * Inflates with no parent and without attaching, by delegating with null and false.
     */
    public static MainButtonBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainButtonBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout through the default DataBindingComponent and returns
        // the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_channel_list_add_button, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
