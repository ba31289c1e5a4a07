/*
 * Holds a list of interests and a notifications flag. It keeps each interest's enabled flag equal
 * to that notifications flag, whichever of the two setters is called first.
 */
package lv.lmt.straume.model.ui;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class InterestsListUiModel {
    /**
     * Starts empty, so setting the flag before any list is given loops over nothing instead of
     * failing.
     */
    private List<InterestUiModel> interestUiModelUiModelList = EmptyList.INSTANCE;
    private boolean notificationsEnabled;

    public final List<InterestUiModel> getInterestUiModelUiModelList() {
        return this.interestUiModelUiModelList;
    }

    public final boolean getNotificationsEnabled() {
        return this.notificationsEnabled;
    }

    public final void setInterestUiModelUiModelList(List<InterestUiModel> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The list is kept as passed rather than copied, and its items are updated in place.
        this.interestUiModelUiModelList = value;
        for (InterestUiModel interestUiModel : value) {
            interestUiModel.setEnabled(this.notificationsEnabled);
        }
    }

    public final void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
        for (InterestUiModel interestUiModel : this.interestUiModelUiModelList) {
            interestUiModel.setEnabled(notificationsEnabled);
        }
    }
}
