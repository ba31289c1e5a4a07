/*
 * Abstract binding for a dialog layout with an image header, badge and channel text, a progress
 * area and a button row. It keeps those views and the root ConstraintLayout as public final
 * fields, set once from the views a subclass passes in after ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StraumeDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView channelText;

    @NonNull
    public final ImageView dialogImage;

    /**
     * The dialog subclass passes this layout to setClipToOutlineEnabled on its first bind.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout progressBackgroundLayout;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are filled from the subclass's bindings array, e.g. rootLayout from slot 0 and
     * headerLayout from slot 1, and are stored under their own names.
     */
    public StraumeDialogBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final TextView badgeText, final TextView channelText, final ImageView dialogImage,
                                    final LinearLayout headerLayout, final LinearLayout progressBackgroundLayout,
                                    final FrameLayout progressFrame, final LinearLayout buttonLayout,
                                    final View straumeDialogImageMask, final ConstraintLayout rootLayout,
                                    final TextView titleText) {

        super(_bindingComponent, _root, _localFieldCount);

        this.badgeText = badgeText;
        this.channelText = channelText;
        this.dialogImage = dialogImage;
        this.headerLayout = headerLayout;
        this.progressBackgroundLayout = progressBackgroundLayout;
        this.progressFrame = progressFrame;
        this.buttonLayout = buttonLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;

    }
}
