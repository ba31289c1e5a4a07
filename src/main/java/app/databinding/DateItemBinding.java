/*
 * Maps a date item layout into DateBinding's fields and runs an empty binding cycle, since no data
 * variable is bound. The day and month texts are found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class DateItemBinding extends app.databinding.DateBinding
{
    /**
     * Day text goes to slot 1 and month text to slot 2, matching the casts in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        ( sViewsWithIds = new SparseIntArray() ).put( R.id.date_day_tv, 1 );
        sViewsWithIds.put( R.id.date_month_tv, 2 );
    }
    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;
    public DateItemBinding( DataBindingComponent bindingComponent, View root )
    {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, null, sViewsWithIds ) );
    }
    private DateItemBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0, ( LinearLayout ) bindings[ 0 ], ( TextView ) bindings[ 1 ], ( TextView ) bindings[ 2 ] );
        // Clears the root's layout binding tag once the view has been captured.
        this.dateRoot.setTag( null );
        // Stores this binding on the root so it can be found from the view later.
        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }
    @Override
    public void executeBindings()
    {
        synchronized ( this )
        {
            // There is nothing to push to views, so clearing the flag is the whole pass.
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
