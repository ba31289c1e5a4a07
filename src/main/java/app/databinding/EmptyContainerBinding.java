/*
 * Binds a layout whose only captured view is its root LinearLayout and which has no data
 * variables, so the binding cycle only sets and clears a pending flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class EmptyContainerBinding extends ContainerBinding3
{
    public long dirtyFlags = -1;
    public EmptyContainerBinding( DataBindingComponent bindingComponent, View root )
    {
        // One slot is enough, since index 0 holds the root layout.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 1, null, null ) );
    }
    private EmptyContainerBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0 );
        (( LinearLayout ) bindings[ 0 ]).setTag( null );
        root.setTag( R.id.dataBinding, this );
        // Sets the flag to 1 and schedules a pass, so hasPendingBindings returns true until that
        // pass runs.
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
    @Override
    public boolean onFieldChange( int index, Object value, int fieldId )
    {
        return false;
    }
}
