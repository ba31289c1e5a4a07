package app.epg.sync

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.joda.time.DateTime

/**
 * After the old programmes are deleted (the deleted count is ignored): the channel's two program
 * windows from DaySyncSubscriber, each a Triple of start, end and channel id.
 */
class ChannelRangeMapper(private val channelId: Int) : Function<Int, ObservableSource<Triple<DateTime, DateTime, Int>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(deleted: Int): ObservableSource<Triple<DateTime, DateTime, Int>> =
        Observable.create(DaySyncSubscriber(channelId)) as Observable<Triple<DateTime, DateTime, Int>>
}
