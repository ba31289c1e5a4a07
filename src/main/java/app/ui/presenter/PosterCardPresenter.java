/*
 * Binds poster cards: a ContentUiModel is shown as given, and a Content is first wrapped through
 * ContentUiModel.Builder. Any other item, or a view that is not a PosterCardView, throws
 * ProfileSaveException. The optional onBind callback sees each item before any type check, so it
 * also runs for items that then fail.
 */
package app.ui.presenter;

import android.view.View;

import androidx.leanback.widget.Presenter;

import errors.ProfileSaveException;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.PosterCardView;

public  final  class PosterCardPresenter extends app.ui.presenter.CardPresenter {
    public  kotlin.jvm.functions.Function1<Object, kotlin.Unit> onBind;

    public  PosterCardPresenter(int cardWidth) {
        super(PosterCardView.class, cardWidth);
    }


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object cardData) {
        // Every throwable from the body, including the ProfileSaveException thrown here, leaves
        // unchanged through rethrow.
        try {
        kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1 = this.onBind;
        if (function1 != null)
        {
            function1.invoke(cardData);
        }
        View view = viewHolder.view;
            PosterCardView card = view instanceof PosterCardView ? (PosterCardView)view : null;
            if (card == null) {
                throw new ProfileSaveException("Expected CardView, but got " + viewHolder.view);
            }

            if (cardData instanceof ContentUiModel) {
                card.setContentUiModel((ContentUiModel)cardData);
                return ;
            } else {
                Content model = cardData instanceof Content ? (Content)cardData : null;

                if (model ==null) {
                    throw new ProfileSaveException("Expected Content, but got " + cardData);
                }
                else {

                    card.setContentUiModel(new ContentUiModel.Builder().withContent(model).build());
                    return ;

                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
