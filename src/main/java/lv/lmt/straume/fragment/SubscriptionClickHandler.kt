/*
 * Marks the clicked subscription as selected by publishing a new copy of the list, or does nothing
 * while the list is null.
 */
package lv.lmt.straume.fragment

import lv.lmt.straume.model.ui.SubscriptionUiModel

class SubscriptionClickHandler(
    private val fragment: SubscriptionFragment
) : (SubscriptionUiModel) -> Unit {

    override fun invoke(subscription: SubscriptionUiModel) {
        fragment.viewModel.subscriptions.value?.let { subscriptions ->
            fragment.viewModel.subscriptions.value = subscriptions.map {
                // Matching is by title, so every entry sharing that title is selected and all
                // others are cleared.
                it.copy(isSelected = it.title == subscription.title)
            }
        }
    }
}
