package json

import android.util.JsonReader

/**
 * Reading JSON objects from an android.util.JsonReader (AppUtils reads the key/value pairs of a
 * report's custom attributes with it).
 */
class JsonTransform {
    /** Reads one JSON object from the reader into a value. */
    interface ObjectReader {
        fun readKeyValuePair(reader: JsonReader): Any
    }
}
