/*
 * Binds content cards, either directly from a ready model or after building the model off the main
 * thread. A ContentUiModel, or the model inside a ContentRowPart, is set at once. A raw Content is
 * converted on the default dispatcher, with the channel looked up for EPG items, and the result is
 * applied on the main dispatcher. A weak map from each card to its running job lets a rebind
 * cancel the conversion started for the card's previous item.
 */
package app.ui.presenter;

import android.view.View;

import androidx.leanback.widget.Presenter;

import errors.ProfileSaveException;
import app.playback.LoggingExceptionHandler;
import app.rows.ContentRowPart;
import app.usecase.GetCachedChannelUseCase;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.CardView;

public final class HorizontalContentPresenter  extends BaseCardPresenter {

    public final GetCachedChannelUseCase getCachedChannelUseCase;
    /**
     * Optional hook called with every bound item before the card is touched. Null means no hook.
     */
    public Function1<Object, Unit> onBindCallback;
    /** Background conversion currently running for each card. */
    private final WeakHashMap<CardView, Job> loadJobs = new WeakHashMap<>();

    public HorizontalContentPresenter(int width, GetCachedChannelUseCase getCachedChannelUseCase) {
        // Mask 4 selects the default 16:9 aspect ratio in BaseCardPresenter.
        super(CardView.class, width, 0.0f, 4);
        Intrinsics.checkNotNullParameter(getCachedChannelUseCase, "getCachedChannelUseCase");
        this.getCachedChannelUseCase = getCachedChannelUseCase;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        try {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(item, "item");
            Function1<Object, Unit> callback = onBindCallback;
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
                // Cancels the conversion left over from the card's previous item, whatever type
                // the new item has, before the new item is shown.
                Job previousJob = loadJobs.remove(cardView);
                if (previousJob != null) {
                    previousJob.cancel((CancellationException) null);
                }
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
                        // Items of any other type fail here, and the exception passes through
                        // rethrowUnchecked unchanged.
                        throw new ProfileSaveException(Intrinsics.stringPlus("Expected Content, but got ", item));
                    } else {
                        // The model is built off the main thread; failures are only logged.
                        CompletableJob job = JobKt.Job(null);
                        // Registered before launch, so the next bind of this card finds the job
                        // and cancels it.
                        loadJobs.put(cardView, job);
                        CoroutineDispatcher background = Dispatchers.getDefault();
                        // The scope's job is the registered one, so cancelling it cancels the
                        // launched loader and the main-thread update that the loader starts as a
                        // child.
                        CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus((Job) job, background);
                        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
                        String message = "Error setting content progress for content " + content;
                        // The loader runs on the default dispatcher. The handler's message names
                        // the content, so a log entry can be traced back to its item.
                        kotlinx.coroutines.BuildersKt.launch(scope, background.plus(new LoggingExceptionHandler(message, null, 2)), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new ContentUiModelLoader(content, cardView, null));
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /** Builds the ui model (with the channel of an EPG item) and hands it to the main dispatcher. */
    private final class ContentUiModelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        private final Content content;
        private final CardView cardView;
        /**
         * The coroutine scope the loader was started in. create or invoke sets it before
         * invokeSuspend reads it.
         */
        public Object scope;

        ContentUiModelLoader(Content content, CardView cardView, Continuation<? super ContentUiModelLoader> completion) {
            super(2, (Continuation) completion);
            this.content = content;
            this.cardView = cardView;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a bound copy and runs its body at once, rather than through the coroutine
            // start machinery.
            ContentUiModelLoader loader = new ContentUiModelLoader(content, cardView, (Continuation) completion);
            loader.scope = scope;
            Unit unit = Unit.INSTANCE;
            loader.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // kotlinx.coroutines calls this on launch and passes the new coroutine as the value,
            // so the loader's scope is the launched job's own scope.
            ContentUiModelLoader loader = new ContentUiModelLoader(content, cardView, (Continuation) completion);
            loader.scope = value;
            return (Continuation<Unit>) (Continuation) loader;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            TvChannel channel = content instanceof EpgItem
                    ? getCachedChannelUseCase.getChannel(Integer.valueOf(((EpgItem) content).getChannelContentId())) : null;
            ContentUiModel model = new ContentUiModel.Builder().withContent(content).withChannel(channel).build();
            CoroutineDispatcher standard = Dispatchers.getDefault();
            // Launched from the loader's own scope, so the update is a child of the card's job and
            // runs on the main thread, where the view may be touched.
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ContentUiModelUpdater(cardView, model, null));
            return Unit.INSTANCE;
        }
    }

    /**
     * Throws the throwable unchanged. The generic cast lets checked exceptions escape without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thr) throws T {
        throw (T) thr;
    }
}
