/*
 * Abstract binding for a product layout that exposes the image pager, name, brand, image, options
 * container, subtitle text and price view to subclasses and callers. The constructor receives the
 * layout's views by their ids and stores them under other names: image_pages becomes pager,
 * product_name becomes name and more_info becomes subtitle. Any change to the layout must keep
 * that mapping in step.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import lv.lmt.straume.view.PriceView;

public abstract class ProductBinding extends ViewDataBinding  {

    public final ViewPager pager;
    public final TextView name;
    public final TextView brand;
    public final ImageView image;
    public final LinearLayout optionsContainer;
    public final TextView subtitle;
    public final PriceView price;

    public ProductBinding(final Object bindingComponent, final View view, final int localFieldCount, final FrameLayout image_header, final ViewPager image_pages, final TextView product_name, final TextView product_brand, final ImageView imageView, final LinearLayout options_container, final TextView more_info, final PriceView price, final TextView product_caption, final LinearLayout column_left, final LinearLayout column_right, final LinearLayout footer, final RelativeLayout production_partner_container) {
        super(bindingComponent, view, localFieldCount);
        pager = image_pages;
        name = product_name;
        brand = product_brand;
        image = imageView;
        optionsContainer = options_container;
        subtitle = more_info;
        this.price = price;
    }


}
