/*
 * Binds a tech info menu item: a root LinearLayout wrapping a card layout with an image and a
 * title. No data is bound, so each binding pass only resets a pending flag.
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

public class TechInfoMenuItemBinding extends TechInfoBaseBinding
{
    /**
     * The card layout goes to slot 1, the image to slot 2 and the title to slot 3, matching the
     * casts passed to the superclass; the root fills slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put( R.id.tech_card_main_ll, 1 );
        sViewsWithIds.put( R.id.tech_info_menu_item_image_iv, 2 );
        sViewsWithIds.put( R.id.tech_info_menu_item_title_tv, 3 );
    }
    public long dirtyFlags = -1;
    public TechInfoMenuItemBinding( DataBindingComponent bindingComponent, View root )
    {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 4, null, sViewsWithIds ) );
    }
    private TechInfoMenuItemBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0, ( LinearLayout ) bindings[ 1 ], ( ImageView ) bindings[ 2 ], ( TextView ) bindings[ 3 ] );
        (( LinearLayout ) bindings[ 0 ]).setTag( null );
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
