/*
 * Binds the channel-list editing screen by placing its views in an eight-slot array and handing
 * them to the parent binding. It also drives the included back-button layout as a child binding.
 * No view values are bound here, so a rebind only clears the dirty flags and runs the child's
 * pending bindings. A change reported by the back-button child sets bit 1 and a full invalidation
 * sets bit 2. Either bit keeps hasPendingBindings true until executeBindings resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.VerticalCustomChannelListView;

public class ChannelListEditBinding extends ChannelListScreenBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexMap;

    static {
        // Eight is the total slot count, which must match the count given to mapBindings below.
        // Slot 0, the root, includes back_button_view, and that include's binding is placed in
        // slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"back_button_view"}, new int[]{1}, new int[]{R.layout.back_button_view});
        // Slots 2 to 7 are found by view id. The parent constructor below takes them in its own
        // argument order, not slot order, so a new view needs both an entry here and a matching
        // cast there.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.info_text_tv, 2);
        viewIndexMap.put(R.id.info_move_text_tv, 3);
        viewIndexMap.put(R.id.button_container_cl, 4);
        viewIndexMap.put(R.id.channel_list_delete_btn, 5);
        viewIndexMap.put(R.id.channel_list_save_btn, 6);
        viewIndexMap.put(R.id.vertical_custom_channel_list_view, 7);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public ChannelListEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap));
    }
    private ChannelListEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields, which matches the single
        // local field id 0 that onFieldChange handles.
        super(bindingComponent, root, 1, (AbstractBackButtonBinding) bindings[1], (ConstraintLayout) bindings[4], (Button) bindings[5], (Button) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (VerticalCustomChannelListView) bindings[7]);
        if (backButton != null) {
            setContainedBinding(backButton);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on its root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Invalidation cascades into the included back-button binding, so both are rebound in the
        // next pass.
        backButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller that waits on this binding
        // also waits for the child's changes.
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackButton((AbstractBackButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBackButton(AbstractBackButtonBinding backButton, int fieldId) {

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 1, and returning true tells the caller that this change needs a
                    // rebind. Any other field id is ignored.
                    dirtyFlags |= 1L;
                }

                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Only the child binding has work to do, because this screen sets no view values itself.
        executeBindingsOn(backButton);
    }

}
