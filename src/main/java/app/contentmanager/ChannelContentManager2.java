/*
 * Declares the operations of a playback content manager. Suspending calls fetch channel, stream,
 * license and EPG data; LiveData holders carry state for observers; plain calls set, refresh or
 * stop the current content. DefaultImpls supplies default-argument entry points for
 * loadRecommendations, setContent and setChannel, where an int mask says which arguments take
 * their default. The loadRecommendations helper routes to RecommendationManager, so it works only
 * on instances of that class.
 */
package app.contentmanager;

import android.content.Context;
import android.view.KeyEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.ProfileSaveException;
import app.stream.StreamResult;
import app.util2.OneShot;

import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.flow.Flow;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.LiveDates;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ChannelChangeEvent;
import lv.lmt.straume.model.ProgressInfo;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import lv.lmt.straume.model.ui.RecommendedContentUiModel;

import app.player.PlayerController;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ChannelContentManager2 {

    /**
     * Each helper takes the receiver explicitly, plus an int mask whose set bits mark the
     * arguments to replace by their defaults.
     */
    public static final class DefaultImpls {
        public static Object loadRecommendations$default(ChannelContentManager2 channelContentManager2, Context context, TvChannel tvChannel, boolean z, Continuation continuation, int i, Object obj) {
            // Bit 4 selects the default for z. With i = 4 the flag is false whatever z was; with i
            // = 0, z is kept.
            boolean withDefault = (i & 4) != 0 ? false : z;
            // Because of this cast, the default path works only when the receiver is a
            // RecommendationManager. Any other implementation throws ClassCastException here.
            RecommendationManager recommendationManager = (RecommendationManager) channelContentManager2;
            Objects.requireNonNull(recommendationManager);
            return RecommendationManager.loadRecommendationsImpl(recommendationManager, context, tvChannel, withDefault, continuation);
        }

        public static void setContent$default(ChannelContentManager2 channelContentManager2, Content content, int i, Object obj) {
            // If bit 1 of i is set, the current content is passed; otherwise the given content.
            channelContentManager2.setContent((i & 1) != 0 ? channelContentManager2.getCurrentContent() : content);
        }

        public static void setChannel$default(ChannelContentManager2 channelContentManager2, TvChannel tvChannel, boolean z, int i, Object obj) {
            // The given channel is used unless bit 1 of i asks for the default, which depends only
            // on the current content.
            if ((i & 1) != 0) {
                // The channel starts as null, so when the current content is not a TvChannel, or
                // is null, setChannel receives a null channel.
                tvChannel = null;
                Content currentContent = channelContentManager2.getCurrentContent();
                if (currentContent instanceof TvChannel) {
                    tvChannel = (TvChannel) currentContent;
                }
            }
            // The flag z is passed through unchanged; the mask affects only the channel.
            channelContentManager2.setChannel(tvChannel, z);
        }
    }

    /**
     * Methods taking a Continuation are suspending. Each returns either its result boxed as Object
     * or the coroutine suspension marker, and in the second case delivers the value later through
     * the continuation.
     */
    Object areLiveRecordingsAvailable(Continuation<? super Boolean> continuation);

    Content getContent();

    Object getContentParams(String str, Continuation<? super Map<String, String>> continuation);

    Object getCurrentChannel(Continuation<? super TvChannel> continuation);

    Content getCurrentContent();

    long getCurrentPosition();

    Flow<Content> getContentFlow();

    MutableLiveData<TvChannel> getCurrentChannelLiveData();

    MutableLiveData<String> getDescriptionLiveData();

    EpgItem getEpgItem();

    MutableLiveData<OneShot<Boolean>> getErrorsLiveData();

    Object getLicenseUrl(Continuation<? super String> continuation);

    Object getStreamUrl(Continuation<? super String> continuation);

    MutableLiveData<ContentStreamingSource> getStreamingSourceLiveData();

    Object initialize(Context context, PlayerController player, Continuation<? super Unit> continuation);

    boolean isCatchUp();

    Object isParentalLocked(Continuation<? super Boolean> continuation);

    boolean isTrailer();

    boolean onKeyEvent(KeyEvent keyEvent);

    Object openStream(PlayerController player, boolean z, Continuation<? super Unit> continuation);

    void setLiveDates(LiveDates liveDates);

    void refresh();

    void release();

    /**
     * setChannel$default may call this with a null channel when the current content is not a
     * TvChannel.
     */
    void setChannel(TvChannel tvChannel, boolean z);

    void setContent(Content content);

    void stop();

    Object loadStream(boolean z, Continuation<? super StreamResult> continuation);

    /**
     * Besides suspending, reload can throw the checked ProfileSaveException, which callers must
     * handle or declare.
     */
    Object reload(Continuation<? super Unit> continuation) throws ProfileSaveException;

    MutableLiveData<NextContent> getUpcomingContentLiveData();

    Object sendAnalytics(String str, String str2, Continuation<? super Unit> continuation);

    MutableLiveData<RecommendedContentUiModel> getRecommendedLiveData();

    LiveData<String> getTitleLiveData();

    MutableLiveData<ChannelInfoUiModel> getChannelInfoLiveData();

    int getContentId();

    MutableLiveData<ProgressInfo> getProgressLiveData();

    /**
     * Callers that omit the flag get false through DefaultImpls.loadRecommendations$default.
     */
    Object loadRecommendations(Context context, TvChannel tvChannel, boolean z, Continuation<? super Unit> continuation);

    MutableLiveData<NextContent> getNextContentLiveData();

    MutableLiveData<OneShot<ChannelChangeEvent>> getChangeEventsLiveData();

    boolean isInitialized();

    void play();

    void updateProgress(long j, long j2, long j3);

    Object playItem(Context context, int i, Integer num, Continuation<? super Unit> continuation);

    Object getChannelNumber(Continuation<? super Integer> continuation);

    Object getCurrentEpgItem(Continuation<? super EpgItem> continuation);

    Object getDuration(Continuation<? super Long> continuation);
}
