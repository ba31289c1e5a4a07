package app.ui.dispatch

/**
 * A holder whose property changes are reported to its listener, unless it is being cleared.
 */
class ProgramSettingsHolder2 {
    var isClearing: Boolean = false

    var propertyChangeListener: PropertyChangeListener? = null

    fun interface PropertyChangeListener {
        fun onChanged(holder: ProgramSettingsHolder2)
    }
}
