/*
 * Binds a title string to a text view and passes whether that string is non-empty to
 * ViewBindingsKt.setVisible for the container layout, next to an included back-button binding.
 * setText stores the value and sets bit 1, and invalidateAll sets bit 2. executeBindings clears
 * both and rebinds when either is set, then runs the include. The binding spans an array of root
 * views.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class BackButtonTitleBindingImpl extends TextBindingBase {

    /**
     * Starts as all ones, so the first pass sees every bit; setText and invalidateAll add bits,
     * and executeBindings reads and clears them under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public final AbstractBackButtonBinding backButtonView;

    public BackButtonTitleBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Three slots are mapped: 0 is the container layout, 1 the text view and 2 the included
        // back-button binding placed by INCLUDES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private BackButtonTitleBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0,
            (TextView) bindings[1],
            (ConstraintLayout) bindings[0]);
        textTv.setTag(null);
        backButtonView = (AbstractBackButtonBinding) bindings[2];
        if (backButtonView != null) {
            // Link the included binding to this one
            setContainedBinding(backButtonView);
        }
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean visibleFlag = false;
        boolean textNotNull;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String text = this.text;

        // Bits 1 and 2 both mean the text must be rebound; bits 4 and 8 are set only on this local
        // copy to record whether the text was null.
        long textDirtyFlags = dirtyFlags & 3L;
        if (textDirtyFlags != 0L) {
            textNotNull = text != null;
            if (textDirtyFlags != 0L) {
                if (textNotNull) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            textNotNull = false;
        }

        // Emptiness is only checked when the text is not null
        boolean textNotEmpty = (dirtyFlags & 8L) != 0L ? !TextUtils.isEmpty(text) : false;

        // Example: text "" sets bit 8 and TextUtils.isEmpty returns true, so visibleFlag stays
        // false; "Search" makes it true; null goes through bit 4 and leaves it false.
        long bindDirtyFlags = dirtyFlags & 3L;
        if (bindDirtyFlags != 0L && textNotNull) {
            visibleFlag = textNotEmpty;
        }

        if (bindDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.textTv, text);
            ViewBindingsKt.setVisible(this.containerLayout, visibleFlag);
        }

        // Execute the included binding
        executeBindingsOn(this.backButtonView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) { return true; } }
        if (this.backButtonView.hasPendingBindings()) { return true; } return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.mDirtyFlags = 2; }
        // The include is reset as well, so the executeBindingsOn call in the next pass rebinds all
        // of its views.
        this.backButtonView.invalidateAll(); requestRebind();
}

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public final static ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3) ;
        // The back-button layout is included inside the view at slot 0, and its binding fills slot
        // 2.
        INCLUDES.setIncludes(0, new String[]{"back_button_view"}, new int[]{2}, new int[]{R.layout.back_button_view});
    }

    @Override
    public void setText(String string) {
        this.text = string;
        synchronized (this) {
            // The flag is set before notifying and before requestRebind(), so any pass they lead to already
            // sees bit 1.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        requestRebind();
    }

}
