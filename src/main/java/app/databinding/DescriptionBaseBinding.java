/*
 * Abstract base binding for a layout with one description text view, which it exposes as the
 * description field to subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DescriptionBaseBinding extends ViewDataBinding  {

    public final TextView description;

    public DescriptionBaseBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView description_tv) {
        super(bindingComponent, view, localFieldCount);
        description = description_tv;
    }


}
