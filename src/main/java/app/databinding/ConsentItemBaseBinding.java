/*
 * Abstract binding for one consent row. It keeps the check box, the row layout and the read-terms
 * button as fields, plus a nullable model that subclasses fill through setModel and read when
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ConsentUiModel;

public abstract class ConsentItemBaseBinding extends ViewDataBinding {

    public static final int modelId;
    /**
     * Stays null until setModel is called; the subclass binds default values while it is null.
     */
    @Nullable
    public ConsentUiModel model;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout consentLayout;
    @NonNull
    public final Button readTermsButton;

    static {
        modelId = 0;
    }

    public ConsentItemBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                  final CheckBox checkBox, final ConstraintLayout consentLayout,
                                  final Button readTermsButton) {

        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        this.consentLayout = consentLayout;
        this.readTermsButton = readTermsButton;

    }

    /**
     * The subclass in this package stores the model, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setModel(@NonNull final ConsentUiModel consentUiModel);
}
