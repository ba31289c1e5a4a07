/*
 * Coroutine body started from the interests fragment with an interest id. It toggles that
 * interest's selection in the view model's current list, turns notifications on, republishes the
 * list and asks the view model to save it. create and invoke each build a fresh instance for the
 * same fragment and id, so the body can be started more than once.
 */
package app.ui;

import java.util.Iterator;

import app.viewmodel.coroutines.InterestsSelectionErrorHandler;
import lv.lmt.straume.fragment.InterestsFragment;
import lv.lmt.straume.model.ui.InterestUiModel;
import lv.lmt.straume.model.ui.InterestsListUiModel;
import lv.lmt.straume.viewmodel.InterestsViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.fragment.InterestsFragment$saveInterests$1", f = "InterestsFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveInterestsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InterestsFragment this$0;
    public final int id;

    public SaveInterestsContinuation(InterestsFragment interestsFragment, int i, kotlin.coroutines.Continuation<? super SaveInterestsContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.this$0 = interestsFragment;
        this.id = i;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveInterestsContinuation(this.this$0, this.id, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Runs the body directly and returns Unit. invokeSuspend has no suspension point here, so
        // nothing waits.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        SaveInterestsContinuation saveInterestsContinuation = new SaveInterestsContinuation(this.this$0, this.id, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        saveInterestsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        InterestsViewModel loadingController = this.this$0.getLoadingController();
        int i = this.id;
        // This UI model is built before the toggle and passed to the error handler along with the
        // save request.
        InterestsListUiModel buildUiModel = loadingController.buildUiModel();
        InterestsListUiModel interestsListUiModel = loadingController.interests.getValue();
        // With no current list the body changes nothing and returns Unit.
        if (interestsListUiModel != null) {
            Iterator<InterestUiModel> it = interestsListUiModel.getInterestUiModelUiModelList().iterator();
            // Toggle the first interest with the given id
            InterestUiModel interestUiModel = null;
            while (it.hasNext()) {
                InterestUiModel candidate = it.next();
                if (candidate.getId() == i) {
                    interestUiModel = candidate;
                    break;
                }
            }
            // Example: with ids 3, 5, 5 and id 5, only the first 5 flips. With id 7 nothing flips,
            // but notifications are still enabled and the list is still saved.
            if (interestUiModel != null) {
                interestUiModel.setSelected(!interestUiModel.getSelected());
            }
            interestsListUiModel.setNotificationsEnabled(true);
            // postValue can be called off the main thread; observers get the value later on the
            // main thread.
            loadingController.interestsListData.postValue(loadingController.interests.getValue());
            loadingController.saveInterests(true, interestsListUiModel.getInterestUiModelUiModelList(), new InterestsSelectionErrorHandler(loadingController, buildUiModel));
        }
        return kotlin.Unit.INSTANCE;
    }
}
