/*
 * Holds shared helpers for a TV app in a single object: attribute id arrays, transforms on Gson
 * trees, a key/value reader for android JsonReader, EPG time formatting and focus handling.
 * flattenResource turns resources that have "type", "attributes" and "relationships" into flat
 * objects, and removeNullValues strips null members. Both change the objects they are given in
 * place. readKeyValuePair implements JsonTransform.ObjectReader, and this object can be passed as
 * one through TREE_FORMAT or DEFAULT_INSTANCE. The view helpers scale focused views and report
 * when D-pad up/down has nowhere left to move.
 */
package app.util

import android.util.JsonReader
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import json.JsonTransform
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.model.ui.ContentUiModel
import json.KeyValuePair
import time.TimeFormat

object AppUtils : JsonTransform.ObjectReader
{
    val NAV_ATTRS = intArrayOf(
        android.R.attr.id,
        R.attr.destination,
        R.attr.enterAnim,
        R.attr.exitAnim,
        R.attr.launchSingleTop,
        R.attr.popEnterAnim,
        R.attr.popExitAnim,
        R.attr.popUpTo,
        R.attr.popUpToInclusive,
        R.attr.popUpToSaveState,
        R.attr.restoreState,
    )

    val ARGUMENT_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.defaultValue,
        R.attr.argType,
        R.attr.nullable,
    )

    val DEEP_LINK_ATTRS = intArrayOf(
        android.R.attr.autoVerify,
        R.attr.action,
        R.attr.mimeType,
        R.attr.uri,
    )

    val START_ATTRS = intArrayOf(
        R.attr.startDestination,
    )

    val ROUTE_ATTRS = intArrayOf(
        android.R.attr.label,
        android.R.attr.id,
        R.attr.route,
    )

    // TREE_FORMAT and DEFAULT_INSTANCE both refer to this same object.
    val TREE_FORMAT : AppUtils = this

    val DEFAULT_INSTANCE : AppUtils = this

    // Merges "type"/"attributes"/"relationships" resources into flat objects, recursively
    fun flattenResource(element: JsonElement, depth: Int): JsonElement {
        if (element is JsonObject) {
            val rootObject = element.asJsonObject

            return when {
                // A "data" wrapper is unwrapped only below the top level. At depth 0, {"data":{…}}
                // without its own type/attributes falls to the else branch, and its "data" value
                // is then flattened at depth 1.
                rootObject.has("data") && (depth > 0) ->
                    flattenResource(rootObject.get("data"), depth + 1)
                rootObject.has("type") && rootObject.has("attributes") -> {
                    // The attributes object itself becomes the result and is changed in place, so
                    // the input tree is modified.
                    val newRootObject =
                        rootObject["attributes"] as JsonObject

                    if (rootObject.has("id")) {
                        newRootObject.add(
                            "id",
                            rootObject.get("id") ?: JsonNull.INSTANCE
                        )
                    }

                    // An attribute called "type" would be overwritten by the resource type just
                    // below, so its value is first copied to "specialType".
                    if (newRootObject.has("type")) {
                        newRootObject.add(
                            "specialType",
                            newRootObject.get("type") ?: JsonNull.INSTANCE
                        )
                    }

                    newRootObject.add(
                        "type",
                        rootObject.get("type") ?: JsonNull.INSTANCE
                    )

                    // Each relationship value is expected to be a JSON object, because
                    // asJsonObject is called on it. For {"owner":{"data":{…},"meta":{…}}}, "owner"
                    // receives the flattened data and "owner.meta" receives the meta object.
                    if (rootObject.has("relationships")) {
                        val relationships = rootObject["relationships"] as JsonObject
                        // Add all keys from relationships to newRootObject
                        relationships.keySet().forEach { key ->
                            newRootObject.add(key, flattenResource(relationships.get(key), depth + 1))

                            if (relationships.get(key).asJsonObject.keySet().contains("meta"))
                                newRootObject.add("$key.meta", relationships[key].asJsonObject["meta"])
                        }
                    }

                    // Flatten every value of newRootObject
                    newRootObject.keySet().forEach { key ->
                        newRootObject.add(key, flattenResource(newRootObject.get(key), depth + 1))
                    }

                    newRootObject
                }
                else -> {
                    // Flatten every value of rootObject in place
                    rootObject.keySet().forEach { key ->
                        rootObject.add(key, flattenResource(rootObject.get(key), depth + 1))
                    }

                    rootObject
                }
            }
        } else if (element is JsonArray) {

            // Arrays are rebuilt as a new JsonArray, and each child is flattened one level deeper.
            return JsonArray().apply {
                element.asJsonArray.forEach { child ->
                    add(flattenResource(child, depth + 1))
                }
            }
        } else {
            // Primitives and JsonNull are returned unchanged.
            return element
        }
    }

    fun withDerivedEpgTimes(model: ContentUiModel): ContentUiModel =
        if (model.type == "EpgItem") {
            val times = if (model.startTime == null || model.endTime == null) {
                null
            } else {
                TimeFormat.formatInterval(
                    model.startTime,
                    model.endTime,
                )
            }
            model.copy(formattedTimeInterval = times)
        } else {
            model
        }

    // Removes only object members whose value is JsonNull, working recursively in place. Null
    // elements inside arrays stay in place.
    fun removeNullValues(element: JsonElement) {
        if (element is JsonArray) {
            for (i in 0 until element.size()) {
                removeNullValues(element[i])
            }
        } else if (element is JsonObject) {
            // The keys are copied first, so removing entries inside the loop does not change the
            // set being iterated.
            val keys = element.keySet().toTypedArray()
            for (key in keys) {
                if (element[key] is JsonNull) {
                    element.remove(key)
                } else {
                    removeNullValues(element[key])
                }
            }
        }
    }

    // Reads one object, keeps the "key" and "value" strings and skips other names; if a name
    // repeats, the later value wins. For {"key":"a"}, missing becomes " value", and the exception
    // reads "Missing required properties: value".
    override fun readKeyValuePair(reader: JsonReader): Any {
        var key: String? = null
        var value: String? = null

        with(reader) {
            beginObject()
            while (hasNext()){
                when(nextName()){
                    "key" -> {
                        key = nextString() ?: throw NullPointerException("Null key")
                    }
                    "value" -> {
                        value = nextString() ?: throw NullPointerException("Null value")
                    }
                    else -> {
                        skipValue()
                    }
                }
            }
            endObject()
        }

        var missing = ""
        if (key == null) {
            missing = " key"
        }
        if (value == null) {
            missing += " value"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        return KeyValuePair(
            key,
            value,
        )
    }

    @JvmStatic
    fun animateScale(
        holder: RecyclerView.ViewHolder?,
        view: View?,
        newScale: Float,
    ) {
        // Any running view animation is cleared first. The animator then scales both axes from the
        // current scale to newScale over 150 ms.
        view?.clearAnimation()
        view?.animate()?.apply {
            scaleX(newScale)
            scaleY(newScale)
            duration = 150
        }?.start()
    }


    // Focus gain scales to 1.3 and focus loss returns to 1.0.
    @JvmStatic
    fun animateFocus(
        holder: RecyclerView.ViewHolder?,
        view: View?,
        hasFocus: Boolean,
    ) = animateScale(
        holder,
        view,
        if(hasFocus) 1.3f else 1.0f,
    )


    // Returns the first landscape image in list order, or null.
    fun List<ApiImage>.findLandscapeImage(): ApiImage? =
        this.find { it.isLandscape() }


    fun List<ApiImage>.findPortraitImage(): ApiImage? =
        this.find { it.isPortrait() }

    /** findLandscapeImage as a plain function, for references (AppUtils::findLandscapeImage). */
    @JvmName("landscapeImageOf")
    fun findLandscapeImage(images: List<ApiImage>): ApiImage? = images.findLandscapeImage()

    /** findPortraitImage as a plain function, for references (AppUtils::findPortraitImage). */
    @JvmName("portraitImageOf")
    fun findPortraitImage(images: List<ApiImage>): ApiImage? = images.findPortraitImage()


    @JvmStatic
    fun ViewGroup.isAtFocusEdge(event: KeyEvent): Boolean {
        // Only D-pad down and up are checked; any other key returns false.
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            else -> return false
        }

        // True when no view can take focus in that direction from the currently focused view
        // within this group.
        return FocusFinder.getInstance()
            .findNextFocus(
                this,
                findFocus(),
                direction,
            ) == null
    }
}
