package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.IconLabelBinding;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui2.FocusChangeHandler;
import app.ui2.MultiClickListener2;

import kotlin.collections.ArraysKt;

import lv.lmt.straume.R;
import lv.lmt.straume.model.StraumeDialogButtonData;

/**
 * One dialog button that shows an optional icon and a label built from StraumeDialogButtonData.
 */
public final class DialogButtonView extends RelativeLayout {
    private final IconLabelBinding binding;

    public DialogButtonView(Context context) {
        super(context);
        this.binding = (IconLabelBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_dialog_button, this, true);
    }

    public final void setData(StraumeDialogButtonData straumeDialogButtonData,
                              Function1<? super StraumeDialogButtonData, Unit> onClick,
                              Function1<? super StraumeDialogButtonData, Unit> onFocus) {
        IconLabelBinding iconLabelBinding = this.binding;
        TextView textView = iconLabelBinding.labelTv;
        Integer titleResourceId = straumeDialogButtonData.getTitleResourceId();
        String title;
        // A title resource takes priority over getBtnTitle and is joined to the suffix with one
        // space, e.g. "Play" and "HD" give "Play HD".
        if (titleResourceId != null) {
            int titleId = titleResourceId.intValue();
            title = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{getContext().getString(titleId),
                    straumeDialogButtonData.getTitleSuffix()}), " ", "", "", -1, "...", null);
        } else {
            title = straumeDialogButtonData.getBtnTitle();
        }
        textView.setText(title);
        ImageView imageView = iconLabelBinding.iconIv;
        Integer iconResourceId = straumeDialogButtonData.getIconResourceId();
        int visibility;
        if (iconResourceId != null) {
            int iconId = iconResourceId.intValue();
            iconLabelBinding.iconIv.setImageDrawable(ContextCompat.getDrawable(getContext(), iconId));
            // 0 is View.VISIBLE. The GONE (8) branch below also frees the icon's layout space for
            // the label.
            visibility = 0;
        } else {
            visibility = 8;
        }
        imageView.setVisibility(visibility);
        // Listeners go on rootCl, not on this view. Each setData call replaces the listeners set
        // by the previous one.
        iconLabelBinding.rootCl.setOnClickListener(new MultiClickListener2(straumeDialogButtonData, onClick, 4));
        iconLabelBinding.rootCl.setOnFocusChangeListener(new FocusChangeHandler(onFocus, straumeDialogButtonData, 2));
    }

    // Invoked by the click listener set in setData.
    public static void handleClick(StraumeDialogButtonData straumeDialogButtonData, Function1 onClick, View view) {
        setData$lambda_4$lambda_2(straumeDialogButtonData, onClick, view);
    }

    // Invoked by the focus change listener set in setData.
    public static void handleFocusChange(Function1 onFocus, StraumeDialogButtonData straumeDialogButtonData,
                                         View view, boolean hasFocus) {
        setData$lambda_4$lambda_3(onFocus, straumeDialogButtonData, view, hasFocus);
    }

    private static final void setData$lambda_4$lambda_2(StraumeDialogButtonData straumeDialogButtonData,
                                                        Function1 onClick, View view) {
        // CUSTOM_ACTION buttons run only their own action and never reach onClick; a null custom
        // action makes the click do nothing.
        if (straumeDialogButtonData.getIdentifier() == StraumeDialogButtonData.Identifier.CUSTOM_ACTION) {
            Function0<Unit> customAction = straumeDialogButtonData.getCustomAction();
            if (customAction != null) {
                customAction.invoke();
            }
        } else if (onClick != null) {
            onClick.invoke(straumeDialogButtonData);
        }
    }

    private static final void setData$lambda_4$lambda_3(Function1 onFocus,
                                                        StraumeDialogButtonData straumeDialogButtonData,
                                                        View view, boolean hasFocus) {
        // Only gaining focus is reported; losing focus is ignored.
        if (hasFocus && onFocus != null) {
            onFocus.invoke(straumeDialogButtonData);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus is always redirected to rootCl, and true is returned whether or not rootCl took
        // it.
        this.binding.rootCl.requestFocus();
        return true;
    }
}
