/*
 * Binds a consent row to a ConsentUiModel. setModel stores the model and marks dirty bit 1,
 * invalidateAll marks bit 2, and requestRebind schedules executeBindings. That method snapshots
 * and clears the flags under the lock, then writes the check state, the title text and the icon
 * visibility. The check box and icon are found through their binding tags, the layout and button
 * by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ConsentUiModel;

public class ConsentItemBinding extends ConsentItemBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public final ImageView consentIcon;
    public long dirtyFlags = -1L;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();

        // Slots 3 and 4 come by id; slots 1 and 2 are not listed, so mapBindings fills them from
        // the views' binding tags.
        sparseIntArray.put(R.id.consent_cb_fl, 3);
        sparseIntArray.put(R.id.read_terms_btn, 4);
        viewsWithIds = sparseIntArray;
    }

    public ConsentItemBinding(final DataBindingComponent _bindingComponent,
                              final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5,
                null, viewsWithIds));
    }

    private ConsentItemBinding(final DataBindingComponent _bindingComponent, final View _root,
                               final Object[] bindings) {

        super(_bindingComponent, _root, 0,
                (CheckBox) bindings[1],
                (ConstraintLayout) bindings[3],
                (Button) bindings[4]);

        // The views found by binding tag, including the root, have those tags cleared once
        // mapBindings has used them.
        this.checkBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        consentIcon = (ImageView) bindings[2];
        this.consentIcon.setTag(null);

        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags = 0L;

        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        // Read once so the whole pass works on one model even if setModel runs meanwhile; a null
        // model leaves the defaults below: unchecked, not mandatory, no title.
        final ConsentUiModel consentUiModel = model;

        int consentCheckBoxIsChecked = 0;
        boolean consentUiModelIsMandatory = false;

        String consentUiModelTitle = null;


        int consentIconVisibility = 0;

        // Bit 1 is set by setModel and bit 2 by invalidateAll(); either one rebinds the whole row.
        if (((_dirtyFlags & 3)) != 0) {

            if (consentUiModel != null) {
                consentCheckBoxIsChecked = consentUiModel.getChecked() ? 1 : 0;
                consentUiModelIsMandatory = consentUiModel.getMandatory();
                consentUiModelTitle = consentUiModel.getTitle();

            }

            if (((_dirtyFlags & 3)) != 0) {

                _dirtyFlags |= consentCheckBoxIsChecked != 0 ? 32L : 16L;

            }

            if (((_dirtyFlags & 3)) != 0) {

                _dirtyFlags |= consentUiModelIsMandatory ? 8L : 4L;

            }

            // 8 is View.GONE and 0 is View.VISIBLE, so the icon shows only for mandatory consents;
            // e.g. a null model gives 8 and hides it.
            consentIconVisibility = !consentUiModelIsMandatory ? 8 : 0;
        }
        if (((_dirtyFlags & 3)) != 0) {

            // The box is touched only when its current state differs from the model; e.g. a
            // checked box and a model with checked false gives setChecked(false).
            if ((checkBox.isChecked() ? 1 : 0) != consentCheckBoxIsChecked) {
                checkBox.setChecked(consentCheckBoxIsChecked != 0);
            }

            // The title is written onto the check box itself through the library text adapter; a
            // null model gives a null title.
            TextViewBindingAdapter.setText(checkBox, consentUiModelTitle);

            consentIcon.setVisibility(consentIconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 2L; }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The display model of the consent item.
     */
    @Override
    public void setModel(@Nullable final ConsentUiModel model) {
        this.model = model;

        // Bit 1 makes the next executeBindings() read the new model.
        synchronized (this) { this.dirtyFlags |= 1L; }

        notifyPropertyChanged(2);

        requestRebind();
    }

}
