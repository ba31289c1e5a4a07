/*
 * Builds focusable tech-info menu cards, each showing the item's title and image, from
 * TechInfoMenuItem items. Clicks are handled by a MultiActionClickListener created on each bind
 * with this presenter, the item and the value 5. Views are inflated from TechInfoBaseBinding and
 * given a selector background.
 */
package app.ui.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.core.content.ContextCompat
import app.databinding.TechInfoBaseBinding
import app.image.ImageLoader
import app.ui2.MultiActionClickListener
import lv.lmt.straume.R
import lv.lmt.straume.model.TechInfoMenuItem

class TechInfoMenuCardPresenter(
    val onItemSelected: (Int) -> Unit
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        // The parent is force-unwrapped, so a null parent throws a NullPointerException.
        val inflater = LayoutInflater.from(parent!!.context)
        // Inflated without a parent, so the root gets no layout params from the row here.
        val binding = TechInfoBaseBinding.inflate(inflater)
        binding.root.apply {
            // Focusable so D-pad focus can land on the card and the selector background can follow
            // focus state.
            isFocusable = true
            background = ContextCompat.getDrawable(
                context,
                R.drawable.setting_card_background_selector
            )
        }
        return TechInfoMenuCardViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val menuItem = item as TechInfoMenuItem
        (viewHolder as TechInfoMenuCardViewHolder).binding.apply {
            // A new listener is set on every bind, replacing the one from the card's previous
            // item.
            root.setOnClickListener(MultiActionClickListener(this@TechInfoMenuCardPresenter, menuItem, 5))
            label.text = root.context.getText(menuItem.titleRes)
            ImageLoader.loadResource(menuItem.imageRes, techInfoMenuItemImageIv)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    inner class TechInfoMenuCardViewHolder(val binding: TechInfoBaseBinding) :
        Presenter.ViewHolder(binding.root)
}
