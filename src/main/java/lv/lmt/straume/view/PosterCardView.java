/*
 * A focusable poster card for one content item. setContentUiModel stores the model, binds it into
 * the layout at once, and then loads the model's vertical-layout image into the poster image view.
 * The rounded background, together with outline clipping, confines the poster to rounded corners.
 * getContentUiModel returns the last model set, so callers can tell which item a card shows.
 */
package lv.lmt.straume.view;

import app.image.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.databinding.ContentBinding;
import androidx.databinding.DataBindingUtil;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.model.ui.ContentUiModel;

import androidx.core.content.ContextCompat;

public final class PosterCardView extends ConstraintLayout {

    private final ContentBinding binding;
    /**
     * The last model passed to setContentUiModel; null before the first call or after null is
     * passed.
     */
    private ContentUiModel contentUiModel;

    public PosterCardView(@NonNull Context context) {
        this(context, null);
    }

    public PosterCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.poster_card_view, this, true);
        setFocusable(true);
        // Long titles are truncated with a marquee rather than an ellipsis.
        this.binding.contentListTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        setBackground(ContextCompat.getDrawable(context, R.drawable.background_card_rounded));
        // The outline comes from the rounded background drawable, so child views such as the
        // poster image are clipped to its corners.
        setClipToOutline(true);
    }

    public ContentUiModel getContentUiModel() {
        return this.contentUiModel;
    }

    public void setContentUiModel(ContentUiModel contentUiModel) {
        this.contentUiModel = contentUiModel;
        binding.setContent(contentUiModel);
        // Applies the binding now instead of on the next frame, so the card never briefly shows
        // the previous model's text.
        binding.executePendingBindings();
        // imageURL stays null when the model or its vertical image is absent. The loader is still
        // called with it, so every model change makes a load call on the poster view.
        String imageURL = null;

        if (contentUiModel != null) {
            ApiImage image = contentUiModel.getContentTypeDependentImage(Section.Layout.VERTICAL);

            if (image != null) {
                imageURL = image.getFullPath();
            }
        }

        loadBackgroundFromURL(imageURL);
    }

    private void loadBackgroundFromURL(String imageUrl) {
        ImageLoader.loadNoTransform(imageUrl, this.binding.posterCardViewImage, null);
    }
}
