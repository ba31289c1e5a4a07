/*
 * Base for full-screen dialogs whose content is one data-binding layout with a title, an image, a
 * progress frame and a row of buttons. Every filling method goes through binding, so each works
 * only after onCreateView has run. setButtons wires each real button to onButtonClick and, through
 * a FocusChangeListener, to the subclass's onButtonClicked. The static dialogShown flag turns show
 * into a no-op while any instance is up, and onDismiss clears it and then runs onDismissCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.databinding.StraumeDialogBaseBinding;
import app.device.info.AppTypefaces;
import app.image.ImageLoader;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.model.StraumeDialogButtonData;
import lv.lmt.straume.view.DialogButtonView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StraumeBaseDialog extends HiltBaseFragment {

    /**
     * Null until onCreateView assigns it; getBinding returns it unchecked.
     */
    public StraumeDialogBaseBinding binding;

    /**
     * Read when setButtons builds each DialogButtonView, so a later change reaches only buttons
     * built afterwards.
     */
    public Function1<? super StraumeDialogButtonData, Unit> onButtonClick;

    // Shared across all instances so that only one dialog is shown at a time.
    public static boolean dialogShown = false;

    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The root is not attached to container here; it is returned for the caller to place.
        StraumeDialogBaseBinding inflate = DataBindingUtil.inflate(inflater, R.layout.view_straume_dialog, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    public final void setOnButtonClick(Function1<? super StraumeDialogButtonData, Unit> function1) {
        this.onButtonClick = function1;
    }

    /**
     * Run from onDismiss after dialogShown is cleared; when null, dismissing does nothing extra.
     */
    public Function0<Unit> onDismissCallback;

    public abstract void onButtonClicked(StraumeDialogButtonData buttonData);


    public final void loadImage(@NotNull String imageUrl) {
        ImageView imageView = getBinding().dialogImage;
        ImageLoader.loadForLayout(imageUrl, imageView, Section.Layout.HORIZONTAL);
    }

    public final void setWeight(float weight) {
        StraumeDialogBaseBinding binding = getBinding();
        android.view.ViewGroup.LayoutParams layoutParams = binding.progressFrame.getLayoutParams();
        // The new LinearLayout params keep the current width and height but start with zero
        // margins, so margins on the old params are not carried over; weight only takes effect
        // while progressFrame sits in a LinearLayout.
        binding.progressFrame.setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height, weight));
    }

    public final void setTitle(String title) {
        getBinding().titleText.setText(title);
    }

    public final void setButtons(List<StraumeDialogButtonData> buttonDataList) {
        // Existing views are cleared first, so each call replaces the whole row, and a null list
        // leaves it empty.
        getBinding().buttonLayout.removeAllViews();
        if (buttonDataList != null) {
            // Shared by all non-text buttons added below.
            LinearLayout.LayoutParams params = createButtonParams();
            // Only ever 0 or 1: it becomes 1 at the first non-text button, after which the
            // default-focus block is skipped.
            int maxButtons = 0;

            for (Iterator<StraumeDialogButtonData> iterator = buttonDataList.iterator(); iterator.hasNext(); ) {
                StraumeDialogButtonData buttonData = iterator.next();
                if (buttonData.getStyle() == StraumeDialogButtonData.Style.PLAIN_TEXT) {
                    // Plain text entries get their own params so the shared button params stay untouched.
                    LinearLayout.LayoutParams textParams = createButtonParams();
                    TextView buttonView = new TextView(this.requireActivity());

                    // Without a title resource the text view stays empty but is still added.
                    Number titleResourceId = buttonData.getTitleResourceId();
                    if (titleResourceId != null) {
                        int resId = titleResourceId.intValue();
                        buttonView.setText(this.getString(resId));
                    }

                    buttonView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.straume_dialog_text));
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX; the default sp unit
                    // would scale the size a second time.
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonView.getResources().getDimension(R.dimen.straume_dialog_button_text_size));
                    Context context = this.requireContext();
                    Typeface typeface;
                    // The regular font is loaded once and cached.
                    synchronized (AppTypefaces.class) {
                        if (AppTypefaces.regularTypeface == null) {
                            AppTypefaces.regularTypeface = ResourcesCompat.getFont(context, R.font.geometrianarrow_regular);
                        }
                        typeface = AppTypefaces.regularTypeface;
                    }
                    buttonView.setTypeface(typeface);
                    buttonView.setMaxLines(4);
                    buttonView.setGravity(17);
                    // The minimum height keeps the button height from createButtonParams, while
                    // height -2 (WRAP_CONTENT) lets up to four lines of text grow past it.
                    buttonView.setMinHeight(textParams.height);
                    textParams.height = -2;
                    textParams.bottomMargin = 0;
                    this.getBinding().buttonLayout.addView(buttonView, textParams);
                } else {
                    DialogButtonView dialogButtonView = new DialogButtonView(this.requireContext());
                    // Every button gets the same onButtonClick, and the FocusChangeListener routes
                    // its calls to this dialog's onButtonClicked.
                    dialogButtonView.setData(buttonData, this.onButtonClick, new FocusChangeListener(this));
                    // The first real button takes the focus by default.
                    if (maxButtons == 0) {
                        dialogButtonView.requestFocus();
                        ++maxButtons;
                    }

                    // Example: for [A, B with shouldFocus], A requests focus first as the leading
                    // button, then B requests it again. The flag is cleared so the same data
                    // object does not request focus on a later setButtons call.
                    if (buttonData.getShouldFocus()) {
                        dialogButtonView.requestFocus();
                        buttonData.setShouldFocus(false);
                    }

                    this.getBinding().buttonLayout.addView(dialogButtonView, params);
                }
            }
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-screen theme with no title bar; the black window background makes the dialog
        // opaque.
        final Dialog dialog = new Dialog(this.requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.black);
        }

        return dialog;
    }

    @Override
    public void show(@NotNull final FragmentManager manager, @Nullable final String tag) {
        // While dialogShown is true, a second show from any subclass is ignored without error
        // until some dialog's onDismiss resets the flag.
        if (!dialogShown) {
            super.show(manager, tag);
            dialogShown = true;
        }
    }

    public final LinearLayout.LayoutParams createButtonParams() {
        // Dimensions are truncated to whole pixels. A fresh object is built on each call, so
        // callers may change it freely.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.straume_dialog_button_width), (int) this.getResources().getDimension(R.dimen.straume_dialog_button_height));
        params.topMargin = (int) this.getResources().getDimension(R.dimen.straume_dialog_button_margin_top);
        params.bottomMargin = (int) this.getResources().getDimension(R.dimen.straume_dialog_button_margin_bottom);
        return params;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forces pending binding expressions to apply now rather than on the next frame.
        this.getBinding().executePendingBindings();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // Cleared before the callback, so the callback can already show another dialog.
        dialogShown = false;
        Function0<Unit> dismissProvider = this.onDismissCallback;
        if (dismissProvider != null) {
            dismissProvider.invoke();
        }
        super.onDismiss(dialog);
    }

    public final StraumeDialogBaseBinding getBinding() {
        return this.binding;
    }

    /**
     * DialogFragment's own dismiss step (allowStateLoss, fromOnDismiss), as PlayableClickHelper and
     * ProgramClickViewModel call it: with state loss allowed it is dismissAllowingStateLoss(),
     * otherwise dismiss(). The library's step is private; both public forms handle a call from
     * onDismiss themselves, so fromOnDismiss changes nothing here.
     */
    public final void closeDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** The same as closeDialog. */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        closeDialog(allowStateLoss, fromOnDismiss);
    }

    /** The same as setOnButtonClick. */
    public final void setListener(Function1<? super StraumeDialogButtonData, Unit> listener) {
        setOnButtonClick(listener);
    }
}
