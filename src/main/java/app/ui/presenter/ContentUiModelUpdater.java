package app.ui.presenter;

import core.UnitValue;
import coroutines.context.Resumable;
import coroutines.lambdas.SuspendingBlock;
import coroutines.support.CoroutineLauncher;
import functions.Callback2;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.CardView;

/** Applies a prepared ui model to its card. */
public final class ContentUiModelUpdater extends SuspendingBlock implements Callback2 {
    public final CardView cardView;
    public final ContentUiModel uiModel;

    public ContentUiModelUpdater(CardView cardView, ContentUiModel model, Resumable<? super ContentUiModelUpdater> container) {
        super(2, (Resumable) container);
        this.cardView = cardView;
        this.uiModel = model;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Resumable continuation = (Resumable) completion;
        new ContentUiModelUpdater(cardView, uiModel, continuation);
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineLauncher.checkResult(unit);
        cardView.setContentUiModel(uiModel);
        return unit;
    }

    @Override
    public final Resumable<UnitValue> create(Object value, Resumable<?> continuation) {
        return (Resumable<UnitValue>) (Resumable) new ContentUiModelUpdater(cardView, uiModel, (Resumable) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineLauncher.checkResult(result);
        this.cardView.setContentUiModel(uiModel);
        return UnitValue.INSTANCE;
    }
}
