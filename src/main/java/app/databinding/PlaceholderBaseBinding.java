/*
 * Abstract binding with no view fields; it only passes the component, root and local field count
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBaseBinding extends ViewDataBinding {

    public PlaceholderBaseBinding(final Object _bindingComponent, final View _root,
                                  final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
