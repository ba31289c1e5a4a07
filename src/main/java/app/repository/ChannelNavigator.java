/*
 * Turns TV remote key events into channel changes. handleKeyEvent collects digit keys into
 * channelNumberInput and publishes them through channelNumberState, while up and down keys step
 * through currentChannelList() with nextChannel and previousChannel. commitChannelNumber matches
 * the typed number on the center key. Each digit restarts a one-second ChannelNumberResetTask on
 * channelNumberTimer. Every chosen channel reaches the caller through notifyChannelSelected and
 * channelSelectedListener. The channel list starts empty, and the constructor launches a coroutine
 * built from this navigator.
 */
package app.repository;

import android.view.KeyEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.activity.ContextFactory;
import app.favorites.SelectedChannelStore;
import app.playback.DispatcherProvider;
import app.content2.TvSubscriptionRepository;
import app.usecase.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import lv.lmt.straume.common.api.model.content.TvChannel;

public final class ChannelNavigator {
    public final CoroutineScope scope;
    public final TvSubscriptionRepository subscriptionRepository;
    public final SelectedChannelStore channelRepository;
    public final AnalyticsTracker tvCatalog;
    public Job lookupJob;
    public final MutableLiveData<String> channelNumberState;
    public final LiveData<String> channelNumberLive;
    /**
     * Full channel list. It starts as the empty list, so handleKeyEvent returns false for every
     * key until the list is replaced.
     */
    public List<TvChannel> channels;
    public Function1<? super TvChannel, Unit> channelSelectedListener;
    /**
     * The digits typed so far, at most three. It is the empty string when nothing is pending.
     */
    public String channelNumberInput;

    public Timer channelNumberTimer;
    /**
     * Returns true when the key was consumed. A handled key returns true on both press and
     * release, but only ACTION_DOWN acts, so one press changes the channel once.
     */
    public final boolean handleKeyEvent(KeyEvent keyEvent, int currentChannelId) {
        if (this.channels.isEmpty()) {
            return false;
        } else {
            int value;
            if (keyEvent.getKeyCode() >= 7 && keyEvent.getKeyCode() <= 16) {
                // Digit keys build a channel number of up to three digits, committed after a pause
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Subtracting KEYCODE_0 (7) gives the digit: KEYCODE_5 is 12, and 12 - 7 = 5.
                    value = keyEvent.getKeyCode() - 7;
                    // A fourth digit is ignored but still consumed; after 1, 2, 3, a press of 4
                    // leaves the input at 123.
                    if (this.channelNumberInput.length() < 3) {
                        this.channelNumberInput = this.channelNumberInput + value;
                        channelNumberState.postValue(this.channelNumberInput);
                        this.channelNumberTimer.cancel();
                        // The timer is replaced rather than reused, because a cancelled
                        // java.util.Timer cannot schedule again. Typing 1 then 2 within a second
                        // leaves one task, due one second after the 2.
                        this.channelNumberTimer = new Timer();
                        this.channelNumberTimer.schedule(new ChannelNumberResetTask(this), 1000L);
                    }
                }

                return true;
            } else {
                switch(keyEvent.getKeyCode()) {
                    // D-pad up (19) and channel up (166) move to the next accessible channel. A
                    // null result notifies nothing.
                    case 19:
                    case 166:
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            this.notifyChannelSelected(this.nextChannel(currentChannelId));
                        }

                        return true;
                    // D-pad down (20) and channel down (167) move to the previous accessible
                    // channel.
                    case 20:
                    case 167:
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            this.notifyChannelSelected(this.previousChannel(currentChannelId));
                        }

                        return true;
                    // D-pad left and right (21, 22) and all other keys are left to the caller.
                    case 21:
                    case 22:
                    default:
                        return false;
                    // D-pad center (23) commits pending digits. With no digits it returns false so
                    // the caller can handle the press, and its release also returns false.
                    case 23:
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (this.channelNumberInput.length() > 0) {
                                value = 1;
                            } else {
                                value = 0;
                            }

                            if (value != 0) {
                                this.commitChannelNumber();
                                return true;
                            }
                        }

