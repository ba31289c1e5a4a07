/*
 * Binds the dialog layout and its included back button. mapBindings fills eleven slots: slot 0 is
 * the root, slot 1 the header by binding tag, slot 2 the included back button, and slots 3 to 10
 * come by id. The back button's binding is attached with setContainedBinding, then invalidated,
 * checked and executed along with this one. The only work this binding does itself is a one-off
 * setClipToOutlineEnabled call on the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class StraumeDialogBinding extends StraumeDialogBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray viewsWithIds;
    /**
     * Kept on this class, since the base class has no back button field.
     */
    public final AbstractBackButtonBinding backButton;
    public long dirtyFlags = -1L;

    static {
        // The back_button_view include inside the root (slot 0) lands in bindings[2].
        includes.setIncludes(0, new String[]{"back_button_view"}, new int[]{2}, new int[]{R.layout.back_button_view});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dialog_iv, 3);
        viewsWithIds.put(R.id.straume_dialog_image_mask, 4);
        viewsWithIds.put(R.id.channel_tv, 5);
        viewsWithIds.put(R.id.title_tv, 6);
        viewsWithIds.put(R.id.badge_tv, 7);
        viewsWithIds.put(R.id.progress_background_ll, 8);
        viewsWithIds.put(R.id.progress_fl, 9);
        viewsWithIds.put(R.id.straume_button_ll, 10);

    }

    public StraumeDialogBinding(final DataBindingComponent _bindingComponent,
                                final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11,
                includes, viewsWithIds));
    }

    private StraumeDialogBinding(final DataBindingComponent _bindingComponent, final View _root,
                                 final Object[] bindings) {

        // Slots go to the base in parameter order, not slot order; e.g. the badge from bindings[7]
        // comes first and the title from bindings[6] last.
        super(_bindingComponent, _root, 0,
                (TextView) bindings[7],
                (TextView) bindings[5],
                (ImageView) bindings[3],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[8],
                (FrameLayout) bindings[9],
                (LinearLayout) bindings[10],
                (View) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[6]);

        // The header was found by binding tag, so its tag is cleared once mapped.
        this.headerLayout.setTag(null);
        // The include's binding comes out of the array already built by mapBindings.
        this.backButton = (AbstractBackButtonBinding) bindings[2];
        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }

        rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags = 0L;

        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        // Runs on the first pass and after invalidateAll(); the initial -1 has bit 1 set.
        if ((_dirtyFlags & 1L) != 0) {
            ViewBindingsKt.setClipToOutlineEnabled(this.headerLayout, true);

        }

        // The included binding is asked to run on every pass, whichever flags this binding had.
        executeBindingsOn(this.backButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }

        // Pending work in the back button keeps this binding reported as dirty.
        if (this.backButton.hasPendingBindings()) { return true; }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 1L; }

        // invalidateAll() is passed on to the include as well as resetting this binding's flags.
        this.backButton.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
