/*
 * Keeps the current user in memory and stores it as JSON in preferences under "userResponse",
 * reading it back when memory holds no user. setUser also compares the user's tvPacks and
 * subscription lists with buffers holding the previous values. For an unchanged user it emits a
 * newly seen entry on the flow returned by getUserName or getUserToken. Cached access rights are
 * dropped when the user changes, and isLoggedIn caches its answer in isGuest.
 */
package app.user3

import app.user.UserSession
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.User
import preferences.UserPreferences
import preferences.UserTypeToken
import util.ItemBuffer

internal class UserLocalDataSourceImpl(
    private val appScope: CoroutineScope,
    private val sharedPreferenceManager: UserPreferences
) : UserSession {

    private var accessRights: AccessRights? = null
    private var user: User? = null
    /**
     * Null until setUser runs or isLoggedIn first computes it; setUser(null) sets it to true.
     */
    private var isGuest: Boolean? = null
    private var tvPacksBuffer: ItemBuffer? = null
    private var subscriptionBuffer: ItemBuffer? = null
    /**
     * No replay is configured, so an item emitted while no collector is active is not delivered
     * later.
     */
    private val tvPacksFlow = MutableSharedFlow<String>()
    private val subscriptionFlow = MutableSharedFlow<String>()

    override fun setUser(user: User?) {
        isGuest = user == null
        // Counts as the same user when id and hasTveAuth both match, including when both users are
        // null; for example, a stored user with id 5 replaced by one with id 6 clears accessRights
        // and emits nothing.
        val sameUSer = this.user?.id == user?.id && this.user?.hasTveAuth == user?.hasTveAuth
        if (!sameUSer) accessRights = null
        this.user = user
        val tvPacks = user?.accessRights?.tvPacks ?: emptyList()
        // Requires an existing buffer, so the first setUser call only fills the buffer and emits
        // nothing.
        val notifyTvPacks = sameUSer && tvPacksBuffer != null
        updateItems(
            tvPacksBuffer ?: ItemBuffer(15).also { tvPacksBuffer = it },
            tvPacks,
            notifyTvPacks,
            tvPacksFlow
        ) { old: String, new: String -> old == new }
        val subscription = user?.accessRights?.subscription ?: emptyList()
        val notifySubscription = sameUSer && subscriptionBuffer != null
        updateItems(
            subscriptionBuffer ?: ItemBuffer(15).also { subscriptionBuffer = it },
            subscription,
            notifySubscription,
            subscriptionFlow
        ) { old: String, new: String -> old == new }
        sharedPreferenceManager.store.put(
            "userResponse",
            sharedPreferenceManager.gson.toJson(user)
        )

    }

    override fun getUser(): User? {
        // Reloads from the store only when memory holds null; because setUser(null) also writes to
        // the store, the reload reads back that null user.
        if (user == null) {
            val userResponse: String? = sharedPreferenceManager.store["userResponse", String::class.java]
            user = sharedPreferenceManager.gson.fromJson(
                userResponse,
                UserTypeToken().type
            )
        }
        return user
    }

    // For an unchanged user, emits the first item that was not in the buffer, then replaces the buffer contents.
    private fun <T> updateItems(
        buffer: ItemBuffer,
        list: List<T>,
        sameUser: Boolean,
        flow: MutableSharedFlow<T>,
        compare: (T, T) -> Boolean
    ) {
        // Example: buffer [a, b] and list [a, c, d] emit only c, because the loop stops after the
        // first item not found in the buffer.
        if (sameUser) {
            for (item in list) {
                val oldItems = synchronized(buffer.items) { ArrayList(buffer.items) }
                if (oldItems.none { oldItem -> compare(item, oldItem as T) }) {
                    appScope.launch { flow.emit(item) }
                    break
                }
            }
        }
        // The buffer always ends up holding exactly the new list, whether or not anything was
        // emitted.
        synchronized(buffer.items) { buffer.items.clear() }
        synchronized(buffer.items) { buffer.items.addAll(list) }
    }

    override fun getAccessRights(): AccessRights? {
        // Falls back to the user's own accessRights only while nothing is cached; a value from
        // setAccessRights is kept until setUser sees a different user.
        if (accessRights == null) {
            accessRights = user?.accessRights
        }
        return accessRights
    }

    override fun getUserName(): SharedFlow<String> = tvPacksFlow

    override fun getUserToken(): SharedFlow<String> = subscriptionFlow

    override fun isLoggedIn(): Boolean {
        // The first call stores its result in isGuest, so later calls skip getUser.
        return isGuest ?: (getUser() == null).also { isGuest = it }
    }

    override fun setAccessRights(accessRights: AccessRights?) {
        this.accessRights = accessRights
    }

}
