/*
 * Binds an inactivity countdown layout: a progress bar, a text and a cancel button inside a root
 * ConstraintLayout. No data is bound, so the binding cycle only toggles a pending flag guarded by
 * this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class InactivityCountdownBinding extends ButtonProgressBinding
{
    /**
     * The progress bar goes to slot 1, the text to slot 2 and the cancel button to slot 3. The
     * root takes slot 0, so mapBindings is asked for four slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put( R.id.inactivity_countdown_progress_bar, 1 );
        sViewsWithIds.put( R.id.inactivity_countdown_text, 2 );
        sViewsWithIds.put( R.id.inactivity_countdown_cancel, 3 );
    }
    public long dirtyFlags = -1;
    public InactivityCountdownBinding( DataBindingComponent bindingComponent, View root )
    {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 4, null, sViewsWithIds ) );
    }
    private InactivityCountdownBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        // The superclass receives the button, then the progress bar, then the text, which is slot
        // order 3, 1, 2.
        super( bindingComponent, root, 0, ( Button ) bindings[ 3 ], ( ProgressBar ) bindings[ 1 ], ( TextView ) bindings[ 2 ] );
        (( ConstraintLayout ) bindings[ 0 ]).setTag( null );
        root.setTag( R.id.dataBinding, this );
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
            // Any nonzero value counts as pending; it stays set until executeBindings clears it.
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
