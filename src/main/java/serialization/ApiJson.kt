package serialization

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.deserializer.ContentDeserializer
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import lv.lmt.straume.common.api.model.deserializer.SectionDeserializer
import lv.lmt.straume.common.api.model.deserializer.SettingsDeserializer
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.common.api.model.Settings
import org.joda.time.DateTime

/**
 * The Gson the API clients read and write JSON with: the app's own deserializers pick the
 * concrete Content and Section classes by their "type" tag, read Settings, and read and write
 * Joda DateTime values. The API's error objects (StraumeApiError) are Throwables: only their own
 * fields are read, never Throwable's (message, cause, stack trace).
 */
@JvmField
val ApiJson: Gson = GsonBuilder()
    .registerTypeAdapter(Content::class.java, ContentDeserializer())
    .registerTypeAdapter(Section::class.java, SectionDeserializer())
    .registerTypeAdapter(Settings::class.java, SettingsDeserializer())
    .registerTypeAdapter(DateTime::class.java, DateObjectDeserializer())
    .setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = f.declaringClass == Throwable::class.java
        override fun shouldSkipClass(clazz: Class<*>) = false
    })
    .create()
