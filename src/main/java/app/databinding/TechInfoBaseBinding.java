/*
 * Binds the three views of a tech-info menu card and offers two ways to inflate that card layout
 * into a binding. The one-argument inflate delegates to the three-argument one, which passes the
 * layout id and the default binding component to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

/**
 * The views of layout view_tech_info_menu_card: the card, its image and its label.
 */
public abstract class TechInfoBaseBinding extends ViewDataBinding {

    public final LinearLayout techCardMainLl;
    public final ImageView techInfoMenuItemImageIv;
    public final TextView label;

    public TechInfoBaseBinding(Object component, View root, int localFieldCount, LinearLayout techCardMainLl,
            ImageView techInfoMenuItemImageIv, TextView label) {
        super(component, root, localFieldCount);
        this.techCardMainLl = techCardMainLl;
        this.techInfoMenuItemImageIv = techInfoMenuItemImageIv;
        this.label = label;
    }

    public static TechInfoBaseBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the inflated card is left for the caller to add to a
        // view group.
        return inflate(inflater, null, false);
    }

    public static TechInfoBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic in its return type, so its result is returned as this class
        // with no cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_tech_info_menu_card, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
