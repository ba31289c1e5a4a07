/*
 * Abstract base exposing a description section's title and description text views and the current
 * section model. setSection is left to the subclass that does the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.DescriptionSectionUiModel;

public abstract class DescriptionSectionBinding extends ViewDataBinding
{
    /**
     * Last model handed to setSection; DescriptionBinding2 treats null as empty.
     */
    public DescriptionSectionUiModel section;
    public final TextView titleText;
    public final TextView descriptionText;
    public DescriptionSectionBinding( Object obj, View root, int localFieldCount, TextView titleText,
    TextView descriptionText )
    {
        super( obj, root, localFieldCount );
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    public abstract void setSection( DescriptionSectionUiModel section );
}
