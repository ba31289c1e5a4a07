/*
 * Declares the fields of a subscription card binding: the SubscriptionUiModel and the views that a
 * subclass fills. These are the title, description, price, period, a second price text, a retry
 * button, and a horizontal grid of channels inside a container and a root. A subclass passes many
 * views to the constructor, which keeps only those declared as fields, and must implement
 * setSubscription to store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import lv.lmt.straume.model.ui.SubscriptionUiModel;

public abstract class SubscriptionBinding extends ViewDataBinding {

    // views
    public final LinearLayout containerLl;
    public final TextView descriptionTv;

    // fields
    public SubscriptionUiModel mSubscription;
    public final ConstraintLayout rootCl;
    public final TextView subscriptionPriceTv;
    public final Button retryBtn;
    public final HorizontalGridView channelsGridView;
    public final TextView periodTv;
    public final TextView priceTv;
    public final TextView titleTv;

    // bindings
    public SubscriptionBinding(
            Object bindingComponent, View viewRoot,
            int localFieldCount, LinearLayout containerLl,
            ConstraintLayout rootCl, Guideline subscriptionContentGuidelineEnd,
            Guideline subscriptionContentGuidelineStart, Guideline subscriptionGuidelineMarginBottom,
            Guideline subscriptionGuidelineMarginTop, ConstraintLayout subscriptionLayout,
            TextView subscriptionPriceAmountOperatorOnlyPriceTv, TextView subscriptionPriceAmountTv,
            TextView subscriptionPriceCurrencyTv, TextView subscriptionPriceTv,
            TextView subscriptionTitleTv, Button retryBtn, View dividerView1,
            View dividerView2, View dividerView3, TextView descriptionTv,
            HorizontalGridView channelsGridView, TextView periodTv, TextView priceTv,
            TextView titleTv) {
        super(bindingComponent, viewRoot, localFieldCount);
        this.containerLl = containerLl;
        this.rootCl = rootCl;
        // subscriptionPriceTv is the eleventh view argument and a different field from priceTv
        // near the end.
        this.subscriptionPriceTv = subscriptionPriceTv;
        this.titleTv = titleTv;
        this.retryBtn = retryBtn;
        this.descriptionTv = descriptionTv;
        this.channelsGridView = channelsGridView;
        this.priceTv = priceTv;
        this.periodTv = periodTv;
    }

    /**
     * Implementations store the model and mark it dirty so the next pass reads it.
     */
    public abstract void setSubscription(SubscriptionUiModel subscription);

}
