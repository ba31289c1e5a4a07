package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import lv.lmt.straume.R;

/**
 * Binding for a LinearLayout holding a title and a description TextView, with no variables.
 */
public class TitleDescriptionBinding extends TitleDescriptionBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor passes slot 2 as the description and slot 1 as the title, in the order
        // the base expects.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.descriptionTv, 2);
    }
    /**
     * Starts all set. The constructor's k() narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public TitleDescriptionBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleDescriptionBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after every view is assigned.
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
        s();
    }

    @Override
    public boolean i() {
        synchronized(this) {
            // True until f() clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void f() {
        synchronized(this) {
            // No view depends on a variable, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
