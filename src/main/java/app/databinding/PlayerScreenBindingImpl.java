/*
 * Maps the player screen's views into eight slots and hands them to the base class, which stores
 * them. No variables are bound, so executeBindings only clears the pending flag set at
 * construction and by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branovex.android.player.PlayerView;

import lv.lmt.straume.R;
import lv.lmt.straume.view.PlayerPanelTutorialView;

public class PlayerScreenBindingImpl extends PlayerScreenBindingBase {

    public long dirtyFlags = -1L;

    public PlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ID_VIEW_MAP));
    }

    private PlayerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        // Example: ID_VIEW_MAP puts player_view at slot 1, so mapBindings stores that view in
        // items[1], which arrives as the PlayerView argument; slot 4, next_playback_container,
        // fills the next-playback parameter.
        super(bindingComponent, root, 0,
            (TextView) items[6],
            (TextView) items[5],
            (PlayerPanelTutorialView) items[3],
            (FrameLayout) items[7],
            (FrameLayout) items[4],
            (FrameLayout) items[2],
            (PlayerView) items[1]);
        ((RelativeLayout) items[0]).setTag(null);
        // Tags the root with this binding so it can be retrieved from the view.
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
    public boolean hasPendingBindings() {
        synchronized (this) { if (this.dirtyFlags != 0) {
            return true;
        }} return false;
    }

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
        // Slot 0 is the root RelativeLayout and has no id entry; each cast in the constructor
        // expects the view type of the id assigned its slot here.
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.player_view, 1);
        ID_VIEW_MAP.put(R.id.player_shutter, 2);
        ID_VIEW_MAP.put(R.id.channel_tutorial_view, 3);
        ID_VIEW_MAP.put(R.id.next_playback_container, 4);
        ID_VIEW_MAP.put(R.id.channel_switcher, 5);
        ID_VIEW_MAP.put(R.id.age_restriction_view, 6);
        ID_VIEW_MAP.put(R.id.loading_container, 7);
    }
}
