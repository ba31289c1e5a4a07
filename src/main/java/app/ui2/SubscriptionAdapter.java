/*
 * Shows subscriptions as cards and reports the clicked one to a callback given at construction.
 * Each bind sets the card's title and selected state. It then attaches a focus listener (type 1 of
 * FocusChangeListener2) that runs a delayed action while focus lasts, and a click listener (type 1
 * of MultiClickListener). SubscriptionDiffCallback compares an old and a new list by title and
 * selected flag.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractContractNumberBinding;

import app.flow.DelayedAction;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.SubscriptionUiModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Invoked from MultiClickListener case 1 with the clicked card's SubscriptionUiModel.
     */
    public final Function1<SubscriptionUiModel, Unit> onSubscriptionClick;
    /**
     * Replaced by the caller; positions index straight into it.
     */
    public List<SubscriptionUiModel> subscriptions = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SubscriptionViewHolder) {
            SubscriptionUiModel subscription = this.subscriptions.get(i);
            Intrinsics.checkNotNullParameter(subscription, "subscription");
            AbstractContractNumberBinding binding = ((SubscriptionViewHolder) holder).binding;
            binding.contractNumberText.setText(subscription.getTitle());
            // Selection is carried by the container's selected state rather than by focus, so a
            // selected card stays marked when focus moves away.
            binding.containerLayout.setSelected(subscription.isSelected());
            // Built per bind around this card's binding and given to the focus listener. That
            // listener posts it one second after focus and cancels it on focus loss.
            final Runnable ellipsizeAction = new DelayedAction(binding, 7);
            // The binding and runnable must be given in this order, because type 1 casts owner to
            // the binding and target to the Runnable.
            binding.containerLayout.setOnFocusChangeListener(new FocusChangeListener2(binding, ellipsizeAction, 1));
            binding.containerLayout.setOnClickListener(new MultiClickListener(this, subscription, 1));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int rootIndex = AbstractContractNumberBinding.ROOT_INDEX;
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflated with no parent, as in the profile adapter.
        AbstractContractNumberBinding inflate = (AbstractContractNumberBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.subscription_card_item, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        return new SubscriptionViewHolder(inflate);
    }

    public SubscriptionAdapter(Function1<? super SubscriptionUiModel, Unit> function1) {
        this.onSubscriptionClick = (Function1<SubscriptionUiModel, Unit>) function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.subscriptions.size();
    }

    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final AbstractContractNumberBinding binding;

        public SubscriptionViewHolder(AbstractContractNumberBinding abstractContractNumberBinding) {
            super(abstractContractNumberBinding.getRoot());
            this.binding = abstractContractNumberBinding;
        }
    }

    /**
     * Lists compared by DiffUtil. Items match by title, and contents differ only when the selected
     * flag changes.
     */
    public final class SubscriptionDiffCallback extends DiffUtil.Callback {
        public final List<SubscriptionUiModel> newList;
        public final List<SubscriptionUiModel> oldList;

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areContentsTheSame(int i, int i2) {
            // Only the selected flag is compared. A title change within a matched item cannot
            // happen, since items are matched by title.
            return this.oldList.get(i).isSelected() == this.newList.get(i2).isSelected();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areItemsTheSame(int i, int i2) {
            // Titles are compared with null-aware equality, so two null titles count as the same
            // item.
            return Intrinsics.areEqual(this.oldList.get(i).getTitle(), this.newList.get(i2).getTitle());
        }

        public SubscriptionDiffCallback(List<SubscriptionUiModel> list, List<SubscriptionUiModel> list2) {
            Intrinsics.checkNotNullParameter(list, "oldList");
            this.oldList = list;
            this.newList = list2;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getOldListSize() {
            return this.oldList.size();
        }
    }
}
