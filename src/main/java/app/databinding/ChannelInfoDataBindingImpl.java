/*
 * Fills a channel info layout from a ChannelInfoUiModel. setChannelInfo() stores the model, sets
 * dirty bit 0x1 and requests a rebind; executeBindings() later reads the model's strings and
 * archive flag and pushes them into the logo, text and visibility views. The constructor collects
 * the eight tagged views, clears their tags, registers the binding on the root and calls
 * invalidateAll(), so the first pass runs even before any model is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import app.ui.helpers.ViewBindingsKt;

public class ChannelInfoDataBindingImpl extends ChannelInfoBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 2.
     */
    public long mDirtyFlags = -1l;

    /**
     * Belongs to this class, not ChannelInfoBinding; it is the view whose visibility follows the
     * archive flag.
     */
    public final TextView channelNumber;

    public ChannelInfoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all eight slots come from the layout's binding tags, with slot 0
        // being the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ChannelInfoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot numbers follow the layout, not the parameter order: logo is slot 6, lcnNumberView
        // 1, channel name 3, description 5, time 4 and program name 2.
        super(bindingComponent, root, 0,
                (ImageView) os[6]
                , (TextView) os[1]
                , (TextView) os[3]
                , (TextView) os[5]
                , (TextView) os[4]
                , (TextView) os[2]
                );

        this.logoView.setTag(null);
        this.lcnNumberView.setTag(null);
        this.channelNameView.setTag(null);
        ((LinearLayout) os[0]).setTag(null);
        this.channelNumber = (TextView) os[7];
        this.channelNumber.setTag(null);
        this.programDescriptionView.setTag(null);
        this.programTimeView.setTag(null);
        this.programNameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j0 = 0;

        synchronized(this) {
            // The flags are read and reset in one locked step, so a setter that runs after this
            // point sets its bit again and requests another pass instead of having the bit lost.
            j0 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChannelInfoUiModel mChannelInfo = this.mChannelInfo;
        java.lang.String mChannelInfoProgramTime = null;
        java.lang.String mChannelInfoChannelName = null;
        java.lang.String mChannelInfoProgramName = null;
        java.lang.String mChannelInfoChannelLogoUrl = null;
        java.lang.String mChannelInfoChannelLcnNumber = null;
        boolean mChannelInfoWillBeAvailableInArchive = false;
        boolean hasProgramDescription = false;
        java.lang.String mChannelInfoProgramDescription = null;

        // 0x3 covers setChannelInfo (0x1) and the initial bind from invalidateAll() (0x2).
        if ((j0 & 0x3L) != 0) {
            // With a null model every local keeps its default: the text views receive null and the
            // archive flag is false.
            if (mChannelInfo != null) {
                mChannelInfoProgramTime = mChannelInfo.getProgramTime();
                mChannelInfoChannelName = mChannelInfo.getChannelName();
                mChannelInfoProgramName = mChannelInfo.getProgramName();
                mChannelInfoChannelLogoUrl = mChannelInfo.getChannelLogoUrl();
                mChannelInfoChannelLcnNumber = mChannelInfo.getChannelLcnNumber();
                mChannelInfoProgramDescription = mChannelInfo.getProgramDescription();
                mChannelInfoWillBeAvailableInArchive = mChannelInfo.getWillBeAvailableInArchive();
            }
            // Visibility depends only on whether the value is non-null, so an empty description
            // still counts as present. For example, "" gives true and null gives false.
            hasProgramDescription = mChannelInfoProgramDescription != null;
        }

        // This uses the same mask as above, so views are touched only on a pass caused by
        // setChannelInfo() or invalidateAll().
        if ((j0 & 0x3L) != 0) {
            ViewBindingsKt.loadImage(this.logoView, mChannelInfoChannelLogoUrl, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcnNumberView, mChannelInfoChannelLcnNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNameView, mChannelInfoChannelName);
            ViewBindingsKt.setVisible(this.channelNumber, mChannelInfoWillBeAvailableInArchive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDescriptionView, mChannelInfoProgramDescription);
            ViewBindingsKt.setVisible(this.programDescriptionView, hasProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programTimeView, mChannelInfoProgramTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programNameView, mChannelInfoProgramName);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }
    @Override
    public void setChannelInfo(ChannelInfoUiModel ChannelInfo) {
        this.mChannelInfo = ChannelInfo;
        synchronized (this) {
            // Bit 0x1 marks the model as changed, and executeBindings() tests it through mask 0x3.
            // Listeners are notified before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
