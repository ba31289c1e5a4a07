/*
 * Hand-built navigation directions for the consent list. The single action carries the page id and
 * the missing-acceptances flag as Bundle arguments.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import lv.lmt.straume.R

/** Where the consent list leads: a consent's page (consentPageFragment, argument "page_id"). */
object ConsentFragmentDirections {
    @JvmStatic
    fun actionConsentFragmentToConsentItemFragment(pageId: String, hasMissingAcceptances: Boolean): NavDirections =
        ActionConsentFragmentToConsentItemFragment(pageId, hasMissingAcceptances)

    private data class ActionConsentFragmentToConsentItemFragment(
        val pageId: String,
        val hasMissingAcceptances: Boolean
    ) : NavDirections {
        // The consentPageFragment id serves as the action id.
        override val actionId: Int get() = R.id.consentPageFragment

        // A new Bundle is built on each read. Its keys must match the argument names the consent
        // page reads.
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("page_id", pageId)
                putBoolean("hasMissingAcceptances", hasMissingAcceptances)
            }
    }
}
