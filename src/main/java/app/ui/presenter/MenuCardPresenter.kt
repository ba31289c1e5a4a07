/*
 * Card presenter for menu items that passes MenuCardView and widthDp to BaseCardPresenter. Binding
 * only sets the card's image from the MenuItemUiModel's imageUrl.
 */
package app.ui.presenter

import androidx.leanback.widget.Presenter
import lv.lmt.straume.model.ui.MenuItemUiModel
import lv.lmt.straume.view.MenuCardView

class MenuCardPresenter(widthDp: Int) : BaseCardPresenter(MenuCardView::class.java, widthDp) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val cardView = viewHolder.view as MenuCardView
        item as MenuItemUiModel

        cardView.setImageUrl(item.imageUrl)
    }
}
