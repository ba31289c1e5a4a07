/*
 * No equals or hashCode is defined, so two instances compare by identity even when they wrap the
 * same two observable fields. Code holding the part can read or replace the values inside each
 * ObservableField; only the holders themselves must be non-null.
 */
package app.di2;

import androidx.databinding.ObservableField;
import app.playerui.PlayerControlUiModel;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import lv.lmt.straume.model.ui.PagePart;

/**
 * Page part holding the observable player control model and the observable channel info model.
 */
public final class ObservableUiModels implements PagePart {
    public final ObservableField<PlayerControlUiModel> uiModelObservableField;
    public final ObservableField<ChannelInfoUiModel> epgUiModelObservableField;

    public ObservableUiModels(ObservableField<PlayerControlUiModel> uiModelObservableField, ObservableField<ChannelInfoUiModel> epgUiModelObservableField) {
        // Both holders are checked before either field is set, but the values inside them may be
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiModelObservableField, "uiModelObservableField");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epgUiModelObservableField, "epgUiModelObservableField");
        this.uiModelObservableField = uiModelObservableField;
        this.epgUiModelObservableField = epgUiModelObservableField;
    }
}
