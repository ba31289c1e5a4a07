/*
 * Coroutine body that sets a ready ContentUiModel on its CardView. HorizontalContentPresenter
 * launches it on the main dispatcher once the model has been built in the background. As a
 * two-argument suspend lambda it holds no state besides the card and the model, so create makes a
 * copy bound to a new continuation and invokeSuspend does the work.
 */
package app.ui.presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.CardView;

/** Applies a prepared ui model to its card. */
public final class ContentUiModelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardView cardView;
    public final ContentUiModel uiModel;

    public ContentUiModelUpdater(CardView cardView, ContentUiModel model, Continuation<? super ContentUiModelUpdater> container) {
        super(2, (Continuation) container);
        this.cardView = cardView;
        this.uiModel = model;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        new ContentUiModelUpdater(cardView, uiModel, continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        cardView.setContentUiModel(uiModel);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContentUiModelUpdater(cardView, uiModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the view is touched.
        ResultKt.throwOnFailure(result);
        this.cardView.setContentUiModel(uiModel);
        return Unit.INSTANCE;
    }
}
