/*
 * Maps the login layout's buttons, logo and root container into six slots and passes them to the
 * base class in its parameter order. No variables are bound, so executeBindings only clears the
 * flag, which starts set and which invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class LoginBindingImpl extends LoginButtonsBindingBase {

    public long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ID_VIEW_MAP));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        // Arguments follow the constructor's parameter order, not slot order: slot 4 is the email
        // button, 3 and 2 the two other login buttons, 0 the root container, 5 register and 1 the
        // logo.
        super(bindingComponent, root, 0, (Button) items[4],
            (Button) items[3],
            (Button) items[2],
            (LinearLayout) items[0],
            (Button) items[5],
            (ImageView) items[1]);
        this.buttonContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
}

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
    }}

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (this.mDirtyFlags != 0L) {return true;}} return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public static final SparseIntArray ID_VIEW_MAP;

    static {
        // Slot 0 is the root LinearLayout and has no id entry; the five ids below fill slots 1 to
        // 5.
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.straume_logo_iv, 1);
        ID_VIEW_MAP.put(R.id.google_login_btn, 2);
        ID_VIEW_MAP.put(R.id.fb_login_btn, 3);
        ID_VIEW_MAP.put(R.id.email_login_btn, 4);
        ID_VIEW_MAP.put(R.id.register_btn, 5);
    }

}
