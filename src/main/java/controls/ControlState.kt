package controls

import androidx.databinding.ObservableField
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
    val recordState: ObservableField<RecordState>,
    val recordActionText: ObservableField<Int?>,
    val playerSettings: PlayerSettings,
    val isStartOverAvailable: Boolean,
)
