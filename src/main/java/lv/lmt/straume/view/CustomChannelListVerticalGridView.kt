/*
 * A Leanback vertical grid of channel cards that takes over focus search to reorder channels. When
 * the focused view's parent is a CustomChannelCardView with selectedForMoving set, an up or down
 * press moves that card's channel one slot in the adapter's list, rebuilds the list and reports
 * whether it now differs from the backup. Outside move mode, an up press on the card at layout
 * position 0 calls the adapter's onCancel. Every path still ends in the default focus search.
 */
package lv.lmt.straume.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import app.ui2.CustomChannelListAdapter

class CustomChannelListVerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    var onMoveModeEnabled: ((Boolean) -> Unit)? = null

    override fun focusSearch(
        focused: View, direction: Int
    ): View? {


        (focused.parent as? CustomChannelCardView)?.let { customChannelCardView ->
            if (customChannelCardView.selectedForMoving) {
                // In move mode, up/down shifts the selected channel within the list
                if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                    // The cast throws a ClassCastException if the grid's adapter is any other
                    // type.
                    val adapter = adapter as CustomChannelListAdapter
                    // first throws NoSuchElementException if no channel carries the card's
                    // channelId.
                    val channel =
                        adapter.channels.first { it.id == customChannelCardView.channelId }
                    val pos = adapter.channels.indexOf(channel)


                    // The target is one slot away, e.g. pos 3 gives 2 for up and 4 for down; at
                    // either end of the list the method returns without reordering.
                    val targetPos: Int = when (direction) {
                        View.FOCUS_UP -> {
                            if (pos == 0) return super.focusSearch(focused, direction)
                            pos - 1
                        }
                        View.FOCUS_DOWN -> {
                            if (pos == (adapter.channels.size - 1)) return super.focusSearch(
                                focused, direction
                            )
                            pos + 1
                        }
                        else -> {
                            return super.focusSearch(focused, direction)
                        }
                    }

                    adapter.movingChannel = channel

                    // Moving works on a copy: for [A, B, C] with pos 1 down, removing B gives [A,
                    // C] and inserting at 2 gives [A, C, B].
                    val newList = adapter.channels.toMutableList()
                    newList.removeAt(pos).let {
                        newList.add(targetPos, it)
                    }
                    adapter.channels = newList
                    adapter.notifyDataSetChanged()
                    // Passes false once the channels are moved back into the backup's order, so
                    // confirmation follows the net change, not the number of moves.
                    adapter.updateConfirmationState(adapter.channels != adapter.channelsBackup)

                    return super.focusSearch(focused, direction)
                }

            }

            if (!customChannelCardView.selectedForMoving) {
                if (direction == View.FOCUS_UP) {
                    val adapter = adapter as CustomChannelListAdapter

                    // A null gridView makes the comparison false, so onCancel is not called.
                    if (adapter.gridView?.getChildLayoutPosition(customChannelCardView) == 0) {
                        adapter.onCancel?.invoke()
                    }

                }
            }


        }

        return super.focusSearch(focused, direction)
    }

    /**
     * Forwards the flag to the callback property; with no callback set this does nothing.
     */
    fun onMoveModeEnabled(
        isMoveMode: Boolean
    ) {
        onMoveModeEnabled?.invoke(isMoveMode)
    }
}
