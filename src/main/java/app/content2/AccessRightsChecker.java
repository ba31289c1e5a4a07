/*
 * Compares AccessRights objects, using one check per kind of restriction, and keeps no state
 * between calls. isUnrestricted tells whether any of six restriction lists is set.
 * isArchiveAccessible applies an archive rule to one content type only. The three match methods
 * compare one list from a required rights object with the same list from a second rights object,
 * which may be null. The checks are independent of each other, and none of them reads the stored
 * UserAccessRights.
 */
package app.content2;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.user.access.UserAccessRights;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.common.api.model.AccessRights;

public final class AccessRightsChecker {
    /**
     * Set once in the constructor and only handed out by the getter; no check in this class reads
     * it.
     */
    public final UserAccessRights profileRepository;

    public AccessRightsChecker(UserAccessRights userAccessRights) {
        this.profileRepository = userAccessRights;
    }

    // True only when every restriction list is empty.
    public final boolean isUnrestricted(AccessRights accessRights) {
        // The archive list is not among the six lists, so archive entries never make a rights
        // object restricted here.
        List listAsList = kotlin.collections.CollectionsKt.listOf(new List[]{accessRights.getTvPacks(), accessRights.getAuthorization(), accessRights.getCountries(), accessRights.getOperator(), accessRights.getScopes(), accessRights.getSubscription()});
        if (listAsList.isEmpty()) {
            return true;
        }
        Iterator it = listAsList.iterator();
        while (it.hasNext()) {
            // The first non-empty list ends the loop with false. For example, only tvPacks = ["X"]
            // gives false, while six empty lists fall through to true.
            if (!((List) it.next()).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the type string "EpgItem" is checked: it needs non-null rights whose archive list
     * contains "DEFAULT". Any other string, including null, returns true even for null rights.
     */
    public final boolean isArchiveAccessible(AccessRights accessRights, String str) {
        if (Intrinsics.areEqual(str, "EpgItem")) {
            if (accessRights == null) {
                return false;
            }
            List<String> archive = accessRights.getArchive();
            if (!(archive != null && archive.contains("DEFAULT"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first argument must be non-null. An empty authorization list on it means no requirement.
     * Otherwise at least one entry must also appear in the second argument's list, and a null
     * second argument or list is replaced by kotlin.collections.EmptyList.INSTANCE.
     */
    public final boolean matchesAuthorization(AccessRights accessRights, AccessRights accessRights2) {
        List<String> authorization = accessRights.getAuthorization();
        List authorization2 = accessRights2 == null ? null : accessRights2.getAuthorization();
        if (authorization2 == null) {
            authorization2 = kotlin.collections.EmptyList.INSTANCE;
        }
        return authorization.isEmpty() || !CollectionsKt.intersect(authorization, CollectionsKt.toList(authorization2)).isEmpty();
    }

    /**
     * Same rule as authorization, applied to tvPacks. Required ["A","B"] against ["B"] intersects
     * to {"B"}, so the result is true. Against a null second argument the result is false unless
     * the required list is empty.
     */
    public final boolean matchesTvPacks(AccessRights accessRights, AccessRights accessRights2) {
        List<String> tvPacks = accessRights.getTvPacks();
        List tvPacks2 = accessRights2 == null ? null : accessRights2.getTvPacks();
        if (tvPacks2 == null) {
            tvPacks2 = kotlin.collections.EmptyList.INSTANCE;
        }
        return tvPacks.isEmpty() || !CollectionsKt.intersect(tvPacks, CollectionsKt.toList(tvPacks2)).isEmpty();
    }

    /**
     * Same rule for subscription lists; the intersection only needs one shared entry, and
     * duplicates make no difference.
     */
    public final boolean matchesSubscription(AccessRights accessRights, AccessRights accessRights2) {
        List<String> subscription = accessRights.getSubscription();
        List subscription2 = accessRights2 == null ? null : accessRights2.getSubscription();
        if (subscription2 == null) {
            subscription2 = kotlin.collections.EmptyList.INSTANCE;
        }
        return subscription.isEmpty() || !CollectionsKt.intersect(subscription, CollectionsKt.toList(subscription2)).isEmpty();
    }

    /** Where the locally stored access rights are read (the field profileRepository). */
    public final UserAccessRights getAccessRightsStore() {
        return this.profileRepository;
    }
}
