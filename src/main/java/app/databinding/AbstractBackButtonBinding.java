/*
 * Abstract base binding for a back button with a title; its constructor passes only the component,
 * root and field count upward and keeps no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBackButtonBinding extends ViewDataBinding {
    public AbstractBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButtonIv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
