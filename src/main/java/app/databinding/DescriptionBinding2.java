/*
 * Binds a DescriptionSectionUiModel to a title text and a description text. setSection stores the
 * model, sets dirty bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings
 * takes and clears the flags under the lock, then writes the section's title, description and
 * show-title flag to the views if either bit was set.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.DescriptionSectionUiModel;

public class DescriptionBinding2 extends app.databinding.DescriptionSectionBinding
{
    public long dirtyFlags = -1;
    public DescriptionBinding2( DataBindingComponent bindingComponent, View root )
    {
        // No id map is given, so the three views are found only through their binding tags in the
        // layout.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, null, null ) );
    }
    private DescriptionBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        // Slot 2 becomes titleText and slot 1 becomes descriptionText; swapping them would put the
        // title in the description view.
        super( bindingComponent, root, 0, ( TextView ) bindings[ 2 ], ( TextView ) bindings[ 1 ] );
        this.titleText.setTag( null );
        (( LinearLayout ) bindings[ 0 ]).setTag( null );
        this.descriptionText.setTag( null );
        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }
    @Override
    public void executeBindings()
    {
        long dirtyFlagsValue;
        synchronized ( this )
        {
            // Copying and then clearing under the lock means a setSection arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlagsValue = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean showDescriptionText = false;
        String descriptionTextTections0Text = null;
        Spanned descriptionTextTections0Description = null;
        DescriptionSectionUiModel section = this.section;
        // bit 0: section changed, bit 1: full invalidation
        if ( ( dirtyFlagsValue & 3L ) != 0 ) {
            // With no section, the locals keep their defaults, so both texts are set to null and
            // the title gets false visibility.
            if ( section != null )
            {
                descriptionTextTections0Text = section.getTitle();
                showDescriptionText = section.getShouldShowTitle();
                descriptionTextTections0Description = section.getDescription();
            }
        }
        // Example: after setSection alone the flags are 1, and 1 & 3 = 1, so the views are
        // written; when the flags are 0, nothing is written.
        if ( ( dirtyFlagsValue & 3L ) != 0 )
        {
            TextViewBindingAdapter.setText( this.titleText, descriptionTextTections0Text );
            TextViewBindingAdapter.setText( this.descriptionText, descriptionTextTections0Description );
            ViewBindingsKt.setVisible( this.titleText, showDescriptionText );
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange( int index, Object value, int fieldId )
    {
        return false;
    }

    @Override
    public void setSection( DescriptionSectionUiModel section )
    {
        this.section = section;
        synchronized ( this )
        {
            dirtyFlags |= 1L;
        }
        // Notifies observers of property id 15, then schedules the pass that applies the new
        // section.
        notifyPropertyChanged( 15 );
        requestRebind();
    }
}
