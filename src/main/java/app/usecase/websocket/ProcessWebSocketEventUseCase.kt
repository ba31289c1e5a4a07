/*
 * Turns each incoming WebSocket API event into a UI event, first bringing the matching local
 * cache, stored preference or user state up to date. A single suspending invoke dispatches on the
 * event type, does its side effects in order and returns the UI event as its last expression.
 * Repositories, caches, preferences and handlers are all injected through the constructor, and
 * several branches reach the same dataSource objects, so all cache state lives in those shared
 * dependencies rather than in this class. Events with no branch, and a few that need no UI update,
 * yield None.
 */
package app.usecase.websocket

import app.user2.TveCodeProcessor as ProcessTveCodeUseCase
import app.content2.ProfileRepository
import app.epg.recording.EpgRecordRepository as EpgRecordDataSource
import app.epg.recording.EpgRecordSource
import app.favorites.SelectedChannelStore as FavouriteListStore
import app.content2.ProfileRepository as ProfileEventHandler
import preferences.UserPreferences
import app.content2.ProfileRepository as ProfileUpdateHandler
import app.profile2.ProfileDataSource
import app.favorites.FavoriteRemoverImpl as FavouriteListRepository
import app.favorites.ProfileWatchTrackerImpl as ProfileContentRepository
import app.favorites.ProfileStore as ProfileStateRepository
import app.user2.UserRepository as SubscriptionManager
import app.profile.UserSyncHandler as UserSyncUseCase
import lv.lmt.straume.common.api.model.ActiveProfileDeleted
import lv.lmt.straume.common.api.model.ContentWatchSecondsCreated
import lv.lmt.straume.common.api.model.ContentWatchSecondsUpdated
import lv.lmt.straume.common.api.model.CurrentUserDeleted
import lv.lmt.straume.common.api.model.EpgRecordCreated
import lv.lmt.straume.common.api.model.EpgRecordDataChanged
import lv.lmt.straume.common.api.model.EpgRecordDeleted
import lv.lmt.straume.common.api.model.FavoriteContentAdded
import lv.lmt.straume.common.api.model.FavoriteContentCreated
import lv.lmt.straume.common.api.model.FavoriteContentDeleted
import lv.lmt.straume.common.api.model.FavoriteContentRemoved
import lv.lmt.straume.common.api.model.FavouriteListAdded
import lv.lmt.straume.common.api.model.FavouriteListCreated
import lv.lmt.straume.common.api.model.FavouriteListDeleted
import lv.lmt.straume.common.api.model.FavouriteListModified
import lv.lmt.straume.common.api.model.FavouriteListRemoved
import lv.lmt.straume.common.api.model.FavouriteListUpdated
import lv.lmt.straume.common.api.model.KtnSubscriptionCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPackCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionPackDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPackUpdated
import lv.lmt.straume.common.api.model.KtnSubscriptionUpdated
import lv.lmt.straume.common.api.model.None
import lv.lmt.straume.common.api.model.NotificationAdded
import lv.lmt.straume.common.api.model.NotificationCreated
import lv.lmt.straume.common.api.model.NotificationDeleted
import lv.lmt.straume.common.api.model.NotificationModified
import lv.lmt.straume.common.api.model.NotificationRemoved
import lv.lmt.straume.common.api.model.NotificationUpdated
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.ProfileCreated
import lv.lmt.straume.common.api.model.ProfileDataChanged
import lv.lmt.straume.common.api.model.ProfileDeleted
import lv.lmt.straume.common.api.model.ProfileUpdated
import lv.lmt.straume.common.api.model.ReminderCreated
import lv.lmt.straume.common.api.model.ReminderDataUpdated
import lv.lmt.straume.common.api.model.ReminderDeleted
import lv.lmt.straume.common.api.model.TveCodeProcessed
import lv.lmt.straume.common.api.model.UserDataChanged
import lv.lmt.straume.common.api.model.UserDeleted
import lv.lmt.straume.common.api.model.UserTveCodeProcessed
import lv.lmt.straume.common.api.model.UserUpdated
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.common.api.model.profile.EpgRecord

/**
 * Several constructor parameters share a type (epgCache, contentWatchSecondsRepository and
 * reminderRepository, for example), and each branch reaches only its own parameter. profileCache
 * and favouriteListIdStore are Lazy, so they are resolved on first use in the branches that read
 * them.
 */
