/*
 * One global focus listener class serves two screens, and kind chooses which. For kind 0 it keeps
 * a ProgramGrid's focus bookkeeping: it forwards the new focus to the grid unless that view was
 * marked to be skipped, and records it as the last focused view when it sits inside the grid. For
 * any other kind it drives an EPGCategoryFragment: it shows or hides the programme info panel,
 * fills it from the focused EPGCardView and its EpgItemViewModel flags, hands those flags to
 * observers, updates the navigation buttons' active state and routes focus between the now button,
 * the grid and the navigation row.
 */
package app.epg;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import app.databinding.EpgItemBinding;

import app.extension.ObservableKt;
import app.extension.ViewVisibilityKt;

import app.flow.UiActionRunnable;

import app.image.ImageUtils;

import java.util.Iterator;

import timber.log.Timber;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.epg.ProgramGrid;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;
import lv.lmt.straume.fragment.epg.EPGNavigationFragment;
import lv.lmt.straume.fragment.epg.NowButton;
import lv.lmt.straume.model.EPGCardItem;
import lv.lmt.straume.model.ui.EpgItemInfoUiModel;
import lv.lmt.straume.view.EPGCardView;
import lv.lmt.straume.view.EPGNavigationButton;


import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered on a ViewTreeObserver, it is called after each focus move in that tree with the view
 * losing focus and the view gaining it; either may be null.
 */
