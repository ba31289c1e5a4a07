/*
 * One focus listener class serves three screens, and the int given to the constructor picks the
 * branch. Owner and target are cast to the types that branch expects. Type 0 animates a profile
 * card. Type 1 delays a subscription card's action while it stays focused. Any other value
 * forwards the event to SearchRowView. Passing a type that does not match the objects supplied
 * fails with a ClassCastException when focus first changes.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;

import app.databinding.AbstractContractNumberBinding;
import app.databinding.ProfileBindingBase2;

import lv.lmt.straume.view.SearchRowView;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    // Selects the handler; what owner and target hold depends on it
    public final int type;
    public final Object owner;
    public final Object target;

    public FocusChangeListener2(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                ChooseProfileAdapter.ProfileViewHolder profileViewHolder = (ChooseProfileAdapter.ProfileViewHolder) this.owner;
                ViewDataBinding profileBinding = (ProfileBindingBase2) this.target;
                Intrinsics.checkNotNullParameter(profileViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(profileBinding, "$this_with");
                // Both gaining and losing focus are passed through, so the same call animates in
                // and out.
                AppUtils.animateFocus(profileViewHolder, profileBinding.getRoot(), z);
                return;
            case 1:
                AbstractContractNumberBinding abstractContractNumberBinding = (AbstractContractNumberBinding) this.owner;
                Runnable runnable = (Runnable) this.target;
                int i = SubscriptionAdapter.SubscriptionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(abstractContractNumberBinding, "$this_with");
                Intrinsics.checkNotNullParameter(runnable, "$ellipsizeAction");
                if (z) {
                    // The action runs only if the card keeps focus for a full second, so a quick
                    // focus pass never triggers it.
                    abstractContractNumberBinding.getRoot().postDelayed(runnable, 1000L);
                    return;
                }
                // Cancels a still-pending action first; then end ellipsizing is set on the text on
                // every focus loss.
                abstractContractNumberBinding.getRoot().removeCallbacks(runnable);
                abstractContractNumberBinding.contractNumberText.setEllipsize(TextUtils.TruncateAt.END);
                return;
            default:
                // Any type other than 0 or 1 lands here, with owner as the SearchRowView and
                // target as its EditText.
                SearchRowView.forwardFocusChange((SearchRowView) this.owner, (EditText) this.target, view, z);
                return;
        }
    }
}
