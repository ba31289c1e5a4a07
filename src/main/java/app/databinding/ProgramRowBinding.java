/*
 * Holds the views of one program row: its container, the left and right arrow images and a
 * ProgramRow view, passed in once by a subclass. No data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.epg.ProgramRow;

public abstract class ProgramRowBinding extends ViewDataBinding {

    // views
    public final FrameLayout containerFl;
    public final ImageView leftIv;
    public final ImageView rightIv;
    /**
     * Filled from the constructor's programsRv argument.
     */
    public final ProgramRow programRow;

    // bindings
    public ProgramRowBinding(
            Object bindingComponent, View viewRoot,
            int localFieldCount, FrameLayout containerFl,
            FrameLayout arrowsFl, ImageView arrowLeftIv,
            ImageView arrowRightIv, ProgramRow programsRv) {
        super(bindingComponent, viewRoot, localFieldCount);
        this.containerFl = containerFl;
        // arrowLeftIv and arrowRightIv are stored as leftIv and rightIv.
        this.leftIv = arrowLeftIv;
        this.rightIv = arrowRightIv;
        this.programRow = programsRv;
    }

    public static final int NO_ID = 0;
    /** The same constant under the name EpgProgramRowView reads. */
    public static final int CLASS_INIT_MARKER = NO_ID;
}
