package util

/**
 * The items last seen of a list (a user's TV packs or subscriptions), to tell which ones are new.
 * Callers lock on [items] while reading or changing it.
 */
class ItemBuffer(capacity: Int) {
    @JvmField
    val items: MutableList<Any?> = ArrayList(capacity)
}
