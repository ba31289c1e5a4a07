/*
 * Abstract binding for a code screen. It holds the header, subtitle and message texts, a progress
 * bar, a code container and logo, a ConstraintLayout Group, and the code and countdown views as
 * public final fields. These are assigned once in the constructor after ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.TveCodeCountdownView;
import lv.lmt.straume.view.TveCodeView;

public abstract class TveCodeScreenBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout codeContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView messageText;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to the views it references in the
     * layout.
     */
    @NonNull
    public final Group codeGroup;

    @NonNull
    public final TveCodeView codeView;

    @NonNull
    public final TveCodeCountdownView countdownView;

    /**
     * Views are matched by position; two arguments of the same type, such as the many TextViews,
     * could be swapped without a compile error and bind the wrong view.
     */
    public TveCodeScreenBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                final TextView headerText, final Guideline guideline, final ImageView iconImage,
                                final TextView titleText, final ProgressBar progressBar,
                                final ConstraintLayout rootLayout, final TextView hintText,
                                final TextView errorText, final TextView retryText, final TextView timerText,
                                final TextView detailText, final TextView subtitleText, final TextView footerText,
                                final View divider, final FrameLayout codeContainer, final ImageView logoImage,
                                final TextView messageText, final Group codeGroup, final TveCodeView codeView,
                                final TveCodeCountdownView countdownView) {

        super(_bindingComponent, _root, _localFieldCount);

        this.headerText = headerText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.codeContainer = codeContainer;
        this.logoImage = logoImage;
        this.messageText = messageText;
        this.codeGroup = codeGroup;
        this.codeView = codeView;
        this.countdownView = countdownView;

    }
}
