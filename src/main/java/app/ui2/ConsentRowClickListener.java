/*
 * Handles a click on one consent row. It flips the row's checkbox and copies the new state onto
 * the model in the adapter's consentList with the same id. It then tells the adapter's callback
 * whether that list now differs from originalConsentList. For case 0, owner must be the row
 * binding, payload the ConsentAdapter and extra the consent, because each field is cast inside the
 * branch.
 */
package app.ui2;

import android.view.View;

import app.databinding.ConsentItemBaseBinding;
import app.databinding.FavoriteItemBinding;
import app.di2.PlaylistHeader;

import java.util.List;
import java.util.NoSuchElementException;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.Playlist;
import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.model.ui.ConsentUiModel;
import lv.lmt.straume.view.PlaylistDetailsView;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex 0 handles a consent row click. Every other value does nothing.
 */
public final class ConsentRowClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int caseIndex;

    public ConsentRowClickListener(Object owner, Object payload, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                ConsentItemBaseBinding binding = (ConsentItemBaseBinding) this.owner;
                ConsentAdapter adapter = (ConsentAdapter) this.payload;
                ConsentUiModel consent = (ConsentUiModel) this.extra;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(consent, "$consent");
                // The checkbox is toggled first and its new state is what the model receives, so
                // the view and the model agree after the loop.
                binding.checkBox.toggle();
                // Only the first model with a matching id is updated; if no id matches, the loop
                // ends and a NoSuchElementException is thrown with the checkbox already flipped.
                for (ConsentUiModel model : adapter.consentList) {
                    if (model.getId() == consent.getId()) {
                        model.setChecked(binding.checkBox.isChecked());
                        List<ConsentUiModel> consentList = adapter.consentList;
                        List<ConsentUiModel> originalConsentList = adapter.originalConsentList;
                        // originalConsentList has no starting value, so a row click before it is
                        // assigned throws here.
                        if (originalConsentList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("originalConsentList");
                            throw null;
                        }
                        // Unsaved changes exist once the list differs from the original one
                        boolean unchanged = Intrinsics.areEqual(consentList, originalConsentList);
                        // Example: checking one box and then unchecking it leaves the lists equal,
                        // so the default state is sent rather than ChangesNotSaved.
                        adapter.onConfirmationChanged.invoke(unchanged ? ConfirmationDialogState.DefaultState.INSTANCE
                                : new ConfirmationDialogState.ChangesNotSaved(R.string.consent_fragment_unsaved_changes_msg,
                                null, 2, null));
                        return;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }

    }
}
