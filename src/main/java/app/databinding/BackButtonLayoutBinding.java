package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import lv.lmt.straume.R;

/**
 * Binding for a ConstraintLayout whose only content is an included back_button_view.
 */
public class BackButtonLayoutBinding extends BackButtonLayoutBindingBase {

    public static final ViewDataBinding.d_2 sIncludes;
    static {
        // The include under root slot 0 is stored in bindings slot 1, which the constructor reads
        // as backButton.
        sIncludes = new ViewDataBinding.d_2(2);
        sIncludes.a(0, new String[]{"back_button_view"},
                new int[]{1}, new int[]{R.layout.back_button_view});
    }
    public long mDirtyFlags = -1L;
    // included layouts
    public final AbstractBackButtonBinding backButton;

    public BackButtonLayoutBinding(f_2 bindingComponent, View root) {
        // There is no id map. A count of 2 covers only the root and the include.
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 2, sIncludes, null));
    }

    private BackButtonLayoutBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.backButton = (AbstractBackButtonBinding) bindings[1];
        if (this.backButton != null) {
            this.backButton.s = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public boolean p(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void k() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The include is invalidated before s() is called on this binding, so both rebind
        // together.
        backButton.k();
        s();
    }

    @Override
    public boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here.
        if (backButton.i()) {
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout binds nothing itself. After its own flags are cleared, the include's g() is
        // the only remaining step.
        backButton.g();
    }
}
