package fendarix

import app.content2.SmartPageFlowLoader
import lv.lmt.straume.common.api.model.Page

/** How long a loaded page is served before it is loaded again. */
private const val PAGE_TTL_MILLIS = 300000L

/**
 * The cache of one page: loaded by [sourceLoader], loaded again while [hiddenCheck] reports the
 * page as not loaded, or once the page has expired.
 */
fun DefaultSmartFlowCache(sourceLoader: SmartPageFlowLoader, hiddenCheck: Function0<*>): SmartFlowCache<Page> =
    // ApiResultCall already takes the page out of its ApiData envelope, so the loader's result is
    // the page itself (the ApiData<Page> that ContentApi.getPage declares is erased at run time).
    SmartFlowCache({ sourceLoader() as Any as Page }, { hiddenCheck.invoke() == true }, PAGE_TTL_MILLIS)
