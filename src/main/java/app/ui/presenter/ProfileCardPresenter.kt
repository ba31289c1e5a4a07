/*
 * Binds ProfileUiModel items to ProfileCardView cards. A bind with no payloads applies the whole
 * item. A bind with payloads looks only at the first one and, if it is a Bundle holding a
 * ProfileUiModel under "bundle_has_changed", applies that model instead of the item.
 */
package app.ui.presenter

import android.os.Bundle
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.lmt.straume.model.ui.ProfileUiModel
import lv.lmt.straume.view.ProfileCardView

class ProfileCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val profileView = ProfileCardView(parent.context)
        return ViewHolder(profileView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val profileCardView = viewHolder.view as ProfileCardView
        val ui = item as ProfileUiModel
        profileCardView.setProfileUi(ui)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any, list: MutableList<Any>?) {
        when {
            list.isNullOrEmpty() -> {
                onBindViewHolder(viewHolder, item)
            }

            else -> {
                // Later payloads are ignored. A first payload that is not a Bundle, or that lacks
                // the key, leaves the card unchanged.
                list.first().let { payload ->
                    if (payload is Bundle) {
                        payload.getParcelable<ProfileUiModel>("bundle_has_changed")
                            ?.let { ui ->
                                val profileCardView = viewHolder.view as ProfileCardView
                                profileCardView.setProfileUi(ui)
                            }
                    }
                }
            }
        }
    }

    /**
     * Nothing is released, so the card keeps its last profile until it is bound again.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // no op
    }
}
