/*
 * Renders one subscription pack card from a TvPackUiModel into an inflated data-binding layout.
 * setTvPackUiModel is the single entry point: it stores the model, sets the title, loads the logo
 * through ImageLoader and calls changeDateVisibilityAndSetValues. That method picks one of three
 * date layouts depending on which dates are present. Afterwards the setter writes the formatted
 * dates and dims unsubscribed packs to half opacity.
 */
package lv.lmt.straume.view;

import app.extension.ViewVisibilityKt;
import app.image.ImageLoader;
import app.databinding.SubscriptionPackBaseBinding;
import app.tv.util.TvHelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.TvPackUiModel;

public final class SubscriptionPackView extends FrameLayout {

    /**
     * Inflated in the constructor with this view as parent and attached, so the card layout
     * becomes a child of the frame.
     */
    private final SubscriptionPackBaseBinding binding;
    /**
     * Last non-null model passed to the setter; null until the first one arrives.
     */
    private TvPackUiModel tvPackUiModel;

    private static final float SUBSCRIBED_ALPHA = 1.0f;
    private static final float UNSUBSCRIBED_ALPHA = 0.5f;
    public static final Companion Companion = new Companion();

    public SubscriptionPackView(Context context) {
        this(context, null, 0);
    }

    public SubscriptionPackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscriptionPackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (SubscriptionPackBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.subscription_pack_card_item, this, true);
    }

    public final TvPackUiModel getTvPackUiModel() {
        return this.tvPackUiModel;
    }

    /**
     * Fills the card from the model. A null model is ignored and the card keeps whatever it showed
     * before. A non-null model is stored, so the getter returns it.
     */
    public final void setTvPackUiModel(TvPackUiModel packUiModel) {
        if (packUiModel == null) {
            return;
        }
        this.tvPackUiModel = packUiModel;

        SubscriptionPackBaseBinding binding =  this.binding;

        binding.titleTv.setText(packUiModel.getTitle());
        String logoUrl = packUiModel.getLogoUrl();
        ImageLoader.loadPlain(logoUrl, binding.imageIv);

        // Visibility is settled before the date texts are written, so a date text set to null
        // below sits in a view this step has already hidden.
        changeDateVisibilityAndSetValues(packUiModel);

        binding.connectionDateTv.setText(packUiModel.getCreatedAt() != null ? TvHelpers.formatDate(packUiModel.getCreatedAt()) : null);
        binding.availableTillTv.setText(packUiModel.getSubscribedTill() != null ? TvHelpers.formatDate(packUiModel.getSubscribedTill()) : null);
        // Example: isSubscribed() false sets alpha 0.5 on packLayout, dimming the whole card. True
        // sets 1.0 again, which matters when the same view later shows a different pack.
        binding.packLayout.setAlpha(packUiModel.isSubscribed() ? SUBSCRIBED_ALPHA : UNSUBSCRIBED_ALPHA);
    }

    /**
     * Chooses one of three exclusive states and checks createdAt first, so a subscribedTill
     * without a createdAt still lands in the first state. Each branch sets all seven views, so no
     * visibility left from an earlier model carries over.
     */
    private void changeDateVisibilityAndSetValues(TvPackUiModel tvPackUiModel) {
        SubscriptionPackBaseBinding bindings = this.binding;

        // No connection date: only the general availability message is shown.
        if (tvPackUiModel.getCreatedAt() == null) {
            ViewVisibilityKt.hide(bindings.connectionDateLabelTv);
            ViewVisibilityKt.hide(bindings.connectionDateTv);
            ViewVisibilityKt.hide(bindings.availableTillLabelTv);
            ViewVisibilityKt.hide(bindings.availableTillTv);
            ViewVisibilityKt.hide(bindings.separatorLine);
            ViewVisibilityKt.hide(bindings.unlimitedTermTv);
            ViewVisibilityKt.show(bindings.subscriptionAvailableTv);

        } else if (tvPackUiModel.getSubscribedTill() == null) {
            ViewVisibilityKt.show(bindings.connectionDateLabelTv);
            ViewVisibilityKt.show(bindings.connectionDateTv);
            ViewVisibilityKt.hide(bindings.availableTillLabelTv);
            ViewVisibilityKt.hide(bindings.availableTillTv);
            ViewVisibilityKt.show(bindings.separatorLine);
            ViewVisibilityKt.show(bindings.unlimitedTermTv);
            ViewVisibilityKt.hide(bindings.subscriptionAvailableTv);

        } else {
            ViewVisibilityKt.show(bindings.connectionDateLabelTv);
            ViewVisibilityKt.show(bindings.connectionDateTv);
            ViewVisibilityKt.show(bindings.availableTillLabelTv);
            ViewVisibilityKt.show(bindings.availableTillTv);
            ViewVisibilityKt.show(bindings.separatorLine);
            ViewVisibilityKt.hide(bindings.unlimitedTermTv);
            ViewVisibilityKt.hide(bindings.subscriptionAvailableTv);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
