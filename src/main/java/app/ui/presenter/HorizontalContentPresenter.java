package app.ui.presenter;

import android.view.View;

import androidx.leanback.widget.Presenter;

import app.errors.ProfileSaveException;
import app.playback.LoggingExceptionHandler;
import app.rows.ContentRowPart;
import app.usecase.GetCachedChannelUseCase;
import core.UnitValue;
import coroutines.bridge.MainDispatcherHolder;
import coroutines.context.DispatchElement;
import coroutines.context.ExecutionContext;
import coroutines.context.Resumable;
import coroutines.core.CompletableTask;
import coroutines.core.DispatcherSet;
import coroutines.core.Task;
import coroutines.core.TaskDispatcher;
import coroutines.core.TaskScope;
import coroutines.jobs.JobFactory;
import coroutines.lambdas.SuspendingBlock;
import coroutines.support.CoroutineLauncher;
import functions.Callback1;
import functions.Callback2;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.CardView;

public final class HorizontalContentPresenter  extends BaseCardPresenter {

    public final GetCachedChannelUseCase getCachedChannelUseCase;
    /**
     * Optional hook, called with every item before it is bound.
     */
    public Callback1<Object, UnitValue> onBindCallback;

    public HorizontalContentPresenter(int width, GetCachedChannelUseCase getCachedChannelUseCase) {
        // Mask 4 forces 16:9, so the 0 ratio passed here is never used.
        super(CardView.class, width, 0.0f, 4);
        Intrinsics.checkNotNullParameter(getCachedChannelUseCase, "getCachedChannelUseCase");
        this.getCachedChannelUseCase = getCachedChannelUseCase;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        try {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(item, "item");
            // The hook runs before the view check, so it also sees items whose bind then fails.
            Callback1<Object, UnitValue> callback = onBindCallback;
            if (callback != null) {
                callback.invoke(item);
            }

            View view = viewHolder.view;
            CardView cardView;
            if (view instanceof CardView) {
                cardView = (CardView) view;
            } else {
                cardView = null;
            }

            if (cardView == null) {
                throw new ProfileSaveException("Expected CardView, but got " + viewHolder.view);
            } else {
                Content content;
                // Ui models are applied at once; only raw Content is converted in the background.
                if (item instanceof ContentUiModel) {
                    cardView.setContentUiModel((ContentUiModel) item);
                } else if (item instanceof ContentRowPart) {
                    cardView.setContentUiModel(((ContentRowPart) item).contentUiModel);
                } else {
                    if (item instanceof Content) {
                        content = (Content) item;
                    } else {
                        content = null;
                    }

                    if (content == null) {
                        throw new ProfileSaveException(Intrinsics.stringPlus("Expected Content, but got ", item));
                    } else {
                        // The model is built off the main thread; failures are only logged.
                        CompletableTask job = JobFactory.create(null, 1);
                        DispatchElement background = DispatcherSet.background;
                        ExecutionContext context = ExecutionContext.Element.Defaults.plus((Task) job, background);
                        ThreadSymbol.PresenterScope scope = new ThreadSymbol.PresenterScope(context);
                        String message = "Error setting content progress for content " + content;
                        CoroutineLauncher.launch(scope, background.plus(new LoggingExceptionHandler(message, null, 2)), 0,
                                new ContentUiModelLoader(content, cardView, null), 2, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /** Builds the ui model (with the channel of an EPG item) and hands it to the main dispatcher. */
    private final class ContentUiModelLoader extends SuspendingBlock implements Callback2 {
        private final Content content;
        private final CardView cardView;
        public Object scope;

        ContentUiModelLoader(Content content, CardView cardView, Resumable<? super ContentUiModelLoader> completion) {
            super(2, (Resumable) completion);
            this.content = content;
            this.cardView = cardView;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            ContentUiModelLoader loader = new ContentUiModelLoader(content, cardView, (Resumable) completion);
            loader.scope = scope;
            UnitValue unit = UnitValue.INSTANCE;
            loader.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
            ContentUiModelLoader loader = new ContentUiModelLoader(content, cardView, (Resumable) completion);
            loader.scope = value;
            return (Resumable<UnitValue>) (Resumable) loader;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineLauncher.checkResult(result);
            TaskScope coroutineScope = (TaskScope) scope;
            // Only EPG items carry a channel id; any other content is built with a null channel.
            TvChannel channel = content instanceof EpgItem
                    ? getCachedChannelUseCase.getChannel(Integer.valueOf(((EpgItem) content).getChannelContentId())) : null;
            ContentUiModel model = new ContentUiModel.Builder().withContent(content).withChannel(channel).build();
            TaskDispatcher standard = DispatcherSet.standard;
            // Setting the model touches the view, so it is posted to the main dispatcher.
            CoroutineLauncher.launch(coroutineScope, MainDispatcherHolder.dispatcher, 0,
                    new ContentUiModelUpdater(cardView, model, null), 2, null);
            return UnitValue.INSTANCE;
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thr) throws T {
        throw (T) thr;
    }
}
