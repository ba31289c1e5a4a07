package app.ui

import android.view.View
import lv.lmt.straume.fragment.LoginFragment

/**
 * The login screen's buttons by index: the same click actions as app.epg.ActionClickListener,
 * whose kind 1 starts the Facebook login (profile and email) from the activity, so its result
 * reaches the activity's callback manager.
 */
class IndexedClickListener(fragment: LoginFragment, index: Int) :
    View.OnClickListener by app.epg.ActionClickListener(fragment, index)
