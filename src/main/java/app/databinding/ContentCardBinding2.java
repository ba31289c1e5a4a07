/*
 * Abstract data binding for a content card: it keeps the card's image, title and subtitle texts,
 * lock icon and progress view in final fields, and holds the bound ContentUiModel that a subclass
 * must push into those views from setContent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

public abstract class ContentCardBinding2 extends ViewDataBinding {

    public final TextView cardTextSubtitle;

    public final TextView cardTextTitle;

    public final ImageView cardChannelImage;

    public final ImageView lockIconIv;

    public final ProgressView progressView;

    public ContentUiModel content;

    public ContentCardBinding2(Object bindingComponent, View root, int localFieldCount,
                                  ImageView cardImage, TextView cardTextTitle, TextView cardTextSubtitle, ImageView lockIconIv,
                                  Guideline constraintLayout, ProgressView progressView) {
        super(bindingComponent, root, localFieldCount);
        // The cardImage argument is stored as cardChannelImage.
        this.cardChannelImage = cardImage;
        this.cardTextTitle = cardTextTitle;
        this.cardTextSubtitle = cardTextSubtitle;
        this.lockIconIv = lockIconIv;
        this.progressView = progressView;
    }

    /**
     * Implementations store the model and schedule a rebind; the views are only updated when
     * bindings run.
     */
    public abstract void setContent(ContentUiModel content);
}
