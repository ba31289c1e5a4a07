/*
 * Prompts the user to update the app, offering a postpone option only when the update is not
 * mandatory. The constructor derives dismissable from the version status, and that flag controls
 * both the back key and whether the secondary button is shown. Closing through dismissAndRun
 * dismisses first and then runs the optional onDismiss callback, logging any exception it throws.
 * The theme used in onCreateDialog is the one set in StyledDialogFragment.onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonsBaseBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApplicationVersionStatus;

public final class UpdatePromptDialog extends StyledDialogFragment
{
    /**
     * May be null; dismissAndRun checks it before calling.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    public final boolean dismissable;
    public ButtonsBaseBinding binding;
    public static final int DEFAULT_VALUE;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Context context = this.requireContext();
        int theme = this.getTheme();
        return new Dialog(context, theme)
        {
            // Back press only closes the prompt when the update is optional.
            @Override
            public void onBackPressed()
            {
                UpdatePromptDialog dialog = UpdatePromptDialog.this;
                if(dialog.dismissable)
                {
                    dialog.dismissAndRun();
                }

            }
        };
    }

    public final void dismissAndRun()
    {
        // Dismissing before the callback means the dialog closes even if the callback fails.
        this.dismiss();

        try
        {
            kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.onDismiss;

            if(onDismiss != null)
            {
                onDismiss.invoke();
            }
        }
        catch(Exception e)
        {
            // Exceptions from the callback are logged here and not rethrown to the back press or
            // button handler.
            timber.log.Timber.e(e, "Error running onDismiss action");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ButtonsBaseBinding inflated = (ButtonsBaseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_update_prompt, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButtonsBaseBinding binding = this.binding;

            binding.primaryButton.setOnClickListener(new app.epg.ActionClickListener(this, 4));
            binding.secondaryButton.setOnClickListener(new app.ui2.DispatchClickListener2(this, 3));
            // The primary button takes focus first, so it is the default target for key input.
            binding.primaryButton.requestFocus();
            Button postponeButton = binding.secondaryButton;
            // Hidden when the update is mandatory, leaving only the primary action.
            app.extension.ViewVisibilityKt.setVisible(postponeButton, this.dismissable);
            // Applies pending binding changes now rather than on the next frame.
            binding.executePendingBindings();
    }

    public UpdatePromptDialog(ApplicationVersionStatus.Status status, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss)
    {
        super();
        this.onDismiss = onDismiss;
        // Every status other than UPDATE_MANDATORY, null included, makes the prompt dismissable.
        this.dismissable = status != ApplicationVersionStatus.Status.UPDATE_MANDATORY;
    }

    static
    {
        DEFAULT_VALUE = 0;
    }
}
