package app.ui

import lv.lmt.straume.fragment.SeriesDetailsFragment

/**
 * Posted once the series rows are shown: the episode to play next gets selected, with its
 * season's button.
 */
class SeriesFocusRunnable(private val fragment: SeriesDetailsFragment) : Runnable {
    override fun run() {
        fragment.focusCurrentEpisode()
    }
}
