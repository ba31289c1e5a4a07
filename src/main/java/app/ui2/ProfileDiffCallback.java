/*
 * Diff rules for profile rows: two models are the same item when their ids match and have the same
 * content when equals holds. When content differs, the change payload is a Bundle holding the new
 * model under "bundle_has_changed"; equal models give a null payload.
 */
package app.ui2;

import android.os.Bundle;

import androidx.leanback.widget.DiffCallback;

import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.model.ui.ProfileUiModel;

public final class ProfileDiffCallback extends DiffCallback<ProfileUiModel> {
    @Override // androidx.leanback.widget.DiffCallback
    public final boolean areContentsTheSame(ProfileUiModel oldItem, ProfileUiModel newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override // androidx.leanback.widget.DiffCallback
    public final boolean areItemsTheSame(ProfileUiModel oldItem, ProfileUiModel newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override // androidx.leanback.widget.DiffCallback
    public final Object getChangePayload(ProfileUiModel oldItem, ProfileUiModel newItem) {
        Bundle bundle = new Bundle();
        if (!Intrinsics.areEqual(oldItem, newItem)) {
            bundle.putParcelable("bundle_has_changed", newItem);
        }
        // The bundle is empty only when old and new are equal, so null signals no change.
        if (bundle.isEmpty()) {
            return null;
        }
        return bundle;
    }
}
