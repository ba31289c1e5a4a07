/*
 * Abstract base binding holding a container LinearLayout and a ScrollTextView for the contract
 * number, both final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.ScrollTextView;

public abstract class AbstractContractNumberBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ScrollTextView contractNumberText;

    public AbstractContractNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, ScrollTextView contractNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.contractNumberText = contractNumberText;
    }
    /**
     * Slot of the root view in the array that mapBindings fills.
     */
    public static final int ROOT_INDEX = 0;

}
