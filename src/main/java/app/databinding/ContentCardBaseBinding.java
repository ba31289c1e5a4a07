/*
 * Abstract binding for a content card. It holds the card image, the lock and play icons, a
 * progress view, the nested card info binding and the ContentUiModel that subclasses render after
 * setContent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

public abstract class ContentCardBaseBinding extends ViewDataBinding {

    /**
     * Holds the model last passed to setContent; it may be null, which subclasses handle as having
     * no content to show.
     */
    public ContentUiModel content;
    public final ContentCardBinding4 cardInfo;
    public final ImageView cardViewImage;
    public final ProgressView progressView;
    public final ImageView playIv;
    public final ImageView lockIv;

    public ContentCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView lockIv, ImageView cardImageIv, ProgressView progressView, ContentCardBinding4 cardInfo, ImageView playIv) {
        super(bindingComponent, root, localFieldCount);
        this.lockIv = lockIv;
        this.cardViewImage = cardImageIv;
        this.progressView = progressView;
        this.cardInfo = cardInfo;
        this.playIv = playIv;
    }
    /**
     * In the shown subclass, this stores the model, sets a dirty bit and schedules a rebind
     * instead of updating the views at once.
     */
    public abstract void setContent(ContentUiModel Content);
}
