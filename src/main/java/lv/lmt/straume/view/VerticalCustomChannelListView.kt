/*
 * Shows one editable channel list as a titled vertical grid backed by a CustomChannelListAdapter.
 * Assigning channelList pushes its channels and per-item copies into the adapter and sets the
 * title. Selection is loaded with setSelectedChannelList and read back with
 * getSelectedChannelList. Taps on the edit icon and changes to the grid's move mode reach the
 * owner through the two nullable callbacks, while the focus helpers move focus to the grid's first
 * item or to the edit icon.
 */
package lv.lmt.straume.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.BaseGridView
import app.databinding.ChannelListBaseBinding
import lv.lmt.straume.R
import lv.lmt.straume.model.ChannelList
import lv.lmt.straume.model.ui.TvChannelUiModel
import app.ui2.CustomChannelListAdapter
import app.ui.helpers.addSpacing

class VerticalCustomChannelListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ChannelListBaseBinding
    var channelList: ChannelList? = null
        set(value) {
            field = value
            // Nothing is pushed while adapter is null, and the adapter setter does not replay
            // channelList, so the adapter must be assigned first. A null list gives the adapter an
            // empty ArrayList.
            adapter?.also {
                it.channels = value?.list ?: ArrayList()
                it.notifyDataSetChanged()
            }
            adapter?.apply {
                // channelsBackup holds the copy() result of each channel rather than the live
                // items shown in the grid.
                channelsBackup = value?.list?.map { it.copy() }
            }
            binding.titleView.text = value?.name
        }
    var adapter: CustomChannelListAdapter? = null
        set(value) {
            field = value
            binding.channelGrid.adapter = value
        }
    var onEditMyChannelListTitleDialog: ((channelListId: Int?, channelListName: String?) -> Unit)? = null
    var onMoveModeEnabled: ((enabled: Boolean) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ChannelListBaseBinding.inflate(inflater)
        addView(binding.root)
        binding.channelGrid.apply {
            // Item spacing comes from the vertical_item_space dimension, and aligned focus
            // scrolling with both window edges controls where the focused row sits as focus moves.
            val size = context.resources.getDimension(R.dimen.vertical_item_space).toInt()
            addSpacing(size)
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
            setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        }
        binding.iconView.setOnClickListener { onEditTitleClick(this, it) }
        binding.channelGrid.onMoveModeEnabled = {
            onMoveModeEnabled?.invoke(it)
        }
    }

    /**
     * Passes a null id and name when no channelList is set.
     */
    private fun onEditTitleClick(view: View) {
        onEditMyChannelListTitleDialog?.invoke(channelList?.id, channelList?.name)
    }

    fun getSelectedChannelList(): List<TvChannelUiModel>? = adapter?.run {
        // Keeps the adapter's channel order rather than the order of selection, and returns null
        // when there is no adapter.
        val selectedChannels = channels.filter { selectedChannels.contains(it) }
        selectedChannels.map { it }
    }

    fun setSelectedChannelList(selectedChannelList: ChannelList) {
        adapter?.apply {
            // selectedChannels holds the list's own items, while initialSelectedChannels holds
            // copies of them. Without an adapter nothing is stored.
            selectedChannels = ArrayList(selectedChannelList.list)
            initialSelectedChannels = ArrayList(selectedChannelList.list.map { it.copy() })
        }
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Only focus moving right goes straight to the grid; every other direction uses the
        // default descendant search.
        return if (direction == View.FOCUS_RIGHT)
            binding.channelGrid.requestFocus() 
        else
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    fun focusChannelList() {
        binding.channelGrid.apply {
            requestFocus()
            // Scrolling is posted, and focusing the first child is posted again after the scroll,
            // so child 0 is looked up only after layout has placed position 0.
            post { scrollListToStart(this) }
        }
    }

    fun focusEditTitleIv() {
        binding.iconView.requestFocus()
    }

    companion object {

        @JvmStatic
        fun focusFirstChild(view: CustomChannelListVerticalGridView) {
            // getChildAt(0) is the first attached child. Nothing happens if there is no layout
            // manager or no child.
            view.layoutManager?.getChildAt(0)?.apply {
                requestFocus()
            }
        }

        @JvmStatic
        fun scrollListToStart(view: CustomChannelListVerticalGridView) {
            view.apply {
                layoutManager?.scrollToPosition(0)
                post { focusFirstChild(this) }
            }
        }

        @JvmStatic
        fun onEditTitleClick(view: VerticalCustomChannelListView, v: View) {
            view.onEditTitleClick(v)
        }
    }
}
