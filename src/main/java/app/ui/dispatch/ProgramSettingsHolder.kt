package app.ui.dispatch

/**
 * A holder whose property changes are reported to its listener, unless it is being cleared.
 */
class ProgramSettingsHolder {
    var isClearing: Boolean = false

    var propertyChangeListener: PropertyChangeListener? = null

    fun interface PropertyChangeListener {
        fun onChanged(holder: ProgramSettingsHolder)
    }
}
