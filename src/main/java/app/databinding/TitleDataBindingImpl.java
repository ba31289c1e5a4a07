/*
 * Binds a title row with two variables. setSubtitle() and setHighlighted() each store their value,
 * set dirty bit 0x1 or 0x2, notify listeners and request a rebind. executeBindings() then writes
 * the stored subtitle string into titleView and, based on the highlighted flag, shows or hides the
 * subtitle, icon and divider together.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TitleDataBindingImpl extends TitleSubtitleBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 4.
     */
    public long mDirtyFlags = -1l;

    public TitleDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TitleDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slots come from the layout's binding tags: title 1, subtitle 3, icon 4, divider 2, and
        // the root layout 0.
        super(bindingComponent, root, 0,
                (TextView) os[1]
                , (TextView) os[3]
                , (ImageView) os[4]
                , (View) os[2]
                );

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) os[0]).setTag(null);
        this.dividerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j0 = 0;

        synchronized(this) {
            j0 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String mSubtitle = this.subtitle;
        java.lang.Boolean mHighlighted = this.highlighted;
        int highlightedIconVisibility = 0;

        if ((j0 & 0x6L) != 0) {
            // A null highlighted value unboxes to false, so the extra views stay hidden until true
            // is set.
            boolean highlightedT = ViewDataBinding.safeUnbox(mHighlighted);
            if ((j0 & 0x6L) != 0) {
                j0 |= highlightedT ? 0x10L : 0x8L;
            }
            // the extra views are only shown while highlighted
            if (!highlightedT) {
                highlightedIconVisibility = View.GONE;
            }
        }
        // Mask 0x5 means the subtitle bit or the initial bind. For example, after only
        // setSubtitle() the flags are 0x1: 0x1 & 0x5 is non-zero, so the text is set, while 0x1 &
        // 0x6 is 0, so visibility is left alone.
        if ((j0 & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mSubtitle);
        }
        if ((j0 & 0x6L) != 0) {
            // The value is 0, which is View.VISIBLE, when highlighted and GONE otherwise; the
            // three views always change together.
            this.subtitleView.setVisibility(highlightedIconVisibility);
            this.iconView.setVisibility(highlightedIconVisibility);
            this.dividerView.setVisibility(highlightedIconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the initial-bind bit, which no setter uses, so both masks in executeBindings() match it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    @Override
    public void setHighlighted(java.lang.Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
