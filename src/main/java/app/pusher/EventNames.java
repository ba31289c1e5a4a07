/*
 * Maps numeric push event ids to event name strings, and hands out an id array obtained from
 * TrickplayModeMapper with the argument 29. The names cover subscriptions, subscription packs, EPG
 * records, profiles, preferences, favourite lists, reminders, watch seconds, users, profile
 * favourites and notifications.
 */
package app.pusher;

import enums.TrickplayModeMapper;

public final class EventNames {

    public static int[] eventIds() {
        // 29 equals the highest id that eventName maps.
        return TrickplayModeMapper.values(29);
    }

    public static String eventName(int eventId) {
        // Ids run from 1 to 29 with no gaps, but the Created/Updated/Deleted suffix does not
        // follow a fixed order: 20 is Updated and 21 is Created. Names must be looked up here, not
        // computed from the id.
        switch (eventId) {
            case 1: return "KtnSubscriptionCreated";
            case 2: return "KtnSubscriptionUpdated";
            case 3: return "KtnSubscriptionDeleted";
            case 4: return "KtnSubscriptionPackCreated";
            case 5: return "KtnSubscriptionPackUpdated";
            case 6: return "KtnSubscriptionPackDeleted";
            case 7: return "EpgRecordCreated";
            case 8: return "EpgRecordDeleted";
            case 9: return "ProfileCreated";
            case 10: return "ProfileUpdated";
            case 11: return "ProfileDeleted";
            case 12: return "PreferenceCreated";
            case 13: return "PreferenceUpdated";
            case 14: return "PreferenceDeleted";
            case 15: return "FavoriteListCreated";
            case 16: return "FavoriteListUpdated";
            case 17: return "FavoriteListDeleted";
            case 18: return "ReminderCreated";
            case 19: return "ReminderDeleted";
            case 20: return "ContentWatchSecondsUpdated";
            case 21: return "ContentWatchSecondsCreated";
            case 22: return "UserTveCodeProcessed";
            case 23: return "UserUpdated";
            case 24: return "UserDeleted";
            case 25: return "ProfileFavoriteCreated";
            case 26: return "ProfileFavoriteDeleted";
            case 27: return "NotificationCreated";
            case 28: return "NotificationUpdated";
            case 29: return "NotificationDeleted";
            // Any id outside 1..29, including 0 and negatives, ends in a NullPointerException,
            // because throwing null raises one.
            default: throw null;
        }
    }
}