public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    // 0: target is a ProgramGrid, otherwise an EPGCategoryFragment
    public final int kind;
    /**
     * Cast to ProgramGrid or EPGCategoryFragment on each call, so a target of the wrong type for
     * its kind fails with ClassCastException.
     */
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // kind is fixed at construction, so each listener instance only ever takes one branch.
        int i = this.kind;
        boolean insideGrid = false;
        switch (i) {
            case 0:
                ProgramGrid programGrid = (ProgramGrid) this.target;
                Intrinsics.checkNotNullParameter(programGrid, "this$0");
                // skipFocusView suppresses the grid's handling for exactly one focus event: it is
                // cleared below whatever the outcome, so the next event is handled normally.
                if (newFocus != programGrid.skipFocusView) {
                    programGrid.handleFocusChange(newFocus);
                }
                programGrid.skipFocusView = null;
                // remember the new focus only when it lies inside the grid
                if (newFocus != null) {
                    // Starts from the parent, so the grid itself gaining focus is not counted as
                    // inside it.
                    for (ViewParent parent = newFocus.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent == programGrid) {
                            insideGrid = true;
                            break;
                        }
                    }
                }
                if (insideGrid) {
                    programGrid.lastFocusedView = newFocus;
                    // Focus that leaves the grid keeps lastFocusedView at the previous view inside
                    // it.
                    return;
                }
                return;
            default:
                EPGCategoryFragment fragment = (EPGCategoryFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Timber.Forest logger2 = Timber.Forest;
                logger2.d("FOCUS: old: " + oldFocus + ", new: " + newFocus);
                EpgItemBinding epgItemBinding = fragment.binding;
                // If the fragment's binding is null, each binding access in this branch ends in
                // UninitializedPropertyAccessException rather than doing nothing.
                if (epgItemBinding != null) {
                    // While a ConstraintLayout holds focus, the now button and the fragment
                    // container stop being focusable, so focus searches skip them; they become
                    // focusable again on the next focus that is not a ConstraintLayout.
                    epgItemBinding.nowButton.setFocusable(!(newFocus instanceof ConstraintLayout));
                    epgItemBinding.fragmentContainer.setFocusable(!(newFocus instanceof ConstraintLayout));
                    // title stays null until it is taken from the card or replaced by the fallback
                    // string, so the panel never receives a null title.
                    String title = null;
                    if (newFocus instanceof EPGCardView) {
                        EpgItemBinding epgItemBinding2 = fragment.binding;
                        if (epgItemBinding2 != null) {
                            ConstraintLayout constraintLayout = epgItemBinding2.programInfoContainer;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.programInfoContainer");
                            // Shows the info panel only if it is not already VISIBLE, but the
                            // panel is refilled for the new card every time.
                            if (!(constraintLayout.getVisibility() == View.VISIBLE)) {
                                EpgItemBinding epgItemBinding3 = fragment.binding;
                                if (epgItemBinding3 != null) {
                                    ConstraintLayout constraintLayout2 = epgItemBinding3.programInfoContainer;
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.programInfoContainer");
                                    ViewVisibilityKt.show(constraintLayout2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            EpgItemBinding epgItemBinding4 = fragment.binding;
                            if (epgItemBinding4 != null) {
                                EPGCardView cardView = (EPGCardView) newFocus;
                                EPGCardItem epgCardItem = cardView.getEpgCardItem();
                                String title2 = epgCardItem.getTitle();
                                // An empty card title is replaced by the
                                // epg_card_item_not_available resource text.
                                if (!(title2.length() == 0)) {
                                    title = title2;
                                }
                                if (title == null) {
                                    title = fragment.requireContext().getString(R.string.epg_card_item_not_available);
                                    Intrinsics.checkNotNullExpressionValue(title, "requireContext().getStri…_card_item_not_available)");
                                }
                                Content program = epgCardItem.getProgram();
                                // description stays null when the card has no program.
                                String description = program == null ? null : program.getDescription();
                                DateTime startTime = epgCardItem.getStartTime();
                                DateTime endTime = epgCardItem.getEndTime();
                                // The first image flagged as a small EPG image and the first
                                // flagged as a channel logo are searched for separately; each is
                                // null when absent or when the program or its image list is null.
                                // ImageUtils.chooseImage then picks between them.
                                ApiImage[] images = new ApiImage[2];
                                ApiImage smallImage = null;
                                Content program2 = epgCardItem.getProgram();
                                if (program2 != null) {
                                    Iterable<?> programImages = program2.getImages();
                                    if (programImages != null) {
                                        Iterator<?> it2 = programImages.iterator();
                                        while (it2.hasNext()) {
                                            Object next2 = it2.next();
                                            if (((ApiImage) next2).isEpgImageSmall()) {
                                                smallImage = (ApiImage) next2;
                                                break;
                                            }
                                        }
                                    }
                                }
                                images[0] = smallImage;
                                ApiImage channelLogo = null;
                                Content program3 = epgCardItem.getProgram();
                                if (program3 != null) {
                                    Iterable<?> programImages2 = program3.getImages();
                                    if (programImages2 != null) {
                                        Iterator<?> it3 = programImages2.iterator();
                                        while (it3.hasNext()) {
                                            Object next3 = it3.next();
                                            if (((ApiImage) next3).isChannelLogo()) {
                                                channelLogo = (ApiImage) next3;
                                                break;
                                            }
                                        }
                                    }
                                }
                                images[1] = channelLogo;
                                ApiImage image = ImageUtils.INSTANCE.chooseImage(images[0], images[1]);
                                EpgItemViewModel viewModel = cardView.getViewModel();
                                ObservableField<Boolean> observableField;
                                Boolean willBeArchived;
                                // willBeArchived, canRecord and isRecorded default to false when
                                // the card has no view model or the field is still null, which is
                                // the case while recording is disabled; archivePlayable alone is
                                // passed through and may stay null.
                                if (viewModel == null || (observableField = viewModel.willBeArchivedField) == null || (willBeArchived = observableField.get()) == null) {
                                    willBeArchived = Boolean.FALSE;
                                }
                                EpgItemViewModel viewModel2 = cardView.getViewModel();
                                ObservableField<Boolean> observableField2;
                                Boolean archivePlayable;
                                if (viewModel2 == null || (observableField2 = viewModel2.archivePlayableField) == null) {
                                    archivePlayable = null;
                                } else {
                                    archivePlayable = observableField2.get();
                                }
                                EpgItemViewModel viewModel3 = cardView.getViewModel();
                                ObservableField<Boolean> observableField3;
                                Boolean canRecord;
                                if (viewModel3 == null || (observableField3 = viewModel3.canRecordField) == null || (canRecord = observableField3.get()) == null) {
                                    canRecord = Boolean.FALSE;
                                }
                                EpgItemViewModel viewModel4 = cardView.getViewModel();
                                ObservableField<Boolean> observableField4;
                                Boolean isRecorded;
                                if (viewModel4 == null || (observableField4 = viewModel4.isRecordedField) == null || (isRecorded = observableField4.get()) == null) {
                                    isRecorded = Boolean.FALSE;
                                }
                                // These non-null checks cannot fail after the fallbacks above;
                                // archivePlayable is not checked because it may be null.
                                Intrinsics.checkNotNullExpressionValue(canRecord, "newFocus.viewModel?.canRecordField?.get() ?: false");
                                boolean canRecordValue = canRecord;
                                Intrinsics.checkNotNullExpressionValue(willBeArchived, "newFocus.viewModel?.will…ivedField?.get() ?: false");
                                boolean willBeArchivedValue = willBeArchived;
                                Intrinsics.checkNotNullExpressionValue(isRecorded, "newFocus.viewModel?.isRe…rdedField?.get() ?: false");
                                boolean isRecordedValue = isRecorded;
                                // The constructor arguments are positional; the literals here are
                                // the same for every card, and only the title, description, times,
                                // image and the four flags vary.
                                epgItemBinding4.setItem(new EpgItemInfoUiModel(title, description, startTime, endTime, image, Boolean.TRUE, false, canRecordValue, archivePlayable, willBeArchivedValue, false, isRecordedValue, false, null, false));
                                // Stored before the observers below, which read the card back
                                // through fragment.focusedCard.
                                fragment.focusedCard = cardView;
                                EpgItemViewModel viewModel5 = cardView.getViewModel();
                                if (viewModel5 != null) {
                                    ObservableField<Boolean> recordedField = viewModel5.isRecordedField;
                                    if (recordedField != null) {
                                        // Each of the focused card's four flag fields is handed to
                                        // ObservableKt.observeProperty with its own binder object
                                        // holding the fragment.
                                        ObservableKt.observeProperty(recordedField, new RecordedFlagBinder(fragment));
                                    }
                                }
                                EPGCardView focusedCard = fragment.focusedCard;
                                EpgItemViewModel epgItemViewModel;
                                ObservableField<Boolean> observableField5;
                                if (!(focusedCard == null || (epgItemViewModel = focusedCard.getViewModel()) == null || (observableField5 = epgItemViewModel.canRecordField) == null)) {
                                    ObservableKt.observeProperty(observableField5, new CanRecordFlagBinder(fragment));
                                }
                                EPGCardView focusedCard2 = fragment.focusedCard;
                                EpgItemViewModel epgItemViewModel2;
                                ObservableField<Boolean> observableField6;
                                if (!(focusedCard2 == null || (epgItemViewModel2 = focusedCard2.getViewModel()) == null || (observableField6 = epgItemViewModel2.willBeArchivedField) == null)) {
                                    ObservableKt.observeProperty(observableField6, new WillBeArchivedFlagBinder(fragment));
                                }
                                EPGCardView focusedCard3 = fragment.focusedCard;
                                EpgItemViewModel epgItemViewModel3;
                                ObservableField<Boolean> observableField7;
                                if (!(focusedCard3 == null || (epgItemViewModel3 = focusedCard3.getViewModel()) == null || (observableField7 = epgItemViewModel3.archivePlayableField) == null)) {
                                    ObservableKt.observeProperty(observableField7, new ArchivePlayableFlagBinder(fragment));
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Any focus outside the cards, including null, hides the info panel.
                    if (!(newFocus instanceof EPGCardView)) {
                        EpgItemBinding epgItemBinding5 = fragment.binding;
                        if (epgItemBinding5 != null) {
                            ConstraintLayout constraintLayout3 = epgItemBinding5.programInfoContainer;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.programInfoContainer");
                            ViewVisibilityKt.hide(constraintLayout3);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // While initialFocusPending is set, a navigation button that gains focus is
                    // marked inactive.
                    if ((newFocus instanceof EPGNavigationButton) && fragment.initialFocusPending) {
                        ((EPGNavigationButton) newFocus).setActive(false);
                    }
                    // Leaving a navigation button for a ConstraintLayout marks that button active
                    // again.
                    if ((oldFocus instanceof EPGNavigationButton) && (newFocus instanceof ConstraintLayout)) {
                        ((EPGNavigationButton) oldFocus).setActive(true);
                    }
                    // Only the first matching branch runs. Moving from the now button into the
                    // grid sets focusFromNowButton, and nothing here clears it; while it is set,
                    // any move onto a card calls resetRowFocus with true, even from another card.
                    if ((oldFocus instanceof NowButton) && (newFocus instanceof ProgramGrid)) {
                        fragment.focusFromNowButton = true;
                    } else if (((!(oldFocus instanceof EPGCardView) && oldFocus != null && !(oldFocus instanceof ProgramGrid)) || fragment.focusFromNowButton) && (newFocus instanceof EPGCardView)) {
                        fragment.resetRowFocus(fragment.focusFromNowButton);
                    } else if ((oldFocus == null || (oldFocus instanceof ConstraintLayout)) && ((newFocus instanceof EPGNavigationButton) || (newFocus instanceof NowButton))) {
                        logger2.d("Returning focus from main menu, try to focus EPG");
                        // Posted to the button's message queue, so it runs after this focus change
                        // completes.
                        newFocus.post(new UiActionRunnable(fragment, 6));
                        if (newFocus instanceof EPGNavigationButton) {
                            EPGNavigationFragment ePGNavigationFragment = fragment.navigationRowsFragment;
                            if (ePGNavigationFragment != null) {
                                // The focused button's date becomes the navigation fragment's
                                // selected date; an unset navigationRowsFragment throws instead.
                                ePGNavigationFragment.selectedDate = ((EPGNavigationButton) newFocus).getDate();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("navigationRowsFragment");
                                throw null;
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
    }
}
