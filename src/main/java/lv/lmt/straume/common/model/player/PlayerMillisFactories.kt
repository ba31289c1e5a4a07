package lv.lmt.straume.common.model.player

/** Kotlin's way to make the boxed position value (its constructor is private to the Java class). */
fun PositionMillis(millis: Long): PositionMillis = PositionMillis.box_impl(millis)

/** Kotlin's way to make the boxed duration value (its constructor is private to the Java class). */
fun DurationMillis(millis: Long): DurationMillis = DurationMillis.box_impl(millis)
