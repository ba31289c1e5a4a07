package app.epg

import app.ui.ProgramClickCoroutine
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.fragment.EPGPanelFragment
import lv.lmt.straume.model.EPGCardItem

/** The launch block of a programme click in the EPG panel (ProgramClickCoroutine). */
fun programClickBlock(fragment: EPGPanelFragment, item: EPGCardItem): suspend CoroutineScope.() -> Unit = {
    with(ProgramClickCoroutine(fragment, item)) { processProgramClick() }
}
