/*
 * Room migration from schema 12 to 13 that fills NULL values in workspec. required_network_type
 * becomes 0 and content_uri_triggers becomes the blob literal x'', so both columns hold a value in
 * every row.
 */
package app.work

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 :
    Migration(
        12,
        13,
    ) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Make sure no required_network_type or content_uri_trigger is nullable.
        db.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }
    companion object {
        val MIGRATION_12_13 = Migration12To13()
    }
}
