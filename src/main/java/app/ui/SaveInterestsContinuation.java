package app.ui;

import java.util.Iterator;

import app.viewmodel.coroutines.InterestsSelectionErrorHandler;
import lv.lmt.straume.fragment.InterestsFragment;
import lv.lmt.straume.model.ui.InterestUiModel;
import lv.lmt.straume.model.ui.InterestsListUiModel;
import lv.lmt.straume.viewmodel.InterestsViewModel;

/**
 * Coroutine body that toggles one interest and saves the list; r has no suspension point, so it
 * completes in one call.
 */
@td.e_2(c = "lv.lmt.straume.fragment.InterestsFragment$saveInterests$1", f = "InterestsFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveInterestsContinuation extends td.i_2 implements xd.p_2 {
    public final InterestsFragment this$0;
    public final int $id;

    public SaveInterestsContinuation(InterestsFragment interestsFragment, int i, rd.d_2<? super SaveInterestsContinuation> continuation) {
        super(2, (rd.d_2) continuation);
        this.this$0 = interestsFragment;
        this.$id = i;
    }

    @Override
    public final rd.d_2<od.m_2> p(Object obj, rd.d_2<?> continuation) {
        return (rd.d_2<od.m_2>) (rd.d_2) new SaveInterestsContinuation(this.this$0, this.$id, (rd.d_2) continuation);
    }

    @Override
    public Object i(Object obj, Object obj2) {
        rd.d_2 continuation = (rd.d_2) obj2;
        // Runs a fresh instance at once with Unit and returns Unit.
        SaveInterestsContinuation saveInterestsContinuation = new SaveInterestsContinuation(this.this$0, this.$id, continuation);
        od.m_2 unit = od.m_2.a;
        saveInterestsContinuation.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object obj) {
        g7.a_2.I(obj);
        InterestsViewModel loadingController = this.this$0.getLoadingController();
        int i = this.$id;
        // Taken before the toggle and handed to the error handler.
        InterestsListUiModel buildUiModel = loadingController.buildUiModel();
        InterestsListUiModel interestsListUiModel = loadingController.interests.d();
        // With no current interests, nothing is toggled, published or saved.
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
            // If no interest matches, selections stay as they were, but notifications are still
            // enabled and the list is still saved.
            if (interestUiModel != null) {
                interestUiModel.setSelected(!interestUiModel.getSelected());
            }
            interestsListUiModel.setNotificationsEnabled(true);
            // Republishes the modified list before the save is started.
            loadingController.interestsListData.j(loadingController.interests.d());
            loadingController.saveInterests(true, interestsListUiModel.getInterestUiModelUiModelList(), new InterestsSelectionErrorHandler(loadingController, buildUiModel));
        }
        return od.m_2.a;
    }
}
