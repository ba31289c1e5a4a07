/*
 * Presents non-focusable season title labels in a Leanback row. onCreateViewHolder styles one
 * white TextView per holder, and onBindViewHolder only sets the string resource carried by each
 * SeasonRowTitle.
 */
package app.ui.presenter

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.device.info.AppTypefaces
import lv.lmt.straume.model.ui.SeasonRowTitle

internal class SeasonTitlePresenter : Presenter() {

  override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
    val textView = TextView(parent.context)
    // Not focusable, so D-pad focus passes over the title.
    textView.isFocusable = false
    // The padding constants are in dp and are converted to whole pixels for the screen density,
    // e.g. 5dp at density 2.0 becomes 10px.
    val paddingTop = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      SEASON_PADDING_TOP_DP,
      parent.context.resources.displayMetrics
    ).toInt()
    val paddingLeft = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      SEASON_PADDING_LEFT_DP,
      parent.context.resources.displayMetrics
    ).toInt()

    // The size is given in sp, so it follows the user's font scale.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SEASON_TEXT_SIZE_SP)
    textView.setTextColor(Color.WHITE)
    textView.setPadding(paddingLeft, paddingTop, 0, 0)
    textView.typeface = AppTypefaces.getRegularTypeface(parent.context)

    return ViewHolder(textView)
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
    val titleTextView = viewHolder.view as TextView
    val seasonTitle = item as SeasonRowTitle
    titleTextView.text = titleTextView.context.getString(seasonTitle.titleResId)
  }

  override fun onUnbindViewHolder(holder: ViewHolder) {
    // No impl
  }

  private companion object {

    const val SEASON_TEXT_SIZE_SP = 13F
    const val SEASON_PADDING_TOP_DP = 5F
    const val SEASON_PADDING_LEFT_DP = 2F

  }

}
