/*
 * Binds a layout whose root is itself a TextView and which has no variables. The constructor hands
 * that view to TextBaseBinding, registers the binding and calls invalidateAll(); executeBindings()
 * only clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TextDataBindingImpl extends TextBaseBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    public TextDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The one-slot array holds only the root, so slot 0 is cast straight to TextView; the cast
        // throws ClassCastException if the layout root is any other view type.
        this(bindingComponent, root, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    }

    private TextDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0,
                (TextView) textView);

        this.textView.setTag(null);


        // Here root and textView are the same view. The keyed dataBinding tag is separate from the
        // plain tag cleared above.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
