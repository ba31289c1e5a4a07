/*
 * After a one-minute wait, and then every minute, launches a job on the fragment's IO dispatcher
 * that refreshes the EPG cards.
 */
package app.epg.ui

import app.tv.util.cancelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.straume.fragment.epg.EPGCategoryFragment

class ProgramStateUpdateCoroutine(private val fragment: EPGCategoryFragment) {

    suspend fun start(coroutineScope: CoroutineScope): Nothing {
        // The first refresh comes a full minute after start rather than right away.
        delay(60000L)
        while (true) {
            coroutineScope.cancelScope()
            coroutineScope.launch(fragment.dispatcherProvider.io()) {
                fragment.refreshEpgCards()
            }
            delay(60000L)
        }
    }

}
