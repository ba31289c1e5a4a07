/*
 * Maps the channel program-guide layout's views into a nine-slot array and hands them to the base
 * class. It binds no variables, so a pass only clears the pending flag. The flag starts at all
 * ones and invalidateAll sets it to 1, so hasPendingBindings reports true until executeBindings
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.R;

public class ChannelEpgBindingImpl extends PosterListBindingBase {

    public long dirtyFlags = -1L;

    public ChannelEpgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, the RelativeLayout later used as badgeLayout; slots 1 to 8 come from
        // ID_VIEW_MAP, e.g. channel_day_rv at slot 8 becomes the RecyclerView argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, ID_VIEW_MAP));
    }

    private ChannelEpgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        super(bindingComponent, root, 0,
            (RecyclerView) items[8],
            (ImageView) items[5],
            (ImageView) items[6],
            (RelativeLayout) items[0],
            (ImageView) items[2],
            (TextView) items[3],
            (ConstraintLayout) items[1],
            (ImageView) items[4],
            (ImageView) items[7]);
        this.badgeLayout.setTag(null);
        // Tags the root with this binding so it can be found again from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { this.dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (this.dirtyFlags != 0) {return true;}} return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    /**
     * Keys are view ids and values are slots in the mapped array; each cast in the constructor
     * relies on the view for an id matching the type expected at its slot.
     */
    public static final SparseIntArray ID_VIEW_MAP = new SparseIntArray();

    static {
        ID_VIEW_MAP.put(R.id.channel_title_cl, 1);
        ID_VIEW_MAP.put(R.id.channel_logo_iv, 2);
        ID_VIEW_MAP.put(R.id.channel_name_tv, 3);
        ID_VIEW_MAP.put(R.id.countdown_dotted_spacer, 4);
        ID_VIEW_MAP.put(R.id.channel_epg_arrow_left_iv, 5);
        ID_VIEW_MAP.put(R.id.channel_epg_arrow_right_iv, 6);
        ID_VIEW_MAP.put(R.id.countdown_dotted_spacer2, 7);
        ID_VIEW_MAP.put(R.id.channel_day_rv, 8);
    }

}
