package controls

import androidx.databinding.ObservableField
import app.playerui.ArchiveAction
import app.playerui.PlayerControlUiModel
import lv.lmt.straume.model.PlayerSettings

/**
 * What the player controls show for the playing content. The observable fields are updated in
 * place while the same content plays.
 */
class ControlState(
    val title: String,
    val subtitle: String,
    val playPauseIcon: ObservableField<Int>,
    val isTimeshiftEnabled: Boolean,
    val isPausable: Boolean,
    val isSeekable: Boolean,
    val timeshiftAvailable: ObservableField<Boolean>,
    val recordState: ObservableField<ArchiveAction>,
    val recordActionText: ObservableField<Int?>,
    val playerSettings: PlayerSettings,
    val isStartOverAvailable: Boolean,
) {
    /**
     * The model the player controls bind; it shares this state's observable fields, so updates
     * in place reach the controls.
     */
    fun toUiModel(): PlayerControlUiModel = PlayerControlUiModel(
        title, subtitle, playPauseIcon, isPausable, isSeekable, isSeekable,
        timeshiftAvailable, recordState, recordActionText, "", playerSettings, false, 0,
    )
}
