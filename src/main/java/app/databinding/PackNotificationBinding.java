/*
 * Builds the binding for a pack notification made of a banner image, a message and one button. The
 * views are found by id into a four-slot array and handed to the PackPurchasedBinding parent. The
 * root FrameLayout has its tag cleared, the root view is tagged with this binding and it is marked
 * dirty, and with no bound variable a pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class PackNotificationBinding extends PackPurchasedBinding {

    /**
     * Slots 1 to 3 come from ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 stays pending until invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pack_notification_banner_iv, 1);
        sViewsWithIds.put(R.id.pack_notification_message_tv, 2);
        sViewsWithIds.put(R.id.pack_notification_button, 3);
    }

    // bindings
    public PackNotificationBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 4, null, sViewsWithIds));
    }

    private PackNotificationBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // Passed as image, button, text: slot 1 is the banner, slot 3 the button and slot 2 the
        // message.
        super(bindingComponent, viewRoot, 0, (ImageView) bindings[1]
                , (Button) bindings[3], (TextView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only resets the flag under the lock; nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1 so that hasPendingBindings() reports pending work until executeBindings() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

}
