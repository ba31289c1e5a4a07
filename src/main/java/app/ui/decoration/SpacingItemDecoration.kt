package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Half the spacing on each side of every item but the last, so neighbours sit spacing apart.
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != state.itemCount - 1) {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
    }
}
