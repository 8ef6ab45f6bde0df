/*
 * Room migration from schema 4 to 5 that adds trigger_content_update_delay and
 * trigger_max_content_delay to workspec. Existing rows get -1 in both columns through the NOT NULL
 * defaults.
 */
package app.work

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 :
    Migration(
        4,
        5,
    ) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1",
        )
        db.execSQL(
            "ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1",
        )
    }
    companion object {
        val MIGRATION_4_5 = Migration4To5()
    }
}
