/*
 * Full-screen error dialog that takes its error type and message from the arguments and closes
 * itself once the reported problem clears. For the no-network and API-unavailable types,
 * onViewCreated starts a reconnect coroutine. For every type it observes AppStatusViewModel's
 * statusCode and offline values through ApiStatusObserver and NetworkStatusObserver, which dismiss
 * the dialog when the matching condition ends. The coroutine is cancelled on pause and before each
 * relaunch. Dismissal posts a fragment result so that the caller learns the dialog closed, and
 * dispatcherProvider is filled in through the Hilt base class during attach.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.databinding.ErrorDialogBinding;

import androidx.core.os.BundleKt;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Job;

import lv.lmt.straume.R;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;

import kotlin.Pair;

import app.activity.ContextFactory;

import app.ui2.MultiActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.playback.DispatcherProvider;

import kotlin.jvm.internal.Reflection;

public final class ErrorDialogFragment extends ErrorDialogFragmentBase {
    public static final int DEFAULT_CODE;
    /**
     * Expected to be set by injection during onAttach; for the network and API types,
     * onViewCreated throws if it is still null.
     */
    public DispatcherProvider dispatcherProvider;
    public ErrorDialogBinding binding;
    /**
     * At most one reconnect job is kept: any earlier one is cancelled before a new launch, and
     * again in onPause.
     */
    public Job recheckJob;
    /**
     * Resolved on first getValue through ErrorStoreProvider and ErrorFactoryProvider, both built
     * around this fragment.
     */
    public final kotlin.Lazy appStatusViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AppStatusViewModel.class),
            new ErrorStoreProvider(this),
            new ErrorFactoryProvider(this));

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ErrorDialogBinding inflate = (ErrorDialogBinding) DataBindingUtil.inflate(
                inflater, R.layout.error_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        binding = inflate;
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate<ErrorDialogBindi…s }\n                .root");
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Pair[] pairs = new Pair[]{
                new Pair<>("error_dialog_bundle", "error_dialog_dismiss")
        };
        // A result listener registered under error_dialog_request receives this bundle, whose
        // error_dialog_bundle entry holds error_dialog_dismiss.
        Bundle b = BundleKt.bundleOf(pairs);

        // Hands the result to a listener that is at least started, otherwise keeps it for later
        fragmentManager.setFragmentResult("error_dialog_request", b);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        ErrorType errorType = args != null ? (ErrorType) args.getParcelable("type") : null;
        // Missing arguments and a missing type entry both fall back to UNKNOWN.
        if (errorType == null) errorType = ErrorType.UNKNOWN;

        ErrorDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView textView = binding.titleText;
        Bundle args2 = getArguments();
        // A missing message leaves the title empty.
        textView.setText(args2 != null ? args2.getString("message") : null);

        int actionStringRes = R.string.error_dialog_close;
        binding.actionButton.setOnClickListener(new MultiActionClickListener(this, errorType, 4));

        // The branches rely on declaration order: ordinal 1 is NO_NETWORK_DIALOG, 2 is
        // API_NOT_AVAILABLE_DIALOG and 3 is FAILED_AUTH_DIALOG, so reordering the constants
        // changes which branch runs. All other types keep the layout's button text.
        int ordinal = errorType.ordinal();
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                ErrorDialogBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.actionButton.setText(actionStringRes);
            }
        } else {
            // Cancelling first means a recreated view does not leave two reconnect jobs running.
            Job job = this.recheckJob;
            if (job != null) {
                job.cancel(null);
            }

            // lifecycleScope cancels the job when the fragment's lifecycle is destroyed.
            LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
            DispatcherProvider disp = this.dispatcherProvider;
            if (disp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dispatcherProvider");
                throw null;
            }

            // The context comes from ContextFactory, which is given a failure message and the
            // injected default dispatcher; the job body is ErrorDialogReconnectJob.
            this.recheckJob = kotlinx.coroutines.BuildersKt.launch(
                    scope,
                    ContextFactory.createContext(
                            "Failed to recheck network connection",
                            null,
                            2,
                            disp.defaultDispatcher()
                    ),
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ErrorDialogReconnectJob(this, null));

            ErrorDialogBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.actionButton.setText(actionStringRes);
        }

        // Both observers are tied to the view lifecycle, so they stop with the view, and each new
        // view registers its own pair.
        getAppStatusViewModel().statusCode.observe(
                getViewLifecycleOwner(),
                new ApiStatusObserver(errorType, this)
        );

        getAppStatusViewModel().offline.observe(
                getViewLifecycleOwner(),
                new NetworkStatusObserver(errorType, this)
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity act = requireActivity();
        // BackBlockingDialog ignores BACK, so the BACK key alone cannot close this dialog.
        return new BackBlockingDialog(act);
    }

    public final AppStatusViewModel getAppStatusViewModel() {
        return (AppStatusViewModel) this.appStatusViewModel.getValue();
    }

    @Override
    public void onPause() {
        Job job = this.recheckJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    /**
     * Parcelable so that it can sit in the arguments bundle under type; it is written as its name
     * and read back with valueOf, so the stored name must match a constant.
     */
    public enum ErrorType implements Parcelable {
        UNKNOWN,
        NO_NETWORK_DIALOG,
        API_NOT_AVAILABLE_DIALOG,
        FAILED_AUTH_DIALOG,
        NON_SPECIFIC_DIALOG,
        AGE_RESTRICTION;

        public static final Parcelable.Creator<ErrorType> CREATOR = new ErrorTypeCreator();

        ErrorType() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(name());
        }

        public static final class ErrorTypeCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A name that matches no constant makes valueOf throw.
                return ErrorType.valueOf(parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new ErrorType[size];
            }
        }
    }
}
