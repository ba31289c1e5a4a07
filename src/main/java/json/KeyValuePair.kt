package json

/** A key and its value, as AppUtils.readKeyValuePair reads them from a JSON object. */
data class KeyValuePair(val key: String?, val value: String?)
