/*
 * Concrete binding for a channel list layout with a title text, an edit icon and the channel grid.
 * Views are mapped by id into a four-slot array, cast into the base fields, and the binding is
 * registered on the root. It binds no variables, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.CustomChannelListVerticalGridView;

public class ChannelListBinding2 extends ChannelListBaseBinding {

    /**
     * Slot 0 is the root LinearLayout, and the three ids take slots 1 to 3, matching the casts in
     * the private constructor.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.channel_name_tv, 1);
        viewIdMap.put(R.id.channel_edit_title_iv, 2);
        viewIdMap.put(R.id.channel_grid_view, 3);
    }

    public long dirtyFlags;

    public ChannelListBinding2(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ChannelListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the edit icon, slot 3 the grid and slot 1 the title, in the order the base
        // constructor expects them.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (CustomChannelListVerticalGridView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }
}
