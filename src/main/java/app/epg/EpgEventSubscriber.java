/*
 * Reacts to values emitted to it in one of two modes, fixed by kind at construction. With kind 0
 * it refreshes a whole EpgGridAdapter, and if the grid is in the middle of a layout pass it posts
 * the refresh through the adapter's handler instead. Any other kind treats the owner as an
 * EPGPanelFragment and the value as a clicked EPGCardItem, logs the click and launches a coroutine
 * for it. The fragment's programClickJob is shared state: the previous job is cancelled before a
 * new one is stored, so at most one click job from this path runs at a time.
 */
package app.epg;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ProgramClickCoroutine;

import androidx.lifecycle.LifecycleOwnerKt;

import app.flow.DelayedAction;

import timber.log.Timber;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Job;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.fragment.EPGPanelFragment;
import lv.lmt.straume.model.EPGCardItem;

import app.playback.LoggingExceptionHandler;

import io.reactivex.functions.Consumer;

public final class EpgEventSubscriber implements Consumer {

    private final Object owner;
    private final int kind;

    public EpgEventSubscriber(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        // The owner's type must match kind; a mismatched owner fails the cast with a
        // ClassCastException.
        switch (kind) {
            case 0: {
                EpgGridAdapter adapter = (EpgGridAdapter) owner;
                RecyclerView programGrid = adapter.programGrid;
                // Changing the data during a layout pass is not allowed, so defer it
                if (programGrid != null && programGrid.isComputingLayout()) {
                    // The DelayedAction is run later on the handler's looper, after the current
                    // layout pass has finished.
                    adapter.handler.post(new DelayedAction(adapter, 8));
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                EPGPanelFragment fragment = (EPGPanelFragment) owner;
                EPGCardItem item = (EPGCardItem) t;
                // A null activity means the fragment is not attached, and the click is dropped
                // without logging.
                if (fragment.getActivity() != null) {
                    Timber.Forest logger = Timber.Forest;
                    StringBuilder builder = new StringBuilder().append("Clicked program ").append(item.getTitle())
                            .append(' ');
                    Content program = item.getProgram();
                    // StringBuilder appends "null" when the card carries no program, so the log
                    // line never fails on a missing program.
                    logger.d(builder.append(program != null ? Integer.valueOf(program.getId()) : null)
                            .append(" from EPG panel").toString());
                    Job clickJob = fragment.programClickJob;
                    // Cancelling the previous job keeps rapid repeated clicks from running their
                    // click blocks side by side.
                    if (clickJob != null) {
                        clickJob.cancel(null);
                    }
                    Content program1;
                    // The job runs in the fragment's lifecycle scope on the main dispatcher, so it
                    // is cancelled when that lifecycle ends. Errors go to a
                    // LoggingExceptionHandler whose message names the program's title and id.
                    fragment.programClickJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment),
                            fragment.getDispatcherProvider().main()
                            .plus(new LoggingExceptionHandler(new StringBuilder().append("Error processing click for program ")
                            .append(item.getTitle()).append(' ')
                            .append((program1 = item.getProgram()) != null ? Integer.valueOf(program1.getId())
                            : null).toString(), null, 2)), CoroutineStart.DEFAULT, ProgramClickBlockKt.programClickBlock(fragment, item));
                }
                break;
            }
        }
    }
}
