/*
 * Abstract binding base for a price view. It holds two text views for the cents and units parts of
 * an amount, each taken from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceViewBaseBinding extends ViewDataBinding {
    public final TextView amountCents;
    public final TextView amountUnits;

    public PriceViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountCents, TextView amountUnits, TextView priceViewAmountUnits) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountCents = amountCents;
        this.amountUnits = amountUnits;
    }
}
