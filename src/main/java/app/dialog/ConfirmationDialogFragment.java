/*
 * Confirmation dialog whose text, optional info line, button label and dialog type all come from
 * the arguments bundle that Companion.newInstance builds. onCreateView inflates the binding, then
 * onViewCreated reads the arguments back and fills the views. It then builds a state object for
 * the dialog type, connects that state's LiveData to the ConfirmationDialogViewModel and stores
 * the state on it. Both view models are resolved lazily from the store and factory lambdas, so the
 * dialog's view model is first read in onViewCreated. The dialog window is full-screen with a
 * transparent background.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;

import app.databinding.AbstractActionBinding;

import app.viewmodel.coroutines.ObserverAdapter;

import androidx.core.os.BundleKt;

import errors.ProfileSaveException;

import app.extension.ViewVisibilityKt;

import app.ui.ActionClickListener;

import java.util.ArrayList;
import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ConfirmationDialogType;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModelObserver;

import confirmation.ChangeProfileTypeDialogState;
import confirmation.ChangesNotSavedDialogState;
import confirmation.ConfirmationDialogState;
import confirmation.DeleteConfirmationDialogState;
import confirmation.UnlinkTvDialogState;

public class ConfirmationDialogFragment extends BaseDialog {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and read in onViewCreated; reading it before it is set throws an
     * uninitialized-property error.
     */
    public AbstractActionBinding binding;

    /**
     * Resolved on first getValue through ConfirmationStoreProvider and
     * ConfirmationFactoryProvider, both built around this fragment.
     */
    public final Lazy activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(BaseActivityViewModel.class),
            new ConfirmationStoreProvider(this),
            new ConfirmationFactoryProvider(this));

    /**
     * Resolved on first getValue, which happens in onViewCreated, using the store and factory
     * returned by the two provider lambdas.
     */
    public final Lazy confirmationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ConfirmationDialogViewModel.class),
            new ConfirmationDialogStoreProvider(this),
            new ConfirmationDialogFactoryProvider(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        AbstractActionBinding inflate = (AbstractActionBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_unsaved_changes_dialog, container, false);

        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        AbstractActionBinding binding = this.binding;
        // A null binding means onCreateView did not run, so the Kotlin helper throws before any
        // view is touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Bundle args = getArguments();
        // newInstance always sets arguments, so a null bundle means the fragment was created some
        // other way.
        if (args == null) {
            throw new ProfileSaveException("Error, expected msg resource id, but got null");
        }

        // getInt returns 0 when the key is absent.
        int msgId = args.getInt("msg_resource_id");
        Bundle args2 = getArguments();

        ArrayList<String> argsArr = args2 != null ? args2.getStringArrayList("msg_arguments") : null;
        // The arguments become one comma-joined string that is passed as a single format argument,
        // for example ["A", "B"] gives "A, B"; a limit of -1 truncates nothing, and with no list
        // the single argument is null.
        String argsText = argsArr != null
                ? CollectionsKt.joinToString(argsArr, ", ", "", "", -1, "...", null)
                : null;
        binding.subtitleText.setText(getString(msgId, argsText));

        Bundle args3 = getArguments();
        // newInstance may store a null info id, which getInt reads as 0; the line shows only for a
        // positive id, so 0 and -1 both hide it.
        int infoId = args3 != null ? args3.getInt("info_resource_id") : -1;
        if (infoId > 0) {
            TextView dialogInfoTv = binding.dialogInfoTv;
            Intrinsics.checkNotNullExpressionValue(dialogInfoTv, "dialogInfoTv");
            ViewVisibilityKt.show(dialogInfoTv);
            binding.dialogInfoTv.setText(getString(infoId));
        } else {
            TextView dialogInfoTv = binding.dialogInfoTv;
            Intrinsics.checkNotNullExpressionValue(dialogInfoTv, "dialogInfoTv");
            ViewVisibilityKt.hide(dialogInfoTv);
        }

        Bundle args4 = getArguments();
        int buttonTextId = args4 != null ? args4.getInt("button_text_resource_id") : -1;
        // newInstance writes -1 when no button text id was given, so -1 keeps the layout's own
        // label.
        if (buttonTextId > -1) {
            binding.actionButton.setText(requireContext().getString(buttonTextId));
        }

        Bundle args5 = getArguments();
        String dialogTypeStr = args5 != null ? args5.getString("dialog_type") : null;
        // valueOf expects the string newInstance stored with toString(); a name that matches no
        // constant throws IllegalArgumentException.
        ConfirmationDialogType dialogType = dialogTypeStr != null ? ConfirmationDialogType.valueOf(dialogTypeStr) : null;
        if (dialogType == null) {
            throw new ProfileSaveException("Dialog type is missing");
        }

        // The lazy view model is first read here; the checks throw NullPointerException if it or
        // its dialogRepository is null.
        ConfirmationDialogViewModel confirmationVm = (ConfirmationDialogViewModel) confirmationViewModel.getValue();
        Objects.requireNonNull(confirmationVm);
        Objects.requireNonNull(confirmationVm.dialogRepository);

        ConfirmationDialogState created;
        // Each dialog type gets a fresh state object; the default branch throws for any constant
        // not listed here.
        switch (dialogType) {
            case DELETE_CONFIRMATION_DIALOG:
                created = new DeleteConfirmationDialogState();
                break;
            case CHANGES_WILL_NOT_BE_SAVED_DIALOG:
                created = new ChangesNotSavedDialogState();
                break;
            case CHANGE_PROFILE_TYPE:
                created = new ChangeProfileTypeDialogState();
                break;
            case UNLINK_TV:
                created = new UnlinkTvDialogState();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The new state's LiveData are added as sources of the view model's dialogTypeEvents and
        // booleanEvents, each with an observer object bound to the view model.
        confirmationVm.dialogTypeEvents.addSource(created.dialogTypeLiveData,
                new ViewModelObserver(confirmationVm, 1));

        confirmationVm.booleanEvents.addSource(created.booleanLiveData,
                new ObserverAdapter(confirmationVm, 0));

        // Stored only after its sources are wired, so the view model holds a state whose LiveData
        // are already connected.
        confirmationVm.dialogStateHolder = created;
        binding.actionButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so the window itself paints no background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

        /**
         * Packs all inputs into the arguments bundle that onViewCreated reads; a null button text
         * id is stored as -1, while a null info id is stored as null.
         */
        public final ConfirmationDialogFragment newInstance(
                ConfirmationDialogType confirmationDialogType,
                int messageResourceId,
                ArrayList<String> messageArguments,
                Integer buttonTextResourceId,
                Integer infoResourceId) {
            Intrinsics.checkNotNullParameter(confirmationDialogType, "confirmationDialogType");

            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();

            Pair[] pairs = new Pair[]{
                    new Pair<>("dialog_type", confirmationDialogType.toString()),
                    new Pair<>("msg_resource_id", messageResourceId),
                    new Pair<>("msg_arguments", messageArguments),
                    new Pair<>("button_text_resource_id", buttonTextResourceId != null ? buttonTextResourceId.intValue() : -1),
                    new Pair<>("info_resource_id", infoResourceId)
            };

            fragment.setArguments(BundleKt.bundleOf(pairs));
            return fragment;
        }

        public static ConfirmationDialogFragment newInstance$default(
                Companion companion,
                ConfirmationDialogType confirmationDialogType,
                int messageResourceId,
                ArrayList<String> messageArguments,
                Integer buttonTextResourceId,
                Integer infoResourceId,
                int mask) {

            // Bit 4 drops the message arguments, bit 8 drops the button text id and bit 16 drops
            // the info resource id. No other bits are checked.
            if ((mask & 4) != 0) {
                messageArguments = null;
            }

            if ((mask & 8) != 0) {
                // A dropped button text id becomes -1 in newInstance, which keeps the layout's
                // label.
                buttonTextResourceId = null;
            }

            if ((mask & 16) != 0) {
                // A dropped info id is stored as null, which onViewCreated reads as 0, so the info
                // line is hidden.
                infoResourceId = null;
            }

            // The info resource id is passed on unless bit 16 drops it
            return companion.newInstance(
                    confirmationDialogType,
                    messageResourceId,
                    messageArguments,
                    buttonTextResourceId,
                    infoResourceId
            );
        }
    }

    /** Companion.newInstance for Kotlin callers (the nested Companion class hides the field). */
    public static ConfirmationDialogFragment newInstance(ConfirmationDialogType confirmationDialogType,
            int messageResourceId, ArrayList<String> messageArguments, Integer buttonTextResourceId,
            Integer infoResourceId) {
        return Companion.newInstance(confirmationDialogType, messageResourceId, messageArguments,
                buttonTextResourceId, infoResourceId);
    }
}
