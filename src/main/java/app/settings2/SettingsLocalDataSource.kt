package app.settings2

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import lv.lmt.straume.common.api.model.Settings

/**
 * The settings last fetched from the API, kept in memory and in a preferences file, so they are
 * there again after a restart.
 */
class SettingsLocalDataSource(context: Context, private val gson: Gson) : SettingsSource {
    private val preferences = context.getSharedPreferences("settingsPreferences", Context.MODE_PRIVATE)

    private val settingsFlow = MutableSharedFlow<Settings>(replay = 1)

    init {
        preferences.getString("settings", null)
            ?.let { gson.fromJson(it, Settings::class.java) }
            ?.let { settingsFlow.tryEmit(it) }
    }

    /** Replays the current settings to each new collector. */
    override fun observeSettings(): SharedFlow<Settings> = settingsFlow

    /** Stores the settings. */
    override suspend fun syncSettings(settings: Settings) {
        preferences.edit().putString("settings", gson.toJson(settings)).apply()
        settingsFlow.emit(settings)
    }
}

/** The settings held now: the last one stored, or none. */
fun <T> SharedFlow<T>.current(): List<T> = replayCache


/** What a settings flow holds now: its replayed value, or none when it keeps no value. */
fun <T> Flow<T>.currentValue(): List<T> = (this as? SharedFlow<T>)?.replayCache.orEmpty()
