/*
 * Routes a consumed ClickableModel click from BaseActivity to one of three handlers. Live content
 * is played by launching PlayableClickCoroutine on the base view model's scope. Live content means
 * a LiveStream whose isLive is true, or any TvChannel or YouTube item. A non-live EpgItem goes to
 * ProgramClickViewModel.handleClick. Everything else is opened by FragmentRouter through the main
 * navigation controller, and failures are passed to BaseActivity.handleError.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import app.helper.FragmentRouter;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ClickableModel;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;
import lv.lmt.straume.viewmodel.ProgramClickViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.coroutines.PlayableClickCoroutine;

public final class ClickableItemObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public ClickableItemObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                boolean live;
                ClickableModel clickableModel = (ClickableModel) content;
                Object obj = clickableModel.getItem();
                boolean isContentItem = obj instanceof ContentUiModel;
                if (isContentItem) {
                    ContentUiModel it2 = (ContentUiModel) obj;
                    // Example: a LiveStream with isLive false is not live and falls through to the
                    // EpgItem and navigation branch. A TvChannel counts as live whatever isLive
                    // returns. Items that are not ContentUiModel are never live.
                    if ((Intrinsics.areEqual(it2.getType(), "LiveStream") && it2.isLive()) ||
                            kotlin.collections.CollectionsKt.listOf(new String[]{"TvChannel", "YouTube"}).contains(it2.getType())) {
                        live = true;
                    } else {
                        live = false;
                    }
                } else {
                    live = false;
                }
                boolean isLive = live;
                if (isLive) {
                    BaseActivityViewModel baseViewModel = this.fragment.getBaseViewModel();
                    BaseActivity context = this.fragment;
                    Object playable = clickableModel.getItem();
                    ContentUiModel contentUiModel = playable instanceof ContentUiModel ? (ContentUiModel) playable : null;
                    if (contentUiModel != null) {
                        ContentUiModel playable2 = contentUiModel;
                        String pageId = clickableModel.getPageId();
                        // A missing page id becomes an empty string and a missing playlist id
                        // becomes -1, so the coroutine always receives values. For example, a null
                        // playlistId gives -1 and 7 gives 7.
                        if (pageId == null) {
                            pageId = "";
                        }
                        String pageId2 = pageId;
                        Integer playlistId = clickableModel.getPlaylistId();
                        int playlistId2 = playlistId != null ? playlistId.intValue() : -1;
                        // The coroutine runs on the IO dispatcher combined with the view model's
                        // coroutineErrorHandler inside viewModelScope, so it is cancelled when the
                        // view model is cleared.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(baseViewModel),
                                baseViewModel.dispatcherProvider.io().plus(baseViewModel.coroutineErrorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new PlayableClickCoroutine(baseViewModel, playable2, context, pageId2, playlistId2,
                                        null));
                    }
                } else {
                    if (isContentItem) {
                        ContentUiModel contentUiModel2 = (ContentUiModel) obj;
                        if (Intrinsics.areEqual(contentUiModel2.getType(), "EpgItem")) {
                            // Mask 14 (2+4+8) selects default values for the second, third and
                            // fourth parameters of handleClick, so the null, null and false passed
                            // here are not what it uses.
                            ProgramClickViewModel.handleClick$default(this.fragment.getProgramClickViewModel(), contentUiModel2, null, null, false, 14);
                            // Returning here skips the navigation fallback below.
                            return;
                        }
                    }
                    try {
                        BaseActivity activity = this.fragment;
                        FragmentRouter fragmentRouter = activity.getDialogHelper();
                        // findNavController throws if no NavController is attached at
                        // main_nav_fragment in this activity. That exception is caught below
                        // together with any failure from openClickableModel.
                        fragmentRouter.openClickableModel(clickableModel, androidx.navigation.Navigation.findNavController(activity, R.id.main_nav_fragment));
                    } catch (Exception e) {
                        Exception exception = e;
                        // The exception is handed to the static handleError with the activity,
                        // instead of propagating out of onChanged.
                        BaseActivity.handleError(this.fragment, exception);
                    }
                }
            }
        }
    }
}