                        return false;
                }
            }
        }
    }

    /**
     * Matches against every channel in channels, not the selected subset. The timer is cancelled
     * first so its scheduled task does not run after this commit.
     */
    public final void commitChannelNumber() {
        Integer inputChannelNumber = null;
        TvChannel selectedChannel = null;
        this.channelNumberTimer.cancel();

        // Empty input makes Integer.valueOf throw, which leaves the number null so nothing is
        // selected. Input "007" parses to 7.
        try {
            inputChannelNumber = Integer.valueOf(this.channelNumberInput);
        } catch (NumberFormatException e) {
        }

        // Zero, from input such as "0" or "000", selects nothing.
        if (inputChannelNumber != null && inputChannelNumber.intValue() > 0) {
            Iterator<TvChannel> iterator = this.channels.iterator();
            TvChannel channel;
            // Pick the first channel whose number starts with the entered digits
            while(iterator.hasNext()) {
                channel = iterator.next();

                int currentNumber;
                // Drops trailing digits until the number is no larger than the input, which tests
                // for a decimal prefix. For input 12, channel 123 becomes 12 and matches. Channel
                // 130 becomes 13 and then 1, so it does not match. Channel 5 stays 5 and does not
                // match.
                for(currentNumber = channel.getLcnNumber(); currentNumber > inputChannelNumber.intValue(); currentNumber /= 10) {
                }

                if (inputChannelNumber.intValue() == currentNumber) {
                    selectedChannel = channel;
                    break;
                }
            }
        }

        // With no match, selectedChannel is null and nothing is notified, but the input is still
        // cleared.
        this.notifyChannelSelected(selectedChannel);
        this.channelNumberInput = "";
        this.channelNumberState.postValue(this.channelNumberInput);
    }

    public ChannelNavigator(CoroutineScope appScope, TvSubscriptionRepository subscriptionRepository, SelectedChannelStore channelRepository, AnalyticsTracker tvCatalog, DispatcherProvider dispatcherProvider) {
        super();
        this.channels = (List) EmptyList.INSTANCE;
        this.channelNumberInput = "";
        this.channelNumberTimer = new Timer();
        this.scope = appScope;
        this.subscriptionRepository = subscriptionRepository;
        this.channelRepository = channelRepository;
        this.tvCatalog = tvCatalog;
        // Launches the block from channelTunerBlock(this) in appScope, on the provider's default
        // dispatcher, with a context from ContextFactory.
        this.lookupJob = kotlinx.coroutines.BuildersKt.launch(appScope, ContextFactory.createContext("Error getting ", null, 2, dispatcherProvider.defaultDispatcher()), kotlinx.coroutines.CoroutineStart.DEFAULT, ChannelTunerInitializerKt.channelTunerBlock(this));
        this.channelNumberState = new MutableLiveData<>();
        // Same object as channelNumberState, exposed as read-only LiveData so observers cannot
        // post.
        this.channelNumberLive = this.channelNumberState;
    }

    /**
     * Returns the position in currentChannelList(), or -1 when the id is absent. nextChannel and
     * previousChannel turn -1 into the first or the last channel.
     */
    public final int indexOfChannel(int channelId) {
        if (this.channels.isEmpty()) {
            return -1;
        } else {
            int index = 0;
            Iterator<TvChannel> iterator = this.currentChannelList().iterator();

            while(iterator.hasNext()) {
                TvChannel channel = iterator.next();
                if (channel.getId() == channelId) {
                    return index;
                }

                ++index;
            }

            return -1;
        }
    }

    /**
     * Null ids return the full list. Otherwise the channels come back in the order of the selected
     * ids, which sets the up/down order. An id with no channel throws NoSuchElementException.
     */
    public final List<TvChannel> currentChannelList() {
        Iterable selectedIds = this.channelRepository.getSelectedChannelIds();
        if (selectedIds == null) {
            return this.channels;
        } else {
            // The initial capacity is the id count when the ids are a Collection, otherwise 10.
            Collection destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedIds, 10));
            Iterator idIterator = selectedIds.iterator();

            // Map each selected id to its channel; every id must be present
            while(idIterator.hasNext()) {
                Number number = (Number)idIterator.next();
                int channelId = number.intValue();
                Iterator<TvChannel> channelIterator = this.channels.iterator();

                TvChannel match = null;
                while(channelIterator.hasNext()) {
                    TvChannel it = channelIterator.next();
                    if (it.getId() == channelId) {
                        match = it;
                        break;
                    }
                }

                if (match == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                destination.add(match);
            }

            return (List)destination;
        }
    }

    public final TvChannel nextChannel(int currentChannelId) {
        List channelList = this.currentChannelList();
        // With four channels and the current at index 3, the start is (3 + 1) % 4 = 0. An unknown
        // id gives (-1 + 1) % 4 = 0. An empty list makes % throw ArithmeticException.
        int index = (this.indexOfChannel(currentChannelId) + 1) % channelList.size();
        TvChannel nextChannel = (TvChannel)channelList.get(index);
        // An inaccessible channel is skipped by searching on from that channel. With none
        // accessible, null is returned.
        for (int tries = 1; tries < channelList.size() && !this.subscriptionRepository.hasAccess(nextChannel, false); ++tries) {
            index = (index + 1) % channelList.size();
            nextChannel = (TvChannel)channelList.get(index);
        }
        // Access is checked again because the loop also stops on its last try without confirming
        // access.
        return this.subscriptionRepository.hasAccess(nextChannel, false) ? nextChannel : null;
    }

    public final TvChannel previousChannel(int currentChannelId) {
        List channelList = this.currentChannelList();
        // Steps back one, wrapping below zero to size - 1; a current index of 0 or an unknown id
        // (-1) both give the last channel.
        int index = this.indexOfChannel(currentChannelId) - 1 < 0 ? channelList.size() - 1 : this.indexOfChannel(currentChannelId) - 1;
        TvChannel prevChannel = (TvChannel)channelList.get(index);
        // Mirrors nextChannel backwards. It checks at most size channels in total, the current one
        // last.
        for (int tries = 1; tries < channelList.size() && !this.subscriptionRepository.hasAccess(prevChannel, false); ++tries) {
            index = index - 1 < 0 ? channelList.size() - 1 : index - 1;
            prevChannel = (TvChannel)channelList.get(index);
        }
        return this.subscriptionRepository.hasAccess(prevChannel, false) ? prevChannel : null;
    }

    public final void notifyChannelSelected(TvChannel channel) {
        if (channel != null) {
            Function1<? super TvChannel, Unit> listener = this.channelSelectedListener;
            if (listener != null) {
                listener.invoke(channel);
            }
        }

    }

}
