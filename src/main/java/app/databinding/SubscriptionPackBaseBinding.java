/*
 * Abstract binding base for a subscription pack item. It keeps the pack's title, image, connection
 * date label and value, unlimited-term and availability texts, available-till label and value, a
 * separator line and the pack layout. The constructor sets each of them once as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionPackBaseBinding extends ViewDataBinding {

    public final TextView availableTillLabelTv;
    public final TextView availableTillTv;
    public final ImageView imageIv;
    public final ConstraintLayout packLayout;
    public final View separatorLine;
    public final TextView subscriptionAvailableTv;
    public final TextView connectionDateLabelTv;
    public final TextView connectionDateTv;
    public final TextView titleTv;
    public final TextView unlimitedTermTv;

    /**
     * Subclasses must pass views in exactly this order. The seven TextView parameters share one
     * type, so a swap between them would not be caught at compile time and the wrong text view
     * would be bound.
     */
    public SubscriptionPackBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView availableTillLabelTv, TextView availableTillTv, ImageView imageIv, ConstraintLayout packLayout, View separatorLine, TextView subscriptionAvailableTv, TextView connectionDateLabelTv, TextView connectionDateTv, TextView titleTv, TextView unlimitedTermTv) {
        super(bindingComponent, root, localFieldCount);
        this.availableTillLabelTv = availableTillLabelTv;
        this.availableTillTv = availableTillTv;
        this.imageIv = imageIv;
        this.packLayout = packLayout;
        this.separatorLine = separatorLine;
        this.subscriptionAvailableTv = subscriptionAvailableTv;
        this.connectionDateLabelTv = connectionDateLabelTv;
        this.connectionDateTv = connectionDateTv;
        this.titleTv = titleTv;
        this.unlimitedTermTv = unlimitedTermTv;
    }
}
