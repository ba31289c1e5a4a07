/*
 * Binds the update prompt layout. mapBindings fills eight slots: the root at 0; the container,
 * frame and two buttons at 1 to 4 through their tags; and the icon, title and text at 5 to 7 by
 * id. The buttons, icon and texts go to the base class, while the container and frame are kept
 * here. The only binding work is a one-off outline clipping setup on the pass after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class UpdatePromptBinding extends ButtonsBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public final LinearLayout promptContainer;
    /**
     * Both this and promptContainer are needed by executeBindings for the outline calls.
     */
    public final FrameLayout promptFrame;
    public long dirtyFlags = -1L;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.update_prompt_icon, 5);
        sparseIntArray.put(R.id.update_prompt_text, 7);
        sparseIntArray.put(R.id.update_prompt_title, 6);
        viewsWithIds = sparseIntArray;
    }

    public UpdatePromptBinding(final DataBindingComponent _bindingComponent,
                               final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8,
                null, viewsWithIds));
    }

    private UpdatePromptBinding(final DataBindingComponent _bindingComponent, final View _root,
                                final Object[] bindings) {

        // Slots 3 to 7 go to the base class; slots 1 and 2 are read below.
        super(_bindingComponent, _root, 0,
                (Button) bindings[3],
                (Button) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6]);

        // Views found by tag have that tag cleared after mapBindings has used it.
        primaryButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        promptContainer = (LinearLayout) bindings[1];
        promptContainer.setTag(null);
        promptFrame = (FrameLayout) bindings[2];
        promptFrame.setTag(null);
        secondaryButton.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;

        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        // Runs on the first pass and after any invalidateAll(), since both leave bit 1 set; later passes skip
        // it.
        if ((_dirtyFlags & 1L) != 0) {
            // View.setClipToOutline exists only from API 21, so older devices skip the buttons;
            // the two layouts are passed to the helper unconditionally.
            if (ViewDataBinding.SDK_INT >= 21) {
                primaryButton.setClipToOutline(true);
                secondaryButton.setClipToOutline(true);
            }

            ViewBindingsKt.setClipToOutlineEnabled(promptContainer, true);

            ViewBindingsKt.setClipToOutlineEnabled(promptFrame, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        // Bit 1 is the only flag; setting it makes the next executeBindings() apply the clipping again.
        synchronized (this) { this.dirtyFlags = 1L; }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
