/*
 * Writes each non-null message string into the name view of the TV pack layout; null values leave
 * the text unchanged.
 */
package app.dialog;

import androidx.lifecycle.Observer;

import app.databinding.ProductBinding;

public final class TitleObserver<T> implements Observer {
    public final ProductBinding binding;

    public TitleObserver(ProductBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        if(t!= null) {
            String it = (String)t;
            this.binding.name.setText(it);
        }

    }
}
