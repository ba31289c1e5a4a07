/*
 * Carries out one deferred UI step chosen by flags, casting the stored state to the type that step
 * needs. The steps are: sending a prepared query log entry, showing the navigation fragment,
 * focusing a card or a program row, hiding the channel panel, restoring focus in an EPG category,
 * or focusing a channel list. Steps 2 and 6 read a screen's binding and throw the Kotlin
 * uninitialized-property exception if it has not been assigned yet.
 */
package app.flow;

import app.extension.ViewVisibilityKt;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.activity.MainActivity;
import lv.lmt.straume.epg.ProgramRow;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;
import lv.lmt.straume.view.CustomChannelCardView;
import lv.lmt.straume.view.CustomChannelListVerticalGridView;
import lv.lmt.straume.view.VerticalCustomChannelListView;

import org.joda.time.DateTime;

/**
 * Runs one UI step, chosen by $flags. Values without a case below focus the first child of a channel
 * list grid.
 */
public final class UiActionRunnable implements Runnable {

    public final int $flags;
    public final Object $state;

    public UiActionRunnable(Object state, int flags) {
        $flags = flags;
        $state = state;
    }

    @Override
    public final void run() {

        switch ($flags) {

            // ($state: QueryResultHolder)
            case 0: {

                var holder = ((QueryResultHolder) $state);

                // All three values come from the holder, so it must be filled before this runs.
                // The name is passed as the SQL text.
                holder.delegate.onQuery(holder.name, holder.items);

                return;
            }

            // ($state: MainActivity)
            case 2: {

                var $this = ((MainActivity) $state);

                var binding = $this.binding;
                if(binding != null)
                {
                    var view = binding.mainNavFragment;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.mainNavFragment");
                    ViewVisibilityKt.show(view);
                }
                else
                {
                    // This always throws; the throw null after it only ends the branch for the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return;
            }

            // ($state: CustomChannelCardView)
            case 3: {

                ((CustomChannelCardView) $state)
                        .requestFocus();

                return;
            }

            // ($state: ProgramRow)
            case 4: {

                ((ProgramRow) $state)
                        .requestFocus();

                return;
            }

            // ($state: ChannelPanelFragment)
            case 5: {

                ((ChannelPanelFragment) $state).setPanelVisible(false);

                return;
            }

            // ($state: EPGCategoryFragment)
            case 6: {

                var $this = ((EPGCategoryFragment) $state);

                var focusedCard = $this.focusedCard;
                // If a card is remembered, focus returns to it and its past state is refreshed.
                // Otherwise focus falls back to the program grid.
                if (focusedCard != null) {

                    Timber.d("Attempt to save the day!");

                    focusedCard.requestFocus();
                    // new DateTime() is the current instant, so the card is updated against the
                    // current time in epoch milliseconds.
                    focusedCard.updateInPastState(new DateTime().getMillis());

                    // The info container is shown only on this path. The grid path leaves it as it
                    // was.
                    var binding = $this.binding;
                    if(binding != null)
                    {
                        var layout = binding.programInfoContainer;
                        Intrinsics.checkNotNullExpressionValue(layout, "binding.programInfoContainer");
                        ViewVisibilityKt.show(layout);
                    }
                    else
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                } else {

                    var binding = $this.binding;
                    if(binding != null)
                    {
                        // With no card to restore, the whole program grid takes focus.
                        binding.programGrid.requestFocus();
                    }
                    else
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }

                return;
            }

            // ($state: CustomChannelListVerticalGridView)
            default:
                // Flags values 1 and 7 or above all land here, so the state must be a channel list
                // grid view.
                VerticalCustomChannelListView.focusFirstChild((CustomChannelListVerticalGridView) $state);
                return;
        }
    }
}
