/*
 * Full-screen dialog explaining why content is unavailable: the fragment arguments carry an access
 * rights status name, which onViewCreated turns into an AccessRightsCheckResult.Status and maps to
 * a matching title and description string pair. onCreateView must run first, since onViewCreated
 * reads the binding it stores; onCreateDialog supplies a transparent full-screen window around the
 * layout.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.TwoTextBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.common.model.AccessRightsCheckResult;

public final class MissingRightsDialog extends BaseDialog {
    /**
     * Set in onCreateView; onViewCreated throws if it is still unset.
     */
    public TwoTextBinding binding;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        TwoTextBinding twoTextBinding = (TwoTextBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_missing_rights_dialog, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(twoTextBinding, "this");
        binding = twoTextBinding;
        return twoTextBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TwoTextBinding binding;
        TextView text;
        int resourceId;
        binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final Bundle arguments = getArguments();
        String value;
        // With no arguments or no status entry nothing is set and the layout keeps its inflated
        // text.
        if (arguments != null && (value = arguments.getString("bundle_access_rights_status")) != null) {
            // valueOf throws IllegalArgumentException for a string that names no Status constant,
            // so callers must pass an exact enum name.
            AccessRightsCheckResult.Status status = AccessRightsCheckResult.Status.valueOf(value);
            switch (status) {
                case COUNTRY:
                    // Each case puts the title in secondText and the description in firstText,
                    // then returns.
                    binding.secondText.setText(getString(R.string.access_rights_dialog_country_title));
                    text = binding.firstText;
                    resourceId = R.string.access_rights_dialog_country_description;
                    text.setText(getString(resourceId));
                    return;
                case OPERATOR:
                    binding.secondText.setText(getString(R.string.access_rights_dialog_operator_title));
                    text = binding.firstText;
                    resourceId = R.string.access_rights_dialog_operator_description;
                    text.setText(getString(resourceId));
                    return;
                case SCOPE:
                    binding.secondText.setText(getString(R.string.access_rights_dialog_scope_title));
                    text = binding.firstText;
                    resourceId = R.string.access_rights_dialog_scope_description;
                    text.setText(getString(resourceId));
                    return;
                default:
                    // Any other Status constant is logged and the dialog closes itself.
                    timber.log.Timber.e("Unknown access rights type received " + value);
                    dismiss();
                    break;
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Fullscreen no-title theme with a transparent window background, so only the inflated
        // layout is visible.
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
