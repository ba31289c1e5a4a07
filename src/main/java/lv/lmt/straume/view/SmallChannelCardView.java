/*
 * A focusable small channel card. setContentUiModel stores the model, binds it into the layout at
 * once, and then loads the TV channel image when the model, its image and the image path are all
 * non-null. The image view is made visible only on that load. If the model, image or path is null,
 * no load is made and the image view keeps its current visibility and drawable.
 */
package lv.lmt.straume.view;

import app.image.ImageLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.ContentCardBinding2;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.model.ui.ContentUiModel;

public final class SmallChannelCardView extends FrameLayout {

    private final ContentCardBinding2 binding;
    /**
     * The last model passed to setContentUiModel; null before the first call or after null is
     * passed.
     */
    private ContentUiModel contentUiModel;

    public SmallChannelCardView(@NonNull Context context) {
        this(context, null);
    }

    public SmallChannelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallChannelCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.small_channel_card_view, this, true);

        setFocusable(true);
    }

    public ContentUiModel getContentUiModel() {
        return this.contentUiModel;
    }

    public void setContentUiModel(ContentUiModel contentUiModel) {
        this.contentUiModel = contentUiModel;
        binding.setContent(contentUiModel);
        // Applies the binding now instead of on the next frame, so the text matches the new model
        // before the image request starts.
        binding.executePendingBindings();
        if (contentUiModel != null) {
            ApiImage image = contentUiModel.getContentTypeTvChannelImage();
            if (image != null) {
                String imageUrl = image.getFullPath();
                if (imageUrl != null) {
                    loadChannelImageFromUrl(imageUrl);
                }
            }
        }
    }

    private void loadChannelImageFromUrl(String imageUrl) {
        final ContentCardBinding2 binding = this.binding;
        // The image view is made visible before the load starts.
        binding.cardChannelImage.setVisibility(View.VISIBLE);
        // Passes the horizontal layout value to the loader, where the poster card passes null.
        ImageLoader.loadNoTransform(imageUrl, binding.cardChannelImage, Section.Layout.HORIZONTAL);
    }
}
