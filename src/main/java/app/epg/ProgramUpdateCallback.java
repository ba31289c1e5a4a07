/*
 * Forwards DiffUtil results to one ProgramRowAdapter as range notifications and re-scrolls the row
 * to the current time after each one.
 */
package app.epg;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class ProgramUpdateCallback implements ListUpdateCallback {
    public final ProgramRowAdapter adapter;

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Never reached from ProgramDiffCallback, which reports every matched item as unchanged.
        throw new RuntimeException("Can't touch this!");
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
        ProgramRowAdapter.refreshSelection(this.adapter);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyItemMoved(fromPosition, toPosition);
        ProgramRowAdapter.refreshSelection(this.adapter);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
        ProgramRowAdapter.refreshSelection(this.adapter);
    }

    public ProgramUpdateCallback(final ProgramRowAdapter adapter) {
        this.adapter = adapter;
    }
}
