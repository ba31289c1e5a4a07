/*
 * Binds an image row. mapBindings fills two slots, the root LinearLayout at 0 and the image view
 * at 1 by id; the image goes to the base class while the root is kept here. The only binding work
 * is a one-off call to setClipToOutlineEnabled on the root, made on the pass after construction or
 * after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class ImageItemBinding extends ImageBaseBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Kept on this class because executeBindings needs it for the outline call.
     */
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.image_iv, 1);

        viewsWithIds = sparseIntArray;

    }

    public ImageItemBinding(final DataBindingComponent _bindingComponent,
                            final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2,
                null, viewsWithIds));
    }

    private ImageItemBinding(final DataBindingComponent _bindingComponent, final View _root,
                             final Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[1]);

        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it.
        rootLayout.setTag(null);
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

        // Applied on the first executeBindings() after construction or after invalidateAll(); the initial -1 has every bit
        // set.
        if ((_dirtyFlags & 1L) != 0) {
            // Later passes with bit 1 clear skip this, so the call is not repeated on every
            // rebind.
            ViewBindingsKt.setClipToOutlineEnabled(rootLayout, true);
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
        // Bit 1 is the only flag; it makes the next executeBindings() apply the clipping again.
        synchronized (this) { this.dirtyFlags = 1L; }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so a change report is never acted on.
        return false;
    }

}
