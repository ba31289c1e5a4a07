/*
 * Focusable card showing one content item. The UI model is bound to the inflated layout, and the
 * model's horizontal-layout image is loaded into the card image view. setContentUiModel is the
 * single setter, and it keeps the stored model, the binding and the image in step.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ContentCardBaseBinding;

import app.image.ImageLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.model.ui.ContentUiModel;

public final class CardView extends FrameLayout {

    private final ContentCardBaseBinding binding;
    private ContentUiModel contentUiModel;

    public CardView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs falls back to null and defStyleAttr to 0. The
        // two-argument form passes mask 4 and keeps its attrs.
        this(context, null, 0, 6, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = (ContentCardBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_view, this, true);
        // Makes the card a focus target, so focus navigation can land on it.
        setFocusable(true);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final ContentUiModel getContentUiModel() {
        return this.contentUiModel;
    }

    public final void setContentUiModel(ContentUiModel contentUiModel) {
        this.contentUiModel = contentUiModel;
        this.binding.setContent(contentUiModel);
        // Applies the binding now rather than on the next frame, so the text matches the new item
        // at once.
        this.binding.executePendingBindings();
        ApiImage image = contentUiModel != null ? contentUiModel.getContentTypeDependentImage(Section.Layout.HORIZONTAL) : null;
        // A null model, or a model without a horizontal image, passes null as the URL, so the
        // loader is still called on every update.
        loadBackgroundFromURL(image != null ? image.getFullPath() : null);
    }

    private final void loadBackgroundFromURL(String backgroundImageURL) {
        ImageView imageView = this.binding.cardViewImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.cardViewImage");
        ImageLoader.loadForLayout(backgroundImageURL, imageView, Section.Layout.HORIZONTAL);
    }
}
