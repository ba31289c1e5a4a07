/*
 * Routes a click to one of four screens, picked by the mode given at construction. Mode 0 restarts
 * the app from the technical-info confirmation screen, 1 confirms a confirmation dialog, 2 accepts
 * a banner dialog and navigates on, and 3 skips the up-next countdown. The target is kept as a
 * plain Object and cast inside each case, so the constructor's caller decides which type goes with
 * which mode. Any mode outside 0 to 3 makes a click do nothing.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Action;
import app.activity.BaseActivity;
import app.dialog.ConfirmationDialogFragment;
import app.dialog.TveBannerDialog;
import app.dialog.UpNextDialog;
import app.user2.UserRepository;
import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.User;
import lv.lmt.straume.fragment.TechInfoConfirmFragment;
import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.view.PlayableDetailsView;
import lv.lmt.straume.view.PlayerControlView;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler for four targets chosen by mode. The target must have the type that the mode
 * casts to, or a ClassCastException follows.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 3 have handlers.
     */
    public final int mode;
    /**
     * Cast inside onClick to the type its mode expects; it is never checked before the cast.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TechInfoConfirmFragment techInfoConfirmFragment = (TechInfoConfirmFragment) this.target;
                int i = TechInfoConfirmFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(techInfoConfirmFragment, "this$0");
                FragmentActivity requireActivity = techInfoConfirmFragment.requireActivity();
                // Only a BaseActivity host can restart the app; under any other activity the click
                // returns without effect.
                BaseActivity baseActivity = requireActivity instanceof BaseActivity ? (BaseActivity) requireActivity : null;
                if (baseActivity != null) {
                    baseActivity.restartApp();
                    throw null;
                }
                return;
            case 1:
                ConfirmationDialogFragment confirmationDialogFragment = (ConfirmationDialogFragment) this.target;
                ConfirmationDialogFragment.Companion companion = ConfirmationDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(confirmationDialogFragment, "this$0");
                ((BaseActivityViewModel) confirmationDialogFragment.activityViewModel.getValue()).setConfirmationDialogState(ConfirmationDialogState.DefaultState.INSTANCE);
                confirmation.DialogStateHolder dialogStateHolder = ((ConfirmationDialogViewModel) confirmationDialogFragment.confirmationViewModel.getValue()).dialogStateHolder;
                if (dialogStateHolder != null) {
                    dialogStateHolder.onConfirmed();
                }
                confirmationDialogFragment.dismiss();
                return;
            case 2:
                TveBannerDialog tveBannerDialog = (TveBannerDialog) this.target;
                int i2 = TveBannerDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tveBannerDialog, "this$0");
                // The view model learns of the confirmation before navigation starts.
                tveBannerDialog.getViewModel().onBannerConfirmed();
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(tveBannerDialog);
                // The destination defaults to the account-merge screen; a user who already has TVE
                // auth goes to the subscription screen instead, and a null user keeps the default.
                int i3 = R.id.mergeAccountsFragment;
                User user = ((UserRepository) tveBannerDialog.getViewModel().userRepositoryHolder.repository).getUser();
                if (user != null && user.getHasTveAuth()) {
                    i3 = R.id.subscriptionFragment;
                }
                // Navigates with the dialog's own NavController before the dialog is dismissed.
                navController.navigate(i3, null);
                tveBannerDialog.dismiss();
                return;
            case 3:
                UpNextDialog upNextDialog = (UpNextDialog) this.target;
                int i4 = UpNextDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(upNextDialog, "this$0");
                // Mode 3 only ends the countdown; the dialog itself decides what follows.
                upNextDialog.skipCountdown();
                return;
        }
    }
}
