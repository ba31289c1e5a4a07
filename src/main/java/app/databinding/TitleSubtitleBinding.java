/*
 * Abstract binding base for a playlist row header with title, subtitle, icon and divider views. It
 * also has two bound variables, subtitle and highlighted, whose setters the subclasses supply.
 * Static inflate helpers build it from the playlist_row_header layout through the default binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public static final int defaultVisibility = 0;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final View dividerView;
    public String subtitle;
    /**
     * This is a Boolean object, so it stays null until a subclass setter assigns it, and
     * isHighlighted returns it as is.
     */
    public Boolean highlighted;

    public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView subtitleView, ImageView iconView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.dividerView = dividerView;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setHighlighted(Boolean highlighted);

    public Boolean isHighlighted() {
        return highlighted;
    }

    public static TitleSubtitleBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static TitleSubtitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.playlist_row_header, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
