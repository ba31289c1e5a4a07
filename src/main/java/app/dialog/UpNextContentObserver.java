/*
 * Passes each non-null ContentUiModel to the card view, reading the binding from the dialog on
 * each change so the current binding is used.
 */
package app.dialog;

import androidx.lifecycle.Observer;

import app.databinding.CardBinding;

import lv.lmt.straume.model.ui.ContentUiModel;

public final class UpNextContentObserver<T> implements Observer {
    public final UpNextDialog fragment;

    public UpNextContentObserver(UpNextDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        if(t != null) {
            ContentUiModel it = (ContentUiModel)t;
            CardBinding binding = this.fragment.binding;

            binding.card.setContentUiModel(it);
        }

    }
}
