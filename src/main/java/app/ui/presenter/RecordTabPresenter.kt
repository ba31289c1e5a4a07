/*
 * Renders record tabs as RecordTabView items and highlights the one whose type matches the
 * currently selected type. The selected type is read through the provider on each bind. The
 * highlight therefore changes only when tabs are bound again.
 */
package app.ui.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import lv.lmt.straume.model.ui.RecordTabUiModel
import lv.lmt.straume.view.RecordTabView

class RecordTabPresenter(
    private val selectedTypeProvider: () -> RecordTabUiModel.Type,
    private val onTabClick: (RecordTabView, RecordTabUiModel.Type) -> Unit
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val recordTabView = RecordTabView(parent.context)
        return ViewHolder(recordTabView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val recordTabView = viewHolder.view as RecordTabView
        val recordTabUiModel = item as RecordTabUiModel

        recordTabView.setTitle(recordTabUiModel.title)
        // The click callback captures this bind's tab type, and binding the view again replaces
        // it.
        recordTabView.setOnClick {
            onTabClick(it, recordTabUiModel.type)
        }
        // The provider is called once per bind, so it must return the current selection at that
        // moment.
        recordTabView.setHighlighted(recordTabUiModel.type == selectedTypeProvider())
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // do nothing
    }
}
