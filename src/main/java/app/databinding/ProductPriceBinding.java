/*
 * Abstract base for a product price layout. It receives the layout's views from a subclass and
 * exposes the content ConstraintLayout as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.ScrollTextView;
import lv.lmt.straume.view.PriceView;

public abstract class ProductPriceBinding extends ViewDataBinding
{
    /**
     * Set once in the constructor and never replaced.
     */
    public final ConstraintLayout contentLayout;
    public ProductPriceBinding( Object obj, View root, int i, ImageView iconImage,
    TextView titleText, TextView subtitleText, TextView descriptionText,
    ConstraintLayout contentLayout, LinearLayout priceContainer, LinearLayout infoContainer,
    LinearLayout detailsContainer, RelativeLayout headerLayout, PriceView priceView,
    ScrollTextView scrollText )
    {
        super( obj, root, i );
        this.contentLayout = contentLayout;
    }
}
