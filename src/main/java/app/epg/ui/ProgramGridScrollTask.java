/*
 * Runnable that smooth-scrolls the program grid to a row position, then clears the grid's stored
 * scroll task.
 */
package app.epg.ui;

import lv.lmt.straume.epg.ProgramGrid;

public final class ProgramGridScrollTask implements Runnable {
    public final ProgramGrid grid;
    public final int position;

    public ProgramGridScrollTask(ProgramGrid grid, int position) {
        this.grid = grid;
        this.position = position;
    }

    @Override
    public final void run() {
        this.grid.smoothScrollToPosition(this.position);
        ProgramGrid programGrid = this.grid;
        // The field and its setter are both reset to null after the scroll is issued.
        programGrid.scrollTask = null;
        programGrid.setScrollTask(null);
    }
}
