/*
 * Base holder for a tab binding with a text view and its constraint layout, both stored once from
 * the subclass's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RecordTabBindingBase extends ViewDataBinding {

    public final TextView recordTab;
    public final ConstraintLayout tabLayout;

    public RecordTabBindingBase(Object bindingComponent, View root, int localFieldCount, TextView recordTab, ConstraintLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recordTab = recordTab;
        this.tabLayout = tabLayout;
    }
}
