/*
 * Keeps the container view of a purchased-pack layout as a field typed Object, so code using it
 * must cast before calling view methods.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PackPurchasedBinding extends ViewDataBinding {
    @NonNull
    public final Object container;

    public PackPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView packPurchasedBannerIv
        , View container
        , TextView packPurchasedTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
