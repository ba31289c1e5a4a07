/*
 * Serves as the click handler for seven unrelated buttons, with caseIndex choosing the branch and
 * owner and payload carrying the two captured objects. Some branches forward the click to a
 * callback (devices, tech info). Some show a toast, dialog or error on their fragment (profile
 * deletion, speed test, error dialog). The rest launch a view-model coroutine that does the work
 * after the click returns (favorite channel list, TV channel registration). Nothing is kept
 * between clicks; each branch reads only its two captured objects and their current state.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.ButtonRowBinding;
import app.databinding.ChannelListScreenBinding;
import app.databinding.CountdownBinding2;
import app.databinding.MovieDetailsBinding;
import app.databinding.ProfileEditBinding;
import app.coroutines.context.IntentUtils;
import app.dialog.ConfirmationDialogFragment;
import app.dialog.ErrorDialogFragment;
import app.extension.ViewVisibilityKt;
import app.playback.LoggingExceptionHandler;
import app.ui.presenter.TechInfoMenuCardPresenter;
import app.viewmodel.coroutines.FavoriteChannelListUpdateContinuation;
import app.viewmodel.coroutines.TvChannelRegistration;
import app.viewmodel.coroutines.TvInputSetupErrorHandler;
import channelpanel.EditChannelListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.activity.MainActivity;
import lv.lmt.straume.fragment.EditProfileFragment;
import lv.lmt.straume.fragment.SpeedTestFragment;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.model.ConfirmationDialogType;
import lv.lmt.straume.model.TechInfoMenuItem;
import lv.lmt.straume.model.ui.DeviceUI;
import lv.lmt.straume.model.ui.ProfileUiModel;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.tvinput.StraumeTVInputSetupFragment;
import lv.lmt.straume.view.ChannelPanelTitlePromptView;
import lv.lmt.straume.view.PlayableListDetailsView;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import lv.lmt.straume.viewmodel.TvInputSetupViewModel;

/**
 * A click listener shared by several screens. caseIndex picks one of seven branches, and any value
 * outside 0 to 6 does nothing. owner and payload are cast per branch, so they must match the
 * index.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int caseIndex;

    public MultiActionClickListener(Object owner, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                DeviceUI deviceUI = (DeviceUI) this.owner;
                DeviceListAdapter adapter = (DeviceListAdapter) this.payload;
                Intrinsics.checkNotNullParameter(deviceUI, "$deviceUI");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Case 0, device list: clicking the row of the device in use does nothing; any
                // other device passes its id to onDeviceClick.
                if (!deviceUI.isCurrentDevice()) {
                    adapter.onDeviceClick.invoke(deviceUI.getId());
                }
                break;
            }
            case 1: {
                ProfileEditBinding binding = (ProfileEditBinding) this.owner;
                EditProfileFragment fragment = (EditProfileFragment) this.payload;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileUiModel profile = binding.profile;
                // Case 1, profile edit: a default profile gets a red toast instead of a dialog. A
                // null profile falls through to the delete confirmation, which is shown on the
                // fragment's child fragment manager with no tag.
                if (profile != null && profile.isDefault()) {
                    String message = fragment.getString(R.string.toast_default_profile_cannot_be_deleted);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.toast\u2026rofile_cannot_be_deleted)");
                    fragment.showToast(message, R.color.red);
                } else {
                    ConfirmationDialogFragment.Companion.newInstance$default(ConfirmationDialogFragment.Companion, ConfirmationDialogType.DELETE_CONFIRMATION_DIALOG,
                            R.string.on_profile_delete_pressed, null, R.string.delete_profile_edit_dialog, null, 20)
                            .show(fragment.getChildFragmentManager(), null);
                }

                break;
            }
            case 2: {
                SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                CountdownBinding2 binding = (CountdownBinding2) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // Case 2, speed test: hands the first layout to the fragment, which shows the
                // download error there.
                LinearLayout speedtestMain = binding.firstLayout;
                Intrinsics.checkNotNullExpressionValue(speedtestMain, "speedtestMain");
                fragment.showDownloadError(speedtestMain);
                break;
            }
            case 3: {
                ChannelListScreenBinding binding = (ChannelListScreenBinding) this.owner;
                EditChannelListFragment fragment = (EditChannelListFragment) this.payload;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Case 3, channel list editing: saving needs both a channel list and a non-empty
                // selection of channels.
                ChannelList channelList = binding.channelListView.getChannelList();
                if (channelList != null) {
                    List<TvChannelUiModel> selectedChannelList = binding.channelListView.getSelectedChannelList();
                    // Example: with a list and three selected channels, a coroutine in the view
                    // model's scope saves them under the new-list title, and coroutineErrorHandler
                    // receives any failure. With a null or empty selection a red toast is shown
                    // and nothing is saved.
                    if (selectedChannelList != null && !selectedChannelList.isEmpty()) {
                        ChannelPanelViewModel viewModel = fragment.getLoadingController();
                        String title = fragment.getString(R.string.title_new_list);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_new_list)");
                        Objects.requireNonNull(viewModel);
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.coroutineErrorHandler, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new FavoriteChannelListUpdateContinuation(channelList, title, selectedChannelList, viewModel, null));
                    } else {
                        String msg = fragment.getString(R.string.channel_list_no_channels_added);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.channel_list_no_channels_added)");
                        fragment.showToast(msg, R.color.red);
                    }
                }

                // Runs for every outcome of case 3, including a null channel list, so the
                // confirmation dialog state always returns to default after this click.
                fragment.getBaseActivityViewModel().setConfirmationDialogState(ConfirmationDialogState.DefaultState.INSTANCE);
                break;
            }
            case 4: {
                ErrorDialogFragment dialog = (ErrorDialogFragment) this.owner;
                ErrorDialogFragment.ErrorType type = (ErrorDialogFragment.ErrorType) this.payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                // Case 4, error dialog: ordinals 1 to 3 end the process, 4 and 5 restart or close
                // the activity, and every other ordinal only dismisses the dialog.
                int ordinal = type.ordinal();
                if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    System.exit(0);
                    // System.exit does not return normally, so this throw only marks that the code
                    // below is never reached from this branch.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
                if (ordinal != 4 && ordinal != 5) {
                    dialog.dismiss();
                } else {
                    Activity activity = dialog.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // Inside MainActivity, a new MainActivity is started with a restart intent;
                    // any other host activity is simply finished.
                    if (activity instanceof MainActivity) {
                        dialog.startActivity(IntentUtils.forRestart(new Intent(activity, MainActivity.class)));
                    } else {
                        activity.finish();
                    }
                }
                break;
            }
            case 5: {
                TechInfoMenuCardPresenter presenter = (TechInfoMenuCardPresenter) this.owner;
                TechInfoMenuItem techInfoMenuItem = (TechInfoMenuItem) this.payload;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(techInfoMenuItem, "$techInfoMenuItem");
                // Case 5, tech info: forwards the item's type, not the item itself, to the
                // presenter's callback.
                presenter.getOnItemSelected().invoke(techInfoMenuItem.getType());
                break;
            }
            case 6: {
                ButtonRowBinding binding = (ButtonRowBinding) this.owner;
                StraumeTVInputSetupFragment fragment = (StraumeTVInputSetupFragment) this.payload;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View addChannelsButton = binding.button;
                Intrinsics.checkNotNullExpressionValue(addChannelsButton, "addChannelsBtn");
                // Case 6, TV input setup: INVISIBLE hides the button but keeps its space, so the
                // layout does not shift when the progress text appears.
                addChannelsButton.setVisibility(View.INVISIBLE);
                TextView addingChannelsText = binding.titleTv;
                Intrinsics.checkNotNullExpressionValue(addingChannelsText, "addingChannelsTv");
                ViewVisibilityKt.show(addingChannelsText);
                TvInputSetupViewModel viewModel = (TvInputSetupViewModel) fragment.viewModel.getValue();
                String inputId = fragment.inputId;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Objects.requireNonNull(viewModel);
                // Channel registration runs on the view model's IO dispatcher; failures go through
                // LoggingExceptionHandler to TvInputSetupErrorHandler, and the click returns right
                // away.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.io().plus(new LoggingExceptionHandler(null, new TvInputSetupErrorHandler(viewModel), 1)), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new TvChannelRegistration(viewModel, inputId, context, null));
                break;
            }
        }

    }
}
