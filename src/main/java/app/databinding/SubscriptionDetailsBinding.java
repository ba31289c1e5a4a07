/*
 * Concrete binding for a subscription details screen. It maps 22 slots, including an included back
 * button binding in slot 3, and passes the views to the SubscriptionBinding base. setSubscription
 * stores the model and raises bit 1, while invalidateAll raises bit 2 and also invalidates the
 * child. executeBindings reads the flags once and, when either bit is set, writes the model's
 * creation date and serial number into two text views. It then runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.SubscriptionUiModel;

public class SubscriptionDetailsBinding extends SubscriptionBinding {


    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Twenty-two slots: the root in 0, the two bound texts in 1 and 2, the included
        // back_button_view in 3 under include index 0, and the id-mapped views in 4 to 21.
        includeLayouts = new ViewDataBinding.IncludedLayouts(22);
        includeLayouts.setIncludes(0, new String[]{"back_button_view"}, new int[]{3}, new int[]{
                R.layout.back_button_view});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_cl, 4);
        viewIdMap.put(R.id.web_mans_lmt, 5);
        viewIdMap.put(R.id.support_phone_nr_tv, 6);
        viewIdMap.put(R.id.subscription_contracts_gv, 7);
        viewIdMap.put(R.id.label_serial_tv, 8);
        viewIdMap.put(R.id.separator_line_1, 9);
        viewIdMap.put(R.id.label_connection_date_tv, 10);
        viewIdMap.put(R.id.separator_line_2, 11);
        viewIdMap.put(R.id.label_connected_services_tv, 12);
        viewIdMap.put(R.id.label_merge_accounts_tv, 13);
        viewIdMap.put(R.id.separator_line_merge, 14);
        viewIdMap.put(R.id.label_merge_info_tv, 15);
        viewIdMap.put(R.id.merge_accounts_btn, 16);
        viewIdMap.put(R.id.connected_packs_container, 17);
        viewIdMap.put(R.id.guideline1, 18);
        viewIdMap.put(R.id.guideline2, 19);
        viewIdMap.put(R.id.guideline3, 20);
        viewIdMap.put(R.id.guideline4, 21);
    }

    public long dirtyFlags;


    public final AbstractBackButtonBinding containingBinding;


    public SubscriptionDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, includeLayouts, viewIdMap));
    }

    private SubscriptionDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (LinearLayout) bindings[17],
                (ConstraintLayout) bindings[0],
                (Guideline) bindings[18],
                (Guideline) bindings[19],
                (Guideline) bindings[20],
                (Guideline) bindings[21],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[8],
                (Button) bindings[16],
                (View) bindings[9],
                (View) bindings[11],
                (View) bindings[14],
                (TextView) bindings[2],
                (HorizontalGridView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootCl.setTag(null);
        // Slot 3 holds the included layout's binding object rather than a view.
        this.containingBinding = (AbstractBackButtonBinding) bindings[3];
        if (this.containingBinding != null) {
            // The included back button binding gets this binding as its parent.
            setContainedBinding(this.containingBinding);
        }
        // Plain tags are cleared only on the root and the two views this binding writes to.
        this.descriptionTv.setTag(null);
        this.periodTv.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        String subscriptionSerialNumberAsString;
        String subscriptionCreationDateAsString;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so both getters use the same object even if
        // setSubscription runs during the pass.
        SubscriptionUiModel _mSubscription = this.mSubscription;
        subscriptionSerialNumberAsString = null;
        // Mask 3 covers bit 1 from setSubscription and bit 2 from invalidateAll. With a null model
        // both strings stay null. For example, flags of 2 after construction with no model set yet
        // give null and null, which clears both views.
        if ((dirtyFlags & 3) != 0 && _mSubscription != null) {
            subscriptionCreationDateAsString = _mSubscription.getCreationDateAsString();
            subscriptionSerialNumberAsString = _mSubscription.getSerialNumber();
        } else {
            subscriptionCreationDateAsString = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // descriptionTv receives the creation date and periodTv the serial number. A null
            // string clears the view.
            TextViewBindingAdapter.setText(this.descriptionTv, subscriptionCreationDateAsString);
            TextViewBindingAdapter.setText(this.periodTv, subscriptionSerialNumberAsString);
        }
        // The child's bindings run on every pass, whether or not this binding's own bits were set.
        this.containingBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked even when this binding is clean, so pending work in the back button
        // makes the whole screen report as pending.
        if (this.containingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation. It sits alongside bit 1 and is caught by the same
            // mask 3 in executeBindings.
            this.dirtyFlags = 2;
        }
        this.containingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSubscription(SubscriptionUiModel subscription) {
        // The model is stored before the flag is raised, so the rebind that follows reads it. Bit
        // 1 alone is enough to refresh both texts.
        this.mSubscription = subscription;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property listeners on this binding learn of the change before the rebind is queued.
        notifyPropertyChanged(15);
        requestRebind();
    }

}
