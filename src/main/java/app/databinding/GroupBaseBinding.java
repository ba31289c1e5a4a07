/*
 * Abstract binding base that keeps a title text, an icon and a ConstraintLayout Group. Its two
 * getters return the same title view and group under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class GroupBaseBinding extends ViewDataBinding {

    public final Group contentGroup;
    public final ImageView iconIv;
    public final TextView titleTv;

    /**
     * The glow image and the two line text views are accepted but not stored.
     */
    public GroupBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTv, ImageView iconIv, Group contentGroup, ImageView glowIv, TextView line1Tv, TextView line2Tv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.iconIv = iconIv;
        this.contentGroup = contentGroup;
    }

    /** The message shown when the user has no profiles (error_user_has_no_profiles_tv). */
    public TextView getErrorUserHasNoProfilesTv() {
        // Returns the same object as titleTv, so a change made through either one affects a single
        // TextView.
        return titleTv;
    }

    /** The views shown when there are no favourites (no_favorites_group). */
    public Group getNoFavoritesGroup() {
        // Returns the same object as contentGroup; setting its visibility changes every view the
        // Group references.
        return contentGroup;
    }
}
