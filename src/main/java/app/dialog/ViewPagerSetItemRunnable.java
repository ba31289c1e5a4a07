/*
 * Runnable that moves a pager to a stored position when run, covering two binding types through
 * one class. kind picks the cast: 0 treats the binding as ViewPagerBinding, any other value as
 * ProductBinding.
 */
package app.dialog;

import androidx.databinding.ViewDataBinding;

import app.databinding.ProductBinding;
import app.databinding.ViewPagerBinding;

public final class ViewPagerSetItemRunnable implements Runnable {
    public final int kind;

    /**
     * Kept as Object; its real type must match kind, or the cast in run throws ClassCastException.
     */
    public final Object binding;
    public final int position;

    public ViewPagerSetItemRunnable(final ViewDataBinding binding, final int position, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ViewPagerBinding viewPagerBinding = (ViewPagerBinding) this.binding;
                final int position = this.position;
                viewPagerBinding.pager.setCurrentItem(position);
                return;
            }
            default: {
                final ProductBinding productBinding = (ProductBinding) this.binding;
                final int position = this.position;
                productBinding.pager.setCurrentItem(position);
                return;
            }
        }
    }
}
