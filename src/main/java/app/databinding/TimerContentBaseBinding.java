/*
 * Abstract binding for a timer layout. It keeps six TextViews, a number view and a text view for
 * each of hours, minutes and seconds, as public final fields, set once from the views a subclass
 * passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TimerContentBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView numberHours;

    @NonNull
    public final TextView numberMinutes;

    @NonNull
    public final TextView numberSeconds;

    @NonNull
    public final TextView textNumberHours;

    @NonNull
    public final TextView textNumberMinutes;

    @NonNull
    public final TextView textNumberSeconds;

    /**
     * Parameters arrive in the subclass's slot order, the numbers at slots 1 to 3 before their
     * text views at 4 to 6.
     */
    public TimerContentBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final TextView numberHours, final TextView numberMinutes,
                                   final TextView numberSeconds, final TextView textNumberHours,
                                   final TextView textNumberMinutes, final TextView textNumberSeconds) {

        super(_bindingComponent, _root, _localFieldCount);

        this.numberHours = numberHours;
        this.numberMinutes = numberMinutes;
        this.numberSeconds = numberSeconds;
        this.textNumberHours = textNumberHours;
        this.textNumberMinutes = textNumberMinutes;
        this.textNumberSeconds = textNumberSeconds;

    }

}
