/*
 * Shows a list of consent rows, each bound by position to one ConsentUiModel in consentList, and
 * gives every row three listeners. A row click toggles the checkbox and reports whether the list
 * still matches originalConsentList. A read-terms click records selectedPageId and reports the
 * page. A global focus watcher shows or hides that button. selectedPageId links a read-terms click
 * to later binds: the row whose page id matches shows its button and takes focus again.
 * consentList starts empty, and originalConsentList must be assigned before any row is clicked.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConsentItemBaseBinding;
import app.extension.ViewVisibilityKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.model.ui.ConsentUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView recyclerView;
    /**
     * Called with the page id as text when a row's read-terms button is clicked.
     */
    public final Function1<String, Unit> onPageSelected;
    /**
     * After each row toggle this gets the default state when consentList equals
     * originalConsentList, otherwise a changes-not-saved state.
     */
    public final Function1<ConfirmationDialogState, Unit> onConfirmationChanged;
    public List<ConsentUiModel> originalConsentList;
    /**
     * The rows now shown; getItemCount and every bind read it by position, and row clicks update
     * its models in place.
     */
    public List<ConsentUiModel> consentList;
    /**
     * Page id of the last read-terms click, or null until one happens.
     */
    public Integer selectedPageId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ConsentViewHolder) {
            ConsentViewHolder cHolder = (ConsentViewHolder) holder;
            ConsentUiModel consent = this.consentList.get(position);
            Intrinsics.checkNotNullParameter(consent, "consent");
            ConsentItemBaseBinding binding = cHolder.binding;
            ConsentAdapter adapter = this;
            binding.setModel(consent);
            ViewGroup consentLayout = binding.consentLayout;
            ViewTreeObserver observer = consentLayout.getViewTreeObserver();
            // A recycled holder keeps its binding, so one global focus listener per holder is
            // enough; without the flag each rebind would add another listener to the view tree.
            if (!cHolder.focusListenerAdded) {
                observer.addOnGlobalFocusChangeListener(new TermsButtonFocusListener(binding));
                cHolder.focusListenerAdded = true;
            }
            // Click listeners are replaced on every bind so they capture the consent now at this
            // position, not one from an earlier bind of the same holder.
            consentLayout.setOnClickListener(new ConsentRowClickListener(binding, adapter, consent, 0));
            binding.readTermsButton.setOnClickListener(new MultiClickListener2(adapter, consent, 0));
            // Applies the new model to the views now rather than on a later frame, before focus
            // may be moved below.
            binding.executePendingBindings();
            Integer selectedPageId = adapter.selectedPageId;
            int pageId = consent.getPageId();
            // Example: after the read-terms button of a row with page id 7 was clicked, rebinding
            // that row shows its button and focuses it again; rows with other page ids, or every
            // row while selectedPageId is null, keep whatever state the focus listener gave them.
            if (selectedPageId != null && selectedPageId.intValue() == pageId) {
                Button button = binding.readTermsButton;
                Intrinsics.checkNotNullExpressionValue(button, "readTermsBtn");
                ViewVisibilityKt.show(button);
                binding.readTermsButton.requestFocus();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ConsentItemBaseBinding binding = (ConsentItemBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_consent, null, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
        return new ConsentViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.consentList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // Held only while attached; onDetachedFromRecyclerView sets it back to null.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public ConsentAdapter(Function1<? super String, Unit> onPageSelected, Function1<? super ConfirmationDialogState, Unit> onConfirmationChanged) {
        this.onPageSelected = (Function1<String, Unit>) onPageSelected;
        this.onConfirmationChanged = (Function1<ConfirmationDialogState, Unit>) onConfirmationChanged;
        // Starts empty, so getItemCount returns 0 until a list is assigned.
        this.consentList = (List) EmptyList.INSTANCE;
    }

    public final class ConsentViewHolder extends RecyclerView.ViewHolder {
        public final ConsentItemBaseBinding binding;
        /**
         * Set after the first bind of this holder; see onBindViewHolder.
         */
        boolean focusListenerAdded;

        public ConsentViewHolder(ConsentItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
