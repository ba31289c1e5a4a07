/*
 * Binds a layout made of three frames to ChannelPanelFragmentBinding's fields. No data is bound,
 * so its binding cycle only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ChannelListBinding extends ChannelPanelFragmentBinding
{
    /**
     * Sends the channel list container to slot 1 and the create-list container to slot 2, matching
     * the casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put( R.id.channel_list_container_fl, 1 );
        sViewsWithIds.put( R.id.create_channel_list_container_fl, 2 );
    }
    /**
     * Starts at -1, but the constructor's invalidateAll resets it to 1; zero means no rebind is
     * pending.
     */
    public long dirtyFlags = -1;
    public ChannelListBinding( DataBindingComponent bindingComponent, View root )
    {
        // Asks for three slots so indices 0 to 2 in the casts below are in range.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, null, sViewsWithIds ) );
    }
    private ChannelListBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0, ( FrameLayout ) bindings[ 0 ], ( FrameLayout ) bindings[ 1 ], ( FrameLayout ) bindings[ 2 ] );
        this.firstFrame.setTag( null );
        root.setTag( R.id.dataBinding, this );
        // Marks the binding dirty and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public void executeBindings()
    {
        synchronized ( this )
        {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized ( this )
        {
            return dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll()
    {
        synchronized ( this )
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * Zero observed fields were passed to super, so no change here ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange( int index, Object value, int fieldId )
    {
        return false;
    }
}
