/*
 * Maps a three-view layout into slots and passes the frame layout at slot 1 and the text view at
 * slot 2 to the base class. No variables are bound, so executeBindings only clears the flag that
 * the constructor and invalidateAll leave set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class EditListBindingImpl extends BaseFrameBinding {

    public long dirtyFlags = -1L;

    public EditListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root FrameLayout, which has no id entry; ID_VIEW_MAP fills slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ID_VIEW_MAP));
    }

    private EditListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        super(bindingComponent, root, 0,
            (TextView) items[2],
            (FrameLayout) items[1]);
        ((FrameLayout) items[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() { synchronized (this) {if (this.dirtyFlags != 0) {return true; }
        return false;
    }}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public static final SparseIntArray ID_VIEW_MAP;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.edit_list_btn_fl, 1);
        ID_VIEW_MAP.put(R.id.button_text_tv, 2);
    }

}
