package time

/** The app's wall clock: the current time in epoch milliseconds. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentMillis(): Long = now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()
}
