/*
 * Serves the TV provider's content URIs from one in-memory SQLite database created in onCreate.
 * Every operation first calls table(), which creates the path's table on first use and adds each
 * column the call names, so no schema is declared. Query, update and delete then filter through
 * where(), which ANDs the URI's id and its input and channel filters with the caller's selection.
 */
package lv.lmt.straume

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * The device's TV provider (authority android.media.tv), which the JVM lacks: one SQLite table a
 * path (channel, program, preview_program, watch_next_program), columns made as rows name them.
 * content://android.media.tv/<table>[/<id>], with the `input` and `channel` query filters.
 */
class FakeTvProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    /**
     * Columns known per table; keeps table() from creating a table or column twice.
     */
    private val columns = HashMap<String, MutableSet<String>>()

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        return true
    }

    private fun table(uri: Uri, names: Collection<String>): String {
        val table = uri.pathSegments[0]
        val known = columns.getOrPut(table) {
            // Every table starts with only _id; each other column is added the first time a call
            // names it.
            db.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
            mutableSetOf("_id")
        }
        names.filter { it !in known }.forEach {
            db.execSQL("ALTER TABLE $table ADD COLUMN $it")
            known += it
        }
        return table
    }

    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        val parts = mutableListOf<String>()
        val values = mutableListOf<String>()
        if (uri.pathSegments.size > 1) { parts += "_id = ?"; values += uri.pathSegments[1] }
        uri.getQueryParameter("input")?.let { parts += "input_id = ?"; values += it }
        uri.getQueryParameter("channel")?.let { parts += "channel_id = ?"; values += it }
        // Parenthesised so an OR in the selection stays inside the AND; its args follow the URI's
        // values, matching the order of the ? marks. E.g. program/5?channel=3 with selection "a =
        // ?" gives "_id = ? AND channel_id = ? AND (a = ?)" with args 5, 3, then the caller's.
        selection?.let { parts += "($it)"; values += args.orEmpty() }
        return (if (parts.isEmpty()) null else parts.joinToString(" AND ")) to values.toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Adds input_id and channel_id, which where() may filter on even when the projection omits
        // them.
        val table = table(uri, projection.orEmpty().toList() + listOf("input_id", "channel_id"))
        val (w, a) = where(uri, selection, args)
        return db.query(table, projection, w, a, null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri, values?.keySet().orEmpty())
        // The new row's URI, built from the table path and the id db.insert returns.
        return ContentUris.withAppendedId(Uri.parse("content://android.media.tv/$table"), db.insert(table, null, values))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val table = table(uri, values?.keySet().orEmpty() + listOf("input_id", "channel_id"))
        val (w, a) = where(uri, selection, args)
        return db.update(table, values, w, a)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val table = table(uri, listOf("input_id", "channel_id"))
        val (w, a) = where(uri, selection, args)
        return db.delete(table, w, a)
    }

    override fun getType(uri: Uri): String? = null
}
