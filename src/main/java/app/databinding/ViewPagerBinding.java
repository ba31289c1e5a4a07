package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The field names drop the packNotifications prefix used by the parameters.
 */
public abstract class ViewPagerBinding extends ViewDataBinding {

    // views
    public final ImageView bannerIv;
    public final LinearLayout containerLl;
    public final TextView messageTv;

    public final ViewPager pager;
    public final TextView titleTv;

    // bindings
    public ViewPagerBinding(
            Object bindingComponent, View viewRoot,
            int localFieldCount, FrameLayout packNotificationsRootFl,
            ViewPager packNotificationsPager, TextView packNotificationsTitleTv,
            ImageView packNotificationsBannerIv, LinearLayout packNotificationsContainerLl,
            TextView packNotificationMessageTv, TextView messageTv) {
        super(bindingComponent, viewRoot, localFieldCount);
        this.pager = packNotificationsPager;
        this.titleTv = packNotificationsTitleTv;
        this.bannerIv = packNotificationsBannerIv;
        this.containerLl = packNotificationsContainerLl;
        // messageTv takes packNotificationMessageTv. The parameter named messageTv and the root
        // FrameLayout are not stored.
        this.messageTv = packNotificationMessageTv;
        // fragment_new_tv_pack_dialog (PackDialogBinding2) passes its description view third and
        // its name view sixth.
        this.descriptionTv = packNotificationsTitleTv;
        this.nameTv = packNotificationMessageTv;
    }

    /** The pack dialog's description text (the same view as titleTv). */
    public final TextView descriptionTv;
    /** The pack dialog's name text (the same view as messageTv). */
    public final TextView nameTv;

}
