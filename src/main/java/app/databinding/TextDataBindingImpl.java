package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TextDataBindingImpl extends SingleTextBinding {

    /**
     * Starts with every bit set; the constructor's k() call replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    public TextDataBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        // The count of 1 covers only slot 0, the TextView handed to the superclass.
        this(bindingComponent, root, (TextView) ViewDataBinding.n(bindingComponent, root, 1, null, null)[0]);
    }

    private TextDataBindingImpl(androidx.databinding.f_2 bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0,
                (TextView) textView);

        this.textView.setTag(null);


        // Stores this binding on the root under R.id.dataBinding so it can be fetched back from
        // the view.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean i() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void k() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        s();
    }

    @Override
    public boolean p(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
