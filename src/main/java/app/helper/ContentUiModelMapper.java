/*
 * Maps content items to ContentUiModel entries for display. A null list gives an empty list, and
 * null entries are dropped first. Each EpgItem is joined with its channel from the cached-channel
 * lookup; it takes that channel's images as fallbacks and the channel's access rights before its
 * own, and gets an EPG badge from its start and end times. Other content gets only the content
 * itself and an availability flag. Both branches ask the subscription repository for availability:
 * with the channel for an EpgItem, and with the content itself otherwise.
 */
package app.helper;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.context.IntentUtils;
import app.content2.TvSubscriptionRepository;
import app.usecase.GetCachedChannelUseCase;

import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.Playable;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ui.ContentUiModel;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class ContentUiModelMapper {
    public final GetCachedChannelUseCase channelRepository;
    public final TvSubscriptionRepository tvSubscriptionRepository;

    public ContentUiModelMapper(GetCachedChannelUseCase channelRepository, TvSubscriptionRepository tvSubscriptionRepository) {
        Intrinsics.checkNotNullParameter(tvSubscriptionRepository, "tvSubscriptionRepository");
        this.channelRepository = channelRepository;
        this.tvSubscriptionRepository = tvSubscriptionRepository;
    }

    public final List<ContentUiModel> toUiModels(List<? extends Content> from) {
        List list;
        if (from != null) {
            List items = kotlin.collections.CollectionsKt.filterNotNull(from);
            // collectionSizeOrDefault returns the real size for a collection, so the result list
            // is presized to the number of non-null items.
            ArrayList destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            list = destination;
            for (Content content : (ArrayList<Content>) items) {
                ContentUiModel.Builder builder = new ContentUiModel.Builder();
                boolean isAvailable;
                if (content instanceof EpgItem) {
                    EpgItem epgItem = (EpgItem) content;
                    TvChannel channel = channelRepository.getChannelById(epgItem.getChannelContentId());
                    if (channel != null) {
                        // A channel is set on the item only when it has none. This mutates the
                        // caller's EpgItem, so the change is visible outside the mapper.
                        if (epgItem.getChannel() == null) {
                            epgItem.setChannel(channel);
                        }
                    }

                    // The channel may be null here when the lookup fails, and it is still passed
                    // to the check. Mask 2 marks the second parameter as defaulted, so the false
                    // given here is replaced by that parameter's default value.
                    isAvailable = TvSubscriptionRepository.isContentAvailable$default(tvSubscriptionRepository, channel, false, 2);
                    ContentUiModel.Builder builder2 = builder.withContent(content)
                            .withChannel(channel)
                            .withFallbackImages(channel != null ? channel.getImages() : null);
                    AccessRights accessRights;
                    // Access rights come from the channel when both the channel and its rights
                    // exist; otherwise they fall back to the item's own rights.
                    if (channel == null || (accessRights = channel.getAccessRights()) == null) {
                        accessRights = content.getAccessRights();
                    }

                    builder2.withAccessRights(accessRights).withIsContentAvailable(isAvailable);
                    // An item whose id is -12 gets no badge and a null title; every other EpgItem
                    // gets a badge computed from its start and end times.
                    if (content.getId() != -12) {
                        Playable playable = (EpgItem) content;
                        builder.withEpgBadge(IntentUtils.epgBadge(playable.getStartTime(), playable.getEndTime()));
                    } else {
                        builder.withTitle(null);
                    }
                } else {
                    isAvailable = TvSubscriptionRepository.isContentAvailable$default(tvSubscriptionRepository, content, false, 2);
                    builder.withContent(content).withIsContentAvailable(isAvailable);
                }

                destination.add(builder.build());
            }
        } else {
            list = EmptyList.INSTANCE;
        }

        return list;
    }
}