class ProcessWebSocketEventUseCase(
    private val epgRecordRepository: EpgRecordDataSource,
    private val epgRecordSource: EpgRecordSource,
    private val profileCache: Lazy<ProfileDataSource>,
    private val epgCache: ProfileContentRepository,
    private val contentWatchSecondsRepository: ProfileContentRepository,
    private val subscriptionManager: SubscriptionManager,
    private val favouriteListRepository: FavouriteListRepository,
    private val favouriteListCache: FavouriteListRepository,
    private val favouriteListUpdateRepository: ProfileStateRepository,
    private val reminderRepository: ProfileContentRepository,
    private val reminderCache: FavouriteListRepository,
    private val profileAddHandler: ProfileEventHandler,
    private val profileUpdateHandler: ProfileUpdateHandler,
    private val profileDeleteHandler: ProfileEventHandler,
    private val activeProfileProvider: ProfileStateRepository,
    private val profileRepository: ProfileRepository,
    private val favouriteListStore: FavouriteListStore,
    private val favouriteListIdStore: Lazy<UserPreferences>,
    private val userSync: UserSyncUseCase,
    private val favoriteContentHandler: ProfileDataSource,
    private val favoriteContentRemover: ProfileDataSource,
    private val tveCodeProcessor: ProcessTveCodeUseCase,
) : WebSocketEventUseCase {

    /**
     * The when is exhaustive only because of the final else, so a new API event type falls through
     * to None unless a branch is added. Each branch's side effects finish before its UI event is
     * returned.
     */
    override suspend fun invoke(event: WebSocketApiEvent): WebSocketUiEvent = when (event) {
        // start: epg record create and delete
        is EpgRecordDeleted -> {
            // The record type picks the dependency: EPG_ITEM records go to epgRecordRepository,
            // and every other type goes to epgRecordSource. Both calls pass the same contentId and
            // the remote-removal flag set to true.
            when (event.epgRecord.contentType) {
                EpgRecord.Type.EPG_ITEM -> {
                    epgRecordRepository.removeFavorite(
                        contentId = event.epgRecord.contentId,
                        shouldRemoveFromRemoteDataSource = true,
                    )
                }

                else -> {
                    epgRecordSource.removeFavorite(
                        contentId = event.epgRecord.contentId,
                        shouldRemoveFromRemoteDataSource = true,
                    )
                }
            }
            // Both record types produce the same EpgRecordDataChanged, carrying the deleted
            // record.
            EpgRecordDataChanged(event.epgRecord)
        }

        is EpgRecordCreated -> {
            when (event.epgRecord.contentType) {
                EpgRecord.Type.EPG_ITEM -> {
                    val epgCacheTemp = epgCache
                    val source = epgCacheTemp.dataSource
                    // EPG_ITEM records are stored in programRecordsCache under their contentId, so
                    // a second creation event with the same contentId lands on the same key.
                    source.programRecordsCache.items[event.epgRecord.contentId] = event.epgRecord
                    // Both branches set the same "favorites" key in their own source's dirtyFlags
                    // to false after storing the record.
                    source.dirtyFlags["favorites"] = false
                }

                else -> {
                    val profileCacheTemp = profileCache
                    // Reading value resolves the Lazy ProfileDataSource on first use; later events
                    // reuse the same instance.
                    val syntheticCast: ProfileDataSource = profileCacheTemp.value
                    // Non-EPG_ITEM records go to seriesRecordsCache, also keyed by contentId, so
                    // creation and deletion stay routed by the same type test.
                    syntheticCast.seriesRecordsCache.items[event.epgRecord.contentId] = event.epgRecord
                    syntheticCast.dirtyFlags["favorites"] = false
                }
            }
            EpgRecordDataChanged(event.epgRecord)
        }
        // end: epg record create and delete
        // start: subscription create, update and delete
        is KtnSubscriptionCreated,
        is KtnSubscriptionUpdated,
        is KtnSubscriptionDeleted,
        is KtnSubscriptionPackCreated,
        is KtnSubscriptionPackUpdated,
        is KtnSubscriptionPackDeleted -> {
            // All six subscription and subscription-pack events collapse into one user refresh.
            // Because the branch returns None, the UI gets no dedicated event for them.
            subscriptionManager.refreshUser()
            None.INSTANCE
        }
        // end: subscription create, update and delete
        // start: watch seconds create and update
        is ContentWatchSecondsCreated -> {
            // Created and updated watch-seconds events are handled identically, so the save call
            // has to accept both new and existing entries.
            contentWatchSecondsRepository.saveWatchSeconds(event.contentWatchSeconds)
            None.INSTANCE
        }

        is ContentWatchSecondsUpdated -> {
            contentWatchSecondsRepository.saveWatchSeconds(event.contentWatchSeconds)
            None.INSTANCE
        }
        // end: watch seconds create and update
        // start: profile create, update and delete
        is ProfileCreated -> {
            // Creation and update both emit ProfileDataChanged, so the UI cannot tell them apart
            // by event type.
            profileAddHandler.addProfileToLocalCache(event.profile)
            ProfileDataChanged(event.profile)
        }

        is ProfileUpdated -> {
            profileUpdateHandler.replaceProfileInLocalCache(event.profile)
            ProfileDataChanged(event.profile)
        }

        is ProfileDeleted -> {
            // The profile is removed from the local cache before the active profile is read, so
            // the comparison below uses whatever activeProfile holds after the removal.
            profileDeleteHandler.deleteProfileFromLocalCache(event.profile)
            val activeProfile: Profile? = activeProfileProvider.activeProfile
            // With no active profile, the safe call yields null, and the match then holds only if
            // the deleted profile's id is null too. Example: active id 4 and deleted id 4 give
            // ActiveProfileDeleted, while deleted id 9 gives ProfileDataChanged.
            if (activeProfile?.id == event.profile.id) ActiveProfileDeleted(event.profile)
            else {
                ProfileDataChanged(event.profile)
            }
        }
        // end: profile create, update and delete
        // start: favourite list create, update and delete
        is FavouriteListDeleted -> {
            // If the deleted list was the last selected channel list, the stored index is reset to
            // -1 before the cache entry is dropped. Example: stored 7 and deleted id 7 store -1,
            // while stored 2 is left as it is.
            if (profileRepository.sharedPreferenceManager.getLastChannelListIndex() == event.favouriteList.id) {
                profileRepository.sharedPreferenceManager.setLastChannelListIndex(-1)
            }
            favouriteListRepository.dataSource.removeFavoriteChannelListFromCache(event.favouriteList)
            FavouriteListRemoved(event.favouriteList)
        }

        is FavouriteListUpdated -> {
            // The cache is updated for every list, and only the last-selected list is also pushed
            // into the current list below.
            favouriteListUpdateRepository.dataSource.updateFavoriteChannelListCache(event.favouriteList)
            val lastFavouriteListId: Int? =
                favouriteListIdStore.value.getLastChannelListIndex()
            val favouriteListId: Int = event.favouriteList.id
            // The null check guards the Int? read from preferences. Example: stored 3 and updated
            // id 3 replace the current list's channel ids, while a stored 5 or null leaves the
            // current list untouched.
            if (lastFavouriteListId != null && lastFavouriteListId == favouriteListId) {
                val favoriteListContents = event.favouriteList.favoriteListContents
                // When the list has no contents, channelIds is null, and that null is passed
                // through to updateFavoriteList as it is.
                val channelIds = favoriteListContents?.map { it.id }
                favouriteListStore.currentList.updateFavoriteList(channelIds)
            }
            FavouriteListModified(event.favouriteList)
        }

        is FavouriteListAdded -> {
            val dataSourceLocal: ProfileDataSource = favouriteListCache.dataSource
            // The list is added to the cached lists first, and its channel ids are recorded
            // separately under the list id.
            dataSourceLocal.favoriteChannelListsCache.addItem(event.favouriteList)

            val favoriteListIds = event.favouriteList.favoriteListContents?.map { it.id }
            // A list without contents gets no entry in favoriteChannelListContents, so readers of
            // that map must handle a missing key.
            if (favoriteListIds != null) {
                dataSourceLocal.favoriteChannelListContents[event.favouriteList.id] = favoriteListIds
            }
            FavouriteListCreated(event.favouriteList)
        }
        // end: favourite list create, update and delete
        // start: reminder create and delete
        is ReminderCreated -> {
            val eventReminder = event.reminderItem
            val reminderCacheTemp = reminderCache
            val reminderID = eventReminder.contentId
            val cache = reminderCacheTemp.dataSource.reminderCache
            // Reminders are cached under contentId. Creation reaches the cache through
            // reminderCache, and deletion reaches it through reminderRepository.
            cache.items[reminderID] = eventReminder
            ReminderDataUpdated(eventReminder)
        }

        is ReminderDeleted -> {
            val eventReminder2 = event.reminderItem
            val reminderIDRemove = eventReminder2.contentId
            // Removal is keyed by contentId, matching how reminders are cached.
            reminderRepository.dataSource.reminderCache.items.remove(reminderIDRemove)
            // Deletion emits the same ReminderDataUpdated as creation, carrying the removed
            // reminder.
            ReminderDataUpdated(eventReminder2)
        }
        // end: reminder create and delete
        // start: favourite create and delete
        is FavoriteContentCreated -> {
            // The UI event is a payload-free singleton, so UI consumers must read the cache to see
            // which content was added.
            favoriteContentHandler.cacheFavoriteContent(event.favoriteContent)
            FavoriteContentAdded.INSTANCE
        }

        is FavoriteContentDeleted -> {
            val contentId = event.favoriteContent.contentId
            // Removal needs only the contentId, taken from the event's favorite content.
            favoriteContentRemover.removeFavoriteContentFromCache(contentId)
            FavoriteContentRemoved.INSTANCE
        }
        // end: favourite create and delete
        // start: notification create, update and delete
        is NotificationCreated -> {
            // Notification events change no local state and are only mapped to their UI
            // counterparts with the same notification.
            NotificationAdded(event.notification)
        }

        is NotificationUpdated -> {
            NotificationModified(event.notification)
        }

        is NotificationDeleted -> {
            NotificationRemoved(event.notification)
        }
        // end: notification create, update and delete
        // start: tve code processed

        UserTveCodeProcessed.INSTANCE -> {
            // The processor is called through its invoke operator, and the UI event is produced
            // only after that call returns.
            tveCodeProcessor()
            TveCodeProcessed.INSTANCE
        }
        // end

        UserUpdated.INSTANCE -> {
            // The user data sync finishes before UserDataChanged is emitted.
            userSync.update()
            UserDataChanged.INSTANCE
        }
        // start: user delete
        UserDeleted.INSTANCE -> {
            // User deletion does no local cleanup here and is only forwarded as
            // CurrentUserDeleted.
            CurrentUserDeleted.INSTANCE
        }
        // end: user delete

        // Other events change nothing here.
        else -> None.INSTANCE
    }
}
