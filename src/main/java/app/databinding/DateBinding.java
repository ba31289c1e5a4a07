/*
 * Abstract base for a date item with a root layout and separate day and month texts, all filled in
 * by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DateBinding extends ViewDataBinding
{
    /**
     * Slot of the root view in the mapped-view array; DateItemBinding casts slot 0 as the root
     * layout.
     */
    public static final int rootIndex = 0;
    public final LinearLayout dateRoot;
    public final TextView dayText;
    public final TextView monthText;
    public DateBinding( Object obj, View root, int localFieldCount, LinearLayout dateRoot,
    TextView dayText, TextView monthText )
    {
        super( obj, root, localFieldCount );
        this.dateRoot = dateRoot;
        this.dayText = dayText;
        this.monthText = monthText;
    }
}
