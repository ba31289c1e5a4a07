/*
 * Binds an add-channel-list row to a Boolean added flag. setAdded stores the value, sets dirty bit
 * 0x1 and requests a rebind; executeBindings later reads the flag once and sets the add button's
 * visibility and the title's focusability and text from it. Every read and write of mDirtyFlags
 * happens under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.straume.R;

public class AddChannelListBinding extends ChannelListAddBinding {

    /**
     * Maps the ids of views that need no binding expressions to slots of the bindings array; here
     * that is just label_your_channel_list_tv at slot 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_your_channel_list_tv, 3);
    }

    public AddChannelListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, 1 the title TextView, 2 the ChannelListAddButton
        // and 3 the label; mapBindings fills them by walking root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AddChannelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lv.lmt.straume.view.ChannelListAddButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
        );
        this.addButton.setTag(null);
        this.buttonTitle.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // The all-ones field initializer has already run before this body, so invalidateAll
        // replaces it with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so on its own it
                // refreshes every bound view property.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setAdded(java.lang.Boolean Added) {
        this.added = Added;
        synchronized(this) {
            // Bit 0x1 marks added as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // view updates sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Added = added;
        java.lang.String titleTvAndroidStringLabelCreateChannelListTitleTvRandroidStringLabelCreateChannelListMaxJavaLangStringTitleTv = null;
        int addButtonAndroidVisibilityVISIBLEAddButtonAndroidVisibilityINVISIBLE = 0;
        boolean androidBooleanAddedAddedJavaLangBooleanFalse = false;
        boolean androidBooleanAddedAddedJavaLangBooleanFalse1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox maps a null Boolean to false, so null renders the same as false.
        androidBooleanAddedAddedJavaLangBooleanFalse1 = ViewDataBinding.safeUnbox(Added);
        if((dirtyFlags & 0x3L) != 0) {
            if(androidBooleanAddedAddedJavaLangBooleanFalse1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        // Worked case: added=true gives a VISIBLE button, a non-focusable title and
        // label_create_channel_list. False or null gives an INVISIBLE button, a focusable title
        // and label_create_channel_list_max.
        androidBooleanAddedAddedJavaLangBooleanFalse = !androidBooleanAddedAddedJavaLangBooleanFalse1;
        addButtonAndroidVisibilityVISIBLEAddButtonAndroidVisibilityINVISIBLE = androidBooleanAddedAddedJavaLangBooleanFalse1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        if(androidBooleanAddedAddedJavaLangBooleanFalse1) {
            titleTvAndroidStringLabelCreateChannelListTitleTvRandroidStringLabelCreateChannelListMaxJavaLangStringTitleTv = buttonTitle.getResources().getString(R.string.label_create_channel_list);
        } else {
            titleTvAndroidStringLabelCreateChannelListTitleTvRandroidStringLabelCreateChannelListMaxJavaLangStringTitleTv = buttonTitle.getResources().getString(R.string.label_create_channel_list_max);
        }
        }
        // With neither bit set, the views keep their current state.
        if ((dirtyFlags & 0x3L) != 0) {
                this.addButton.setVisibility(addButtonAndroidVisibilityVISIBLEAddButtonAndroidVisibilityINVISIBLE);
                this.buttonTitle.setFocusable(androidBooleanAddedAddedJavaLangBooleanFalse);
            TextViewBindingAdapter.setText(this.buttonTitle, titleTvAndroidStringLabelCreateChannelListTitleTvRandroidStringLabelCreateChannelListMaxJavaLangStringTitleTv);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
