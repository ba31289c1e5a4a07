/*
 * Binds an error screen holding a title, a description and an included back-button layout. The
 * included binding is registered as a child, and each binding step cascades to it. invalidateAll
 * also invalidates the child, and executeBindings runs the child's pending bindings after clearing
 * this object's flag. hasPendingBindings reports true if either has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ErrorScreenBinding extends TwoTextBinding
{
    /**
     * The back-button layout is included in the slot 0 view, and its binding lands in slot 1. The
     * four slots also hold the title view in slot 2 and the description view in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        ( includes = new ViewDataBinding.IncludedLayouts( 4 ) ).setIncludes(
        0,
        new String[]{ "back_button_view" },
        new int[]{ 1 },
        new int[]{ R.layout.back_button_view } );
        ( sViewsWithIds = new SparseIntArray() ).put( R.id.error_title_tv, 2 );
        sViewsWithIds.put( R.id.error_description_tv, 3 );
    }
    public long dirtyFlags = -1;
    public final AbstractBackButtonBinding backButton;
    public ErrorScreenBinding( DataBindingComponent bindingComponent, View root )
    {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 4, includes, sViewsWithIds ) );
    }
    private ErrorScreenBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        // The superclass receives the description view (slot 3) before the title view (slot 2).
        super( bindingComponent, root, 0, ( TextView ) bindings[ 3 ], ( TextView ) bindings[ 2 ] );
        this.backButton = (( AbstractBackButtonBinding ) bindings[ 1 ]);
        // Ties the child binding to this one as its container.
        setContainedBinding( this.backButton );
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
        executeBindingsOn(backButton);
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized ( this )
        {
            if ( dirtyFlags != 0L ) return true;
        }
        // Checked after this object's own flag, outside the lock, so a pending child alone still
        // makes the result true.
        if ( backButton.hasPendingBindings() ) return true;
        return false;
    }
    @Override
    public void invalidateAll()
    {
        synchronized ( this )
        {
            dirtyFlags = 1L;
        }
        backButton.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange( int index, Object value, int fieldId )
    {
        return false;
    }
}
