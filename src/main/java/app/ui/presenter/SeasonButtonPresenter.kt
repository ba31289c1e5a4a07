/*
 * Presents season buttons in a Leanback row. Each SeasonRowBtn is bound to a SeasonBtnView with a
 * numbered label, highlighted when that season is selected.
 */
package app.ui.presenter

import androidx.leanback.widget.Presenter
import android.view.ViewGroup
import lv.lmt.straume.R
import lv.lmt.straume.model.ui.SeasonRowBtn
import lv.lmt.straume.view.SeasonBtnView

internal class SeasonButtonPresenter : Presenter() {

  override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
    val buttonView = SeasonBtnView(parent.context)
    return ViewHolder(buttonView)
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
    val seasonBtn = item as SeasonRowBtn
    // Pads to at least two digits, e.g. season 3 becomes "03" while 12 stays "12".
    val seasonNr = seasonBtn.seasonNr.toString().padStart(2, '0')
    val btnView = viewHolder.view as SeasonBtnView
    val seasonLabel = btnView.context.getString(R.string.seasons_btn_label, seasonNr)
    btnView.setText(seasonLabel)
    btnView.setHighlighted(seasonBtn.isSelected)
  }

  override fun onUnbindViewHolder(holder: ViewHolder) {
    // No impl
  }

}
